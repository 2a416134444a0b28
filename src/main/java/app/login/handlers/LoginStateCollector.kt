package app.login.handlers

import app.login.LoginViewModel
import com.dormeren.app.ui.login.LoginActivity
import com.dormeren.app.ui.profile.entity.ProfileUser

/**
 * Loads the profile through the activity's login view model.
 */
internal suspend fun loginStateCollector(activity: LoginActivity): ProfileUser? {
    // Assumes the holder holds a LoginViewModel; any other type throws ClassCastException here.
    return (activity.viewModelHolder.value as LoginViewModel).fetchProfile()
}
