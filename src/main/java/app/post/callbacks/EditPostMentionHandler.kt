/*
 * Callback of type (Any?) -> Unit whose branch is fixed by `id`. Branch 0 takes a SimpleUser,
 * writes an @mention into the post text and records it in the request's mentions. Every other id
 * stores the argument as the chosen UserLocation. Both casts throw if the argument is null or of
 * another type.
 */
package app.post.callbacks

import com.dormeren.app.ui.post.EditPostFragment
import com.dormeren.app.ui.post.entity.MentionUser
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.dormeren.app.ui.alleria.entity.UserLocation

class EditPostMentionHandler(
    private val fragment: EditPostFragment,
    private val id: Int,
) : (Any?) -> Unit {
    override fun invoke(`object`: Any?) {
        when (id) {
            0 -> {
                val mentionUser = `object` as SimpleUser
                val viewModel = fragment.viewModel

                val inputText = (viewModel.content.value as String?).orEmpty()

                val currentText = StringBuilder(inputText)

                // A trailing '@' the user already typed is reused rather than doubled.
                if (currentText.isEmpty() || currentText.last() != '@') {
                    currentText.append('@')
                }

                // Keep the '@' separated from the preceding word
                if (currentText.length >= 2 && currentText[currentText.lastIndex - 1] != ' ') {
                    // For example, "hi@" becomes "hi @" and then "hi @name ". Empty input gives
                    // "@", which is too short for this step, and ends as "@name ".
                    currentText.insert(currentText.lastIndex, ' ')
                }

                viewModel.content.value = currentText.append(mentionUser.realUsername).append(' ').toString()
                viewModel.request.mentions.add(MentionUser(mentionUser.realUsername, mentionUser.guid))
            }
            else -> {
                val userLocation = `object` as UserLocation
                fragment.viewModel.location.value = userLocation
            }
        }

    }
}
