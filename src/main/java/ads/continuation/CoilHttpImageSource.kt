/*
 * Wraps a URL and a factory that opens the image source, with key, equality, hashing and text all
 * based on the URL alone, so two instances for one URL compare equal whatever their factory.
 */
package ads.continuation

import j20.m0_2
import no.j_2

class CoilHttpImageSource(
    private val url: String,
    private val openSourceFactory: () -> m0_2
) : j_2 {

    override val key: String = url

    override fun a(): m0_2 {
        // Invokes the stored factory on every call; nothing is cached here.
        return openSourceFactory()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoilHttpImageSource) return false
        return url == other.url
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "CoilHttpImageSource('$url')"
    }
}
