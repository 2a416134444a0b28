/*
 * Asks the score API, through the base class's HTTP result wrapper, whether a store review may be
 * requested; only an able value of 1 gives true.
 */
package app.review2

import app.network.ApiRequests
import app.network.ApiClient
import com.dormeren.app.feat.storeReview.entity.StoreReview

class StoreReviewChecker : ApiRequests() {

    val reviewApi = lazy { ApiClient.createService(ScoreApi::class.java) }

    suspend fun checkStoreReviewable(): Boolean {
        val review = executeForHttpResult({
            ReviewCheckContinuation(this).invoke()
        }).data as StoreReview?

        return (review?.able == 1)
    }

}
