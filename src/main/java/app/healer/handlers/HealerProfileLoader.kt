/*
 * Coroutine body that loads the viewed user into the public profile page. It records the user id
 * on the view model, fetches the user, binds the result and any healer expertise list, and then
 * refreshes the view model. A 540 result leaves the page instead.
 */
package app.healer.handlers

import android.view.View
import com.dormeren.app.ui.healer.PublicProfileFragment
import com.dormeren.app.ui.profile.entity.SimpleUser
import app.databinding.UserProfileBinding
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import com.drake.brv.utils.*

class HealerProfileLoader(
    private val fragment: PublicProfileFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = fragment.getViewModel().run {
            currentId = fragment.userGuid
            fetchUser(fragment.userGuid)
        }
        // code 540 closes the page
        if (result.code == 540) {
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            // Returning here skips the binding and the final refresh.
            return
        }
        val u: SimpleUser? = result.data
        if (u != null) {
            // The !! throws if the fragment's binding is gone by the time the fetch returns.
            val binding = fragment.binding!! as UserProfileBinding
            binding.setUser(u)
            fragment.cachedName = u.username

            // The expert list is shown or hidden only for healers (asHealer == 1); for any other
            // user its visibility is left as it was.
            if (u.asHealer == 1) {
                val list = u.expertList ?: emptyList()
                if (list.isNotEmpty()) {
                    binding.healerExpert.visibility = View.VISIBLE
                    binding.healerExpert.models = list
                } else {
                    binding.healerExpert.visibility = View.GONE
                }
            }
        }
        fragment.getViewModel().refresh()
    }
}
