package app.callbacks2

import androidx.compose.foundation.w2_2
import app.profile.ProfileEditViewModel

suspend fun ProfileCheckCoroutine(
   repository: ProfileEditViewModel, onBackNavigation2: w2_2, callback:(Boolean)->Unit
){
    // callback receives true only when submit succeeds; on failure w2_2.f runs with
    // onBackNavigation2 instead.
    repository.submit().also {
        if (!it) w2_2.f(onBackNavigation2) else callback(true)
    }
}
