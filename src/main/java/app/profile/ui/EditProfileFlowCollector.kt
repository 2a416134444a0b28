package app.profile.ui

import android.view.View
import androidx.lifecycle.asFlow
import app.common.ProfileCollector
import com.dormeren.app.ui.profile.EditProfileFragment

// Collects the profile data until it is available for the popup anchored at [view]
internal suspend fun EditProfileFragment.collectProfile(view: View) {
    // The collector gets the anchor view and mode 4 so it can show the popup.
    editViewModel.profileLiveData
        .asFlow()
        .collect(
            ProfileCollector(this@collectProfile, view, 4)
        )
}
