/*
 * Treats the flow as a ready signal: any non-null value replays the gender tap through
 * EditProfileClickListener code 2 on the stored view, and a null is ignored, so only whether a
 * value arrived matters.
 */
package app.common

import android.view.View
import app.profile.ui.EditProfileClickListener
import com.dormeren.app.ui.profile.EditProfileFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the edit-profile screen's gender list (collectProfile, kind 4): once a list has arrived,
 * the gender tap runs again on [view], which then shows the popup anchored there.
 */
class ProfileCollector(
    private val fragment: EditProfileFragment,
    private val view: View,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value != null) {
            EditProfileClickListener(fragment, 2).onClick(view)
        }
    }
}
