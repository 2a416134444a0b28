/*
 * Applies profile-screen results to a LiveHomeViewModel and to UserSession. Id 0 pages posts using
 * sinceId as the cursor, id 1 clears loading and shows the error, and any other id saves the
 * ProfileUser or shows the message.
 */
package app.elrotro

import app.network.SuccessResult
import app.network.ErrorResult
import com.dormeren.app.ui.post.entity.PostPager
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.helper.base.network.HttpResult
import app.profile.ui.UserSession

/** Result callback shared by the profile screen requests; [id] selects which request it handles. */
class ProfileResultHandler(private val owner: LiveHomeViewModel, private val id: Int) : (Any) -> Unit {

    override operator fun invoke(p1: Any) {
        if (id != 0) {
            if (id == 1) {
                (p1 as ErrorResult)
                owner.loading.value = false
                owner.showError(p1.message)
            } else {
                (p1 as HttpResult<*>)
                // The profile is saved only when the response succeeds.
                if (p1.resultOk()) {
                    UserSession.saveUser(p1.data as ProfileUser?)
                }

                // This branch does not touch loading.
                if (!p1.resultOk()) {
                    owner.showError(p1.message)
                }
            }
        } else {
            (p1 as SuccessResult)
            // The first page replaces posts, and a missing list leaves it empty.
            if (owner.sinceId.value.isNullOrEmpty()) {
                val set = p1.data as PostPager?
                owner.posts.value = set?.list ?: emptyList()
            } else {
                // A later page appends to a copy, and a response without a list leaves posts
                // unassigned.
                val newPosts = owner.posts.value?.toMutableList() ?: mutableListOf()
                val set = p1.data as PostPager?
                set?.list?.let {
                    newPosts.addAll(it)
                    owner.posts.value = newPosts
                }


            }


            val set = p1.data as PostPager?
            owner.sinceId.value = set?.sinceId
            owner.loading.value = false
        }
    }
}
