/*
 * Puts a list into the fragment's RecyclerView at most once per fragment, using the fragment's
 * isListSubmitted flag so that later runs from repeated resumes skip the assignment.
 */
package app.ui.album

import com.dormeren.app.ui.post.create.AlbumPagerFragment
import app.databinding.RecyclerViewBinding
import com.drake.brv.utils.*
import kotlinx.coroutines.CoroutineScope

internal class AlbumListSubmitCoroutine(
    val albumPagerFragment: AlbumPagerFragment,
    val list: List<*>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val albumPagerFragment = albumPagerFragment
        if (!albumPagerFragment.isListSubmitted) {
            // The !! throws a NullPointerException when the fragment has no binding, and the
            // following cast fails unless the binding is a RecyclerViewBinding.
            val binding = albumPagerFragment.binding!!
            (binding as RecyclerViewBinding).recyclerView.models = list
        }
        // Set after the check on every run, so only the first run with the flag still false
        // assigns models.
        albumPagerFragment.isListSubmitted = true
    }
}
