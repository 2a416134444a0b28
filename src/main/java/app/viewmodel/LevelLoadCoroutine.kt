package app.viewmodel

import app.profile.remote.FetchLevelCoroutine

/** Loads the user's level; AccountActionHandler 0 puts a loaded LevelInfo into profileState (the level page binds it). */
fun ProfileViewModel2.loadLevel() =
    load({ profileRepository.executeForApiResult(FetchLevelCoroutine(profileRepository)) }, AccountActionHandler(this, 0))
