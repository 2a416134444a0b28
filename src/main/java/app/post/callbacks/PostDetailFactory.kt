/*
 * Creates, by value, one of three objects for the post detail screen: a text listener, a tag click
 * handler, or an empty bottom menu reporting choices to PostDetailListener.
 */
package app.post.callbacks

import app.ui.dialog.BottomMenuDialog
import com.dormeren.app.ui.post.PostDetailActivity
import kotlin.jvm.functions.Function0

class PostDetailFactory(val activity: PostDetailActivity, val value: Int) : Function0<Any?> {

    override fun invoke(): Any? = when (value) {
        0 -> {
            PostDetailTextListener(activity)
        }
        1 -> {
            TagClickHandler(activity, 0)
        }
        else -> {
            BottomMenuDialog(activity, emptyList(), PostDetailListener(activity))
        }
    }
}
