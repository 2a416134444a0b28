package review

import app.base.BaseViewModel
import app.review2.StoreReviewChecker

/** Store review prompt's view model, on the review checker. */
class ReviewViewModel(@JvmField val storeReviewChecker: StoreReviewChecker) : BaseViewModel()
