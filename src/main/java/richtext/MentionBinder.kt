/*
 * JvmStatic lets a binding reach bindMentions as a static method. All three arguments, nulls
 * included, go unchanged to BindingAdapters.setMentions.
 */
package richtext

import android.widget.TextView
import app.databinding.BindingAdapters
import mention.MentionHandler

/** The post detail binding's mention binder: the bindings' mention adapter (BindingAdapters.setMentions). */
object MentionBinder {
    @JvmStatic
    fun bindMentions(view: TextView, mentions: List<*>?, handler: MentionHandler?) = BindingAdapters.setMentions(view, mentions, handler)
}
