/*
 * Gives activities one loading dialog and routes a view model's resource updates to an
 * ObserverDispatcher bound to the activity. It also listens on the bus for token-expiry events and
 * passes an event on to TaggedLiveDataObserver only when its token is the signed-in user's.
 */
package com.dormeren.app.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.base.BaseViewModel
import app.dispatch.ObserverDispatcher
import app.dispatch.TaggedLiveDataObserver
import app.events.NetworkEvent
import app.profile.ui.UserSession
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormeren.app.widgets.LoadingDialog

/** Activity that shows the loading dialog and the messages of the view models it observes, and signs out on token expiry. */
abstract class IActivity : AppCompatActivity() {
    /**
     * Built on first use rather than at construction, when the activity cannot yet serve as a
     * dialog's context.
     */
    private val loadingDialog by lazy { LoadingDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An expired token signs the user out (ApiRequests posts the event).
        // A request that went out with another session's token (or none, before a sign-in) leaves the current session alone.
        LiveEventBus.get("k_token_expired", Any::class.java).observe(this) {
            // A payload that is not a NetworkEvent gives a null token, which matches only when no
            // user is signed in or the user has no token.
            if ((it as? NetworkEvent)?.token == UserSession.currentUser?.token) TaggedLiveDataObserver(this, 0).onChanged(it)
        }
    }

    fun showLoadingDialogDefault(isShow: Boolean = true) {
        if (isShow) loadingDialog.show(true, null) else loadingDialog.dismiss()
    }

    open fun observeViewModel(viewModel: BaseViewModel) {
        // Observed with the activity as owner, so updates stop once it is destroyed.
        viewModel.resourceLive.observe(this, ObserverDispatcher(this, 1))
    }
}
