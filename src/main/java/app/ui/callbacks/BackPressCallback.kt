/*
 * Routes a system back press to one of several behaviours chosen by an integer kind, and each
 * branch casts the stored target to the type that kind expects. Web-view screens step back through
 * page history and finish once none is left. A fragment hides its keyboard, disables this callback
 * and re-dispatches the press. Other kinds hand the press to a function, a picture fragment, a
 * navigation controller or an audio player screen. If the target's type does not match the kind,
 * the cast throws.
 */
package app.ui.callbacks

import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import app.databinding.WebViewBinding
import logging.Logger2
import app.ui.player.HealerAudioViewModel
import com.dormeren.app.base.BaseFragment
import com.dormeren.app.feat.luckyWheel.LuckyWheelActivity
import com.dormeren.app.ui.WebViewActivity
import com.dormeren.app.ui.healerAudio.HealerAudioPlayerActivity
import com.dormeren.app.ui.payment.WebPayActivity
import com.luck.picture.lib.basic.PictureCommonFragment

/**
 * Back-press handler shared by several screens; [kind] selects the behaviour and [target]
 * is the screen, fragment or callback it acts on.
 */
class BackPressCallback : OnBackPressedCallback {
    /**
     * Selects the branch in handleOnBackPressed: 0 is the lucky wheel, 1 a function, 2 the web
     * view screen, 3 a fragment, 4 web pay, 5 a picture fragment and 6 a navigation controller;
     * any other value means the audio player.
     */
    val kind: Int
    val target: Any

    /**
     * Creates a callback that starts disabled; [enabled] is not used.
     */
    constructor(kind: Int, target: Any, enabled: Boolean) : super(false) {
        this.kind = kind
        this.target = target
    }

    /**
     * Creates a callback that starts enabled.
     */
    constructor(target: Any, kind: Int) : super(true) {
        this.kind = kind
        this.target = target
    }

    /**
     * Creates a callback that passes itself to [onBackPressed].
     */
    constructor(onBackPressed: (BackPressCallback) -> Unit, enabled: Boolean) : super(enabled) {
        this.kind = 1
        this.target = onBackPressed
    }

    override fun handleOnBackPressed() {
        val t: Any = this.target
        val k = kind
        when (k) {
            0 -> {
                val activity = t as LuckyWheelActivity
                // Steps back in page history first, so the screen finishes only once the web view
                // has nowhere left to go back to.
                if ((activity.binding!! as WebViewBinding).webView.canGoBack()) {
                    (activity.binding!! as WebViewBinding).webView.goBack()
                } else {
                    activity.finish()
                }
            }

            // The function constructor always sets kind 1, and the function receives this callback
            // so it can change its enabled state or remove it.
            1 -> {
                val function = t as (BackPressCallback) -> Unit
                function.invoke(this)
            }

            2 -> {
                val activity = t as WebViewActivity
                Logger2.debug("handleOnBackPressed, url=" + activity.loadedUrl)
                // Payment pages of the site close the screen instead of navigating back.
                if (activity.loadedUrl.contains("/Payment", true) && activity.loadedUrl.contains("https://www.sample.example/", true)) {
                    activity.finish()
                } else if ((activity.binding!! as WebViewBinding).webView.canGoBack()) {
                    (activity.binding!! as WebViewBinding).webView.goBack()
                } else {
                    activity.finish()
                }
            }

            3 -> {
                val fragment = t as BaseFragment
                val activity = fragment.activity
                // The keyboard is hidden only while the fragment is attached to an activity; when
                // activity is null the re-dispatch below does nothing either.
                if (activity != null) {
                    fragment.hideSoftInput()
                }
                // Step aside so the dispatcher hands the press to the next callback.
                isEnabled = false
                // The callback stays disabled afterwards, so later back presses bypass it until
                // something enables it again.
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }

            4 -> {
                val activity = t as WebPayActivity
                if ((activity.binding!! as WebViewBinding).webView.canGoBack()) {
                    (activity.binding!! as WebViewBinding).webView.goBack()
                } else {
                    activity.finish()
                }
            }

            5 -> {
                val pictureFragment: PictureCommonFragment = t as PictureCommonFragment
                pictureFragment.onKeyBackFragmentFinish()
            }

            6 -> {
                val navController: NavController = t as NavController
                // The Boolean result of popBackStack is ignored.
                navController.popBackStack()
            }

            else -> {
                // The view model cast throws if the activity's viewModel is not a
                // HealerAudioViewModel.
                val activity = t as HealerAudioPlayerActivity
                (activity.viewModel as HealerAudioViewModel).release()
                activity.finish()
            }
        }
    }
}
