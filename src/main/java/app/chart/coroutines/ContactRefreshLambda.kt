/*
 * Wraps a next-page load as a no-argument callback; every kind value calls loadNextPage on the
 * same view model.
 */
package app.chart.coroutines

import app.message.collective.CollectiveMessageViewModel

class ContactRefreshLambda(private val contactVm: CollectiveMessageViewModel, val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                contactVm.loadNextPage()
            }
        else -> {
            contactVm.loadNextPage()
        }
        }
    }
}
