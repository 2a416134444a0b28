/*
 * Zero-argument function that returns source.pageCount(); every mode value gives the same result.
 */
package app.lazy.scroll

import kotlin.jvm.internal.Lambda

class ProviderLambda(
    val source: PagerStateHolder,
    val mode: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (mode) {
        0 -> source.pageCount()
        else -> source.pageCount()
    }
}
