/*
 * Wraps a Post with an observable visible flag for data binding. Equality, hash and string form
 * use only the post, so toggling visible never changes equality.
 */
package app.post.story

import androidx.databinding.BaseObservable
import com.dormeren.app.ui.post.entity.Post

data class VisiblePost(
	val post: Post,
) : BaseObservable() {
	var visible = false

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is VisiblePost) return false
		
		if (post != other.post) return false
		
		return true
	}
	
	override fun hashCode(): Int {
		return post.hashCode()
	}
	
	override fun toString(): String {
		return "VisiblePost(post=$post)"
	}
	
}
