/*
 * Submits the profile edit. On failure it animates the scroll state to the top; on success it
 * calls callback with true.
 */
package app.callbacks2

import androidx.compose.foundation.ScrollState
import app.profile.ProfileEditViewModel

suspend fun ProfileCheckCoroutine(
   repository: ProfileEditViewModel, onBackNavigation2: ScrollState, callback:(Boolean)->Unit
){
    repository.submit().also {
        if (!it) onBackNavigation2.animateScrollTo(0) else callback(true)
    }
}
