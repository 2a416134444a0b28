/*
 * Invoking calls goScore on the checker's lazily created ScoreApi service.
 */
package app.review2

class ReviewCheckContinuation(private val checker: StoreReviewChecker) {
    suspend operator fun invoke() = (checker.reviewApi.value as ScoreApi).goScore()
}
