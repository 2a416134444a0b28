/*
 * Observes login LiveData values, each expected to be a Resource. Kind 0 treats non-null data as a
 * signal to open LoginVerificationFragment in R.id.splash_root with a back stack entry, unless a
 * fragment with that tag already exists. Any other kind casts the data to ProfileUser and passes a
 * non-null profile to the activity's onProfileLoaded. Null data is ignored in both cases.
 */
package app.login.handlers

import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import com.dormeren.app.R
import com.dormeren.app.ui.login.LoginActivity
import com.dormeren.app.ui.login.LoginVerificationFragment
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.helper.base.R as BaseR
import app.base.Resource

/**
 * Opens the login verification screen (kind 0) or hands a loaded profile to the activity.
 */
class LoginStateObserver(private val activity: LoginActivity, private val kind: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A value that is not a Resource throws ClassCastException; the cast also
                // smart-casts value for the next line.
                value as Resource<*>
                value.data?.let {
                    // The data must be a Boolean, or this cast throws.
                    val cached = it as Boolean
                    activity.supportFragmentManager.apply {
                        // This return leaves onChanged entirely, so nothing opens once state has
                        // been saved.
                        if (this.isStateSaved) return
                    }

                    val loginVerificationFragment =
                        activity.supportFragmentManager.findFragmentByTag("LoginVerificationFragment")
                    if (loginVerificationFragment != null) {
                        loginVerificationFragment as? LoginVerificationFragment
                    } else {
                        val fragment = LoginVerificationFragment()
                        activity.supportFragmentManager.commit {
                            setCustomAnimations(
                                BaseR.anim.activity_default_open_enter,
                                BaseR.anim.activity_default_open_exit,
                                BaseR.anim.activity_default_close_enter,
                                BaseR.anim.activity_default_close_exit,
                            )
                            replace(
                                R.id.splash_root,
                                fragment,
                                "LoginVerificationFragment",
                            )

                            addToBackStack("LoginVerificationFragment")
                        }
                    }
                }
            }
            else -> {
                value as Resource<*>
                val cachedUser = value.data as ProfileUser?
                cachedUser?.let {
                    activity.onProfileLoaded(cachedUser)
                }
            }
        }
    }
}
