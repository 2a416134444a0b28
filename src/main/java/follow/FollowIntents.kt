/*
 * Builds the explicit intent that opens the follow screen, with the caller's three values packed
 * as extras. Only the intent is returned; the caller starts it.
 */
package follow

import android.content.Context
import android.content.Intent
import com.dormeren.app.ui.profile.FollowActivity

// createFollowIntent, moved out of app.compose.util2's large content object (can't compile whole).
object FollowIntents {

    /**
     * FollowActivity receives the three values under the keys type, guid and name.
     */
    @JvmStatic
    fun createFollowIntent(
        type: Int,
        from: Context,
        guid: String,
        name: String
    ): Intent {
        // The context here only resolves the target component; no flags are added.
        val intent: Intent = Intent(from, FollowActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("guid", guid)
        intent.putExtra("name", name)
        return intent
    }
}
