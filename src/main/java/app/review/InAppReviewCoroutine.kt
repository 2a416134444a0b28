/*
 * Runs the delayed review check on the IO dispatcher and, if it succeeds and the caller's scope is
 * still active, launches the Play in-app review flow on the current activity.
 */
package app.review

import android.content.Context
import logging.Logger2
import app.review2.StoreReviewChecker
import com.dormeren.app.App
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun InAppReviewCoroutine(scope: CoroutineScope, flow: Lazy<StoreReviewChecker>){

    val flag = withContext(Dispatchers.IO) {
        // The inner withContext scope is passed, so the check inside tests that scope, not the
        // caller's.
        DelayedCheckCoroutine(this, flow)
    }

    Logger2.d("should=$flag,isActive=${scope.isActive}")

    // The caller's scope is checked again, since it may have been cancelled during the wait.
    if (!scope.isActive || !flag) {
        return
    }

    // ── 所有依赖就绪，调起 InAppReview ──
    val host = App.activityRef?.get() ?: return
    // The factory gets the application context, but launchReviewFlow below still receives the
    // activity itself.
    val activityContext = (host.applicationContext ?: host) as Context

    val manager: ReviewManager = ReviewManagerFactory.create(activityContext)
    manager.requestReviewFlow().addOnCompleteListener { request ->
        if (!request.isSuccessful) return@addOnCompleteListener
        val reviewInfo = request.result
        manager.launchReviewFlow(host, reviewInfo)
    }

}
