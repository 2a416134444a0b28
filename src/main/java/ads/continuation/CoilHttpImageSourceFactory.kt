/*
 * Turns a URL into a CoilHttpImageSource by asking the image loader for a fetcher and running it.
 * If the result is a source result and the disk cache holds an entry for the URL, the returned
 * source reads from that cached file. Otherwise it reads the whole body into memory. Any other
 * outcome throws.
 */
package ads.continuation

import android.content.Context
import android.graphics.Bitmap
import gb.l_2
import gb.p_2
import app.imageload2.g
import no.h
import no.j_2
import va.m_2

/**
 * Loads the image at [url] through the image loader's fetchers and reuses
 * the disk cache entry when one exists.
 */
class CoilHttpImageSourceFactory(
    private val context: Context,
    private val imageLoader: m_2,
    private val url: String
) : h {

    override val key: String = url

    override suspend fun a(): j_2 {
        // Request options used only to locate and run a fetcher for the URL.
        val request = l_2(
            context,
            Bitmap.Config.ARGB_8888,
            null,
            hb.g.c,
            hb.f_2.FIT,
            false,
            false,
            true,
            null,
            g.b,
            p_2.b,
            gb.m_2.b,
            gb.b_2.ENABLED,
            gb.b_2.ENABLED,
            gb.b_2.ENABLED
        )
        val result = imageLoader.run {
            val fetchContext = h_2.a(url, request)
            val pair = h_2.b(fetchContext, request, this, 0)
            val fetcher = pair?.a
            // A missing pair or a missing fetcher ends the load with an exception instead of
            // returning a source.
            if (pair == null || fetcher == null) {
                error("Fetcher not found. data='$url'")
            }
            fetcher.a() ?: error("FetchResult is null. data='$url'")
        }
        // Only a result of type ab.m_2 is handled; every other result type falls through to the
        // error below.
        if (result is ab.m_2) {
            val diskCache = imageLoader.d.value
            if (diskCache != null) {
                // The lookup key depends on the URL only, so every factory for one URL shares the
                // same cache entry.
                val cacheKey = hq.f_2.k(url).d("SHA-256").f()
                diskCache.b.i(cacheKey)?.let { vb.a_2(it, 1) }?.use { wrapper ->
                    val snapshot = wrapper.b as ya.c_2
                    // A set b flag aborts with IllegalStateException before any path is read from
                    // the snapshot.
                    if (snapshot.b) {
                        throw IllegalStateException("snapshot is closed")
                    }
                    val path = snapshot.a.c[1]
                    return CoilHttpImageSource(
                        url = url,
                        openSourceFactory = ae.m_2(diskCache, path, 6)
                    ).also {
                        // The fetched result is closed once the cached path is chosen, because the
                        // returned source does not read from it; use then closes the wrapper on
                        // return.
                        result.a.close()
                    }
                }
            }
            // Without a usable cache entry, the full body is read into memory and use closes the
            // result, even if reading throws.
            val bytes = result.a.use { it.i().o() }
            return CoilHttpImageSource(
                url = url,
                openSourceFactory = ae.o_2(bytes, 5)
            )
        } else {
            error("FetchResult is not SourceResult. data='$url'")
        }
    }

    /**
     * Unlike CoilHttpImageSource, equality also compares the image loader, so factories for one
     * URL on different loaders are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoilHttpImageSourceFactory) return false
        if (imageLoader != other.imageLoader) return false
        if (url != other.url) return false
        return true
    }

    /**
     * Hashes the same two fields that equals compares, keeping the two consistent.
     */
    override fun hashCode(): Int {
        var result = imageLoader.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "CoilHttpImageSource.Factory('$url')"
    }
}
