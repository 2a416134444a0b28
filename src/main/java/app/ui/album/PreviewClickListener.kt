/*
 * Handles clicks on the media preview screen, with kind choosing the action. Kind 0 only goes
 * back. Kind 1 starts a gallery save on the IO dispatcher in the fragment's lifecycleScope, then
 * goes back without waiting for the save. Any other kind hands the fragment's single localMedia to
 * the host activity when that host is an EditPostActivity.
 */
package app.ui.album

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dormeren.app.ui.post.EditPostActivity
import com.dormeren.app.ui.post.create.CreateMediaPreviewFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal class PreviewClickListener(
    val fragment: CreateMediaPreviewFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val previewFragment = fragment
        when (kind) {
            0 -> {
                // activity is null once the fragment is detached, and then the safe call makes the
                // click do nothing.
                previewFragment.activity?.onBackPressed()
            }

            1 -> {
                Dispatchers.Default
                // launch returns at once, so the back press below runs while SaveMediaToGallery
                // may still be working on the IO dispatcher.
                previewFragment.lifecycleScope.launch(
                    Dispatchers.IO,
                    block = SaveMediaToGallery(previewFragment) as suspend CoroutineScope.() -> Unit
                )
                previewFragment.activity?.onBackPressed()
            }

            else -> {
                var activity = previewFragment.activity
                // The safe cast yields null for any other host activity or a detached fragment, so
                // the click then has no effect.
                val editPostActivity = activity as? EditPostActivity
                if (editPostActivity != null) {
                    // The media is wrapped as a one-element list.
                    editPostActivity.setMediaList(listOf(previewFragment.localMedia))
                    return
                }
            }
        }

    }
}
