package ads.continuation

import va.m_2

/**
 * The loader reference is fixed at construction.
 */
class ImageLoaderHolder(val imageLoader: m_2)
