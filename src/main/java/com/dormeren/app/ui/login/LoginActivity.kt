/*
 * Works as a splash that puts an empty FrameLayout on screen and observes the login model's result
 * and profile states. It then launches loadProfileAndNavigate, which leads to onProfileLoaded.
 * That method routes a signed-in user to the completion form or MainActivity, and anyone else to
 * LoginPhoneFragment. Branch starts its session in onStart and re-initialises on each new intent.
 * handleBranchData stores a parsed share in ShareStateHolder.
 */
package com.dormeren.app.ui.login

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import app.base.Resource
import app.login.LoginViewModel
import app.login.handlers.BranchInitCallback
import app.login.handlers.LoginStateObserver
import app.login.handlers.loadProfileAndNavigate
import app.share.parseBranchShare
import app.share.state.ShareStateHolder
import com.dormeren.app.R
import com.dormeren.app.base.IActivity
import com.dormeren.app.feat.register.CompleteUserInfoFragment
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import io.branch.referral.Branch
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Launcher: a splash that starts Branch, loads the cached profile and opens MainActivity when the
 * user is signed in, else hosts LoginPhoneFragment (which pushes LoginVerificationFragment).
 */
class LoginActivity : IActivity() {
    /** The login view model, created on first use; the login fragments share it. */
    val viewModelHolder = viewModel<LoginViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // splash_root is the container that both fragment replacements below target.
        setContentView(FrameLayout(this).apply { id = R.id.splash_root })
        // Reading value creates the model on first use. The cast is needed because viewModelHolder
        // is read here as a plain value.
        val viewModel = viewModelHolder.value as LoginViewModel
        // Code sent: the verification screen; signed in: the loaded profile.
        viewModel.resultState.observe(this, LoginStateObserver(this, 0))
        viewModel.profileState.observe(this, LoginStateObserver(this, 1))
        // Its loading and messages (a refused code's) show on this screen.
        observeViewModel(viewModel)
        // Launched in lifecycleScope, so the load is cancelled if the activity is destroyed first.
        lifecycleScope.launch { loadProfileAndNavigate(this@LoginActivity) }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, building the session from the data of the current intent.
        Branch.sessionBuilder(this).withCallback(BranchInitCallback(this, 0)).withData(intent?.data).init()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent see the new link, not the one that launched the
        // activity.
        setIntent(intent)
        Branch.sessionBuilder(this).withCallback(BranchInitCallback(this, 1)).reInit()
    }

    /** Keeps a clicked share link for MainActivity, which routes it. */
    fun handleBranchData(json: String) {
        // A string that is not a JSON object makes JSONObject throw. A share that parses to null
        // stores nothing.
        parseBranchShare(JSONObject(json), null)?.let { ShareStateHolder.shareLiveData.value = Resource(it, 1) }
    }

    fun onProfileLoaded(user: ProfileUser?) {
        // Routing from a closing activity could start screens after it is gone, so it is skipped.
        if (isFinishing) return
        // The order matters: completion is checked first. For example, a token of "abc" with
        // shouldCompleteProfile true goes to the form and never to MainActivity, and an empty
        // token falls to the login branch whatever the profile says.
        if (user != null && user.token.isNotEmpty() && user.shouldCompleteProfile()) {
            showCompleteUserInfo()
        } else if (user != null && user.token.isNotEmpty()) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else if (!supportFragmentManager.isStateSaved && supportFragmentManager.findFragmentByTag("LoginPhoneFragment") == null) {
            supportFragmentManager.commit { replace(R.id.splash_root, LoginPhoneFragment(), "LoginPhoneFragment") }
        }
    }

    /**
     * A signed-in user whose profile lacks what the server requires (require_info): the register form,
     * CompleteUserInfoFragment, as the start of a NavHostFragment's graph (the form's view model is the host's).
     */
    private fun showCompleteUserInfo() {
        // The same guards as the login branch apply: no commit after state is saved, and no second
        // form.
        if (supportFragmentManager.isStateSaved || supportFragmentManager.findFragmentByTag("CompleteUserInfo") != null) return
        val host = NavHostFragment()
        // commitNow creates the NavHostFragment at once, so its navController exists for the next
        // line. An asynchronous commit would leave it unavailable.
        supportFragmentManager.commitNow { replace(R.id.splash_root, host, "CompleteUserInfo") }
        // The graph's start destination is the only route it declares, so the form is the first
        // and only screen.
        host.navController.graph = host.navController.createGraph("register/completeInfo") {
            fragment<CompleteUserInfoFragment>("register/completeInfo")
        }
    }
}
