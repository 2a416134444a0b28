/*
 * Wraps each forwarded item with a new PollingCollector's collect and passes both to d_2.p.
 */
package app.flow2

import com.bumptech.glide.d_2
import input.Emission

class ForwardingCollector(private val owner: RequestContinuation) {
    suspend fun forward(item: Emission) {
        val pollingCollector = PollingCollector(owner)
        d_2.p(item, pollingCollector::collect)
    }
}
