/*
 * Returns a lambda that looks up the fragment's host activity only when called; both kinds build
 * the same lookup.
 */
package app.live2

import androidx.fragment.app.FragmentActivity
import com.dormeren.app.ui.live.BaseLiveFragment

fun activityProvider(fragment: BaseLiveFragment<*>, kind: Int): () -> FragmentActivity =
    when (kind) {
        0 -> { { fragment.requireActivity() } }
        else -> { { fragment.requireActivity() } }
    }
