/*
 * Builds a Lottie failure listener that clears and hides the full-screen player, logs the failure,
 * then queues the fragment's play runnable so the next gift can play.
 */
package app.live2

import android.view.View
import com.airbnb.lottie.LottieListener
import com.dormeren.app.ui.live.LiveGiftPlayerFragment

fun animationFailureListener(fragment: LiveGiftPlayerFragment): LottieListener<Throwable> =
    LottieListener {
        fragment.binding.fullLottiePlayer.clearAnimation(); fragment.binding.fullLottiePlayer.visibility = View.INVISIBLE
        timber.log.Timber.i("onAnimationFailure")
        fragment.executor.execute(fragment.playRunnable)
    }
