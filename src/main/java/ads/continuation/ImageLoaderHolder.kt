/*
 * Holds one Coil ImageLoader in a read-only property.
 */
package ads.continuation

import coil.ImageLoader

class ImageLoaderHolder(val imageLoader: ImageLoader)
