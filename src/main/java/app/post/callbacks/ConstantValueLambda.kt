@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.post.callbacks

import androidx.compose.ui.platform.LocalContext

/**
 * Two-argument lambda that returns its stored value; kind 6 instead resolves the value to a
 * text-toolbar label inside a composition.
 */
class ConstantValueLambda(val value: Int, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            6 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                // This group start is paired with composer.endReplaceGroup() below; an exception between
                // them leaves the group open.
                composer.startReplaceGroup(-1451087197)
                // Maps the text-toolbar action to its platform label.
                val stringResId = when (value) {
                    1 -> android.R.string.cut
                    2 -> android.R.string.copy
                    3 -> android.R.string.paste
                    4 -> android.R.string.selectAll
                    else -> throw NullPointerException()
                }
                val text = composer.consume(LocalContext).resources.getString(stringResId)
                composer.endReplaceGroup()
                text
            }
            else -> {
                value
            }
        }
    }
}
