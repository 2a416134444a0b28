/*
 * One click listener serves several views of the post editor, and the `kind` given at construction
 * picks its action. 0 closes the editor, 1 appends a hash sign to the post text, and 2 publishes
 * the selected media. 3 opens a web page, and any other value shows the location picker. Every
 * branch works through the EditPostFragment and its shared viewModel.
 */
package app.post.callbacks

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.dormeren.app.R
import com.dormeren.app.ui.location.LocationPickerDialog
import com.dormeren.app.ui.post.EditPostFragment
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media2.Navigator

class EditPostClickListener(
    private val fragment: EditPostFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.onCloseClick()
            }

            1 -> {
                val text = (fragment.viewModel.content.value as String?).orEmpty()
                // A space goes before the '#' only when text exists, so "hi" becomes "hi #" while
                // empty text becomes "#".
                fragment.viewModel.content.value = if (text.isEmpty()) "#" else "$text #"
            }

            2 -> {
                // The coroutine is scoped to the fragment's view lifecycle, so it is cancelled
                // when that view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.setLoading(cancelable = false, text = fragment.getString(R.string.do_not_leave_when_uploading))

                    val viewModel = fragment.viewModel
                    // Entries that are not LocalMedia are dropped. A null or empty list skips
                    // publishing and yields false, so the loading state clears and the activity
                    // stays open.
                    val mediaList = (viewModel.media.value as List<*>?)?.filterIsInstance<LocalMedia>()
                    val success = if (!mediaList.isNullOrEmpty()) {
                        // Publishing runs on the IO dispatcher. Its boolean result alone decides
                        // whether the activity finishes.
                        withContext(Dispatchers.IO) {
                            app.post.publish.publishPost(ArrayList(mediaList), viewModel)
                        }
                    } else {
                        false
                    }

                    fragment.setLoading(isLoading = false, text = null)
                    if (success) {
                        fragment.requireActivity().finish()
                    }
                }
            }

            3 -> {
                Navigator.openWebViewWithOptionalTitle(
                    from = fragment.requireContext(), url = "https://api.astroapp.example/community-rule.html"
                )
            }

            else -> {
                val fm = fragment.childFragmentManager
                // Committing a fragment transaction after the manager has saved state throws, so
                // the click is ignored.
                if (fm.isStateSaved) return
                // Only one picker at a time: an existing fragment under this tag is left alone
                if (fm.findFragmentByTag("LocationPickerDialog") == null) {
                    val locationPickerDialog = LocationPickerDialog()
                    locationPickerDialog.arguments = bundleOf("kColorId" to R.color.c_green_dark)
                    // The picker reports its choice through the fragment's own callback.
                    locationPickerDialog.onLocationSelected = fragment.onLocationSelected
                    // showNow commits synchronously, so a quick second click already finds the tag
                    // and adds nothing.
                    locationPickerDialog.showNow(fm, "LocationPickerDialog")
                }
            }
        }
    }
}
