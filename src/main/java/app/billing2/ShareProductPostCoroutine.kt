/*
 * Queries subscriptions and, depending on shareOnly, posts either the first share subscription to
 * messages or all the other subscriptions to vipStatus, then clears the loading flag.
 */
package app.billing2

import app.base.Resource
import app.network.ContentState
import app.network.EmptyState

internal class ShareProductPostCoroutine(
    private val viewModel: BillingViewModel,
    private val shareOnly: Boolean
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // A null query result returns at once and skips setLoading(false), so the loading state is
        // left as it was.
        val all = viewModel.querySubscriptions(false) ?: return
        if (shareOnly) {
            // In share mode with no matching subscription, nothing is posted, but loading is still
            // cleared.
            val shareSub = all.firstOrNull { it.forShareSubscription }
            if (shareSub != null) {
                viewModel.messages.postValue(
                    Resource(shareSub, 1)
                )
            }
        } else {
            val filtered = all.filter { !it.forShareSubscription }
            // An empty filtered list posts EmptyState rather than a ContentState holding an empty
            // list.
            if (filtered.isEmpty()) {
                viewModel.vipStatus.postValue(EmptyState)
            } else {
                viewModel.vipStatus.postValue(ContentState(filtered))
            }
        }
        viewModel.setLoading(false)
    }
}
