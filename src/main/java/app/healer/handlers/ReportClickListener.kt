/*
 * Handles the report screen's clicks, chosen by type: pick a PDF, attach files within a size
 * limit, clear the attached file, or run MediaSelectionCoroutine with the current media models.
 */
package app.healer.handlers

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.databinding.OrderBinding
import com.dormeren.app.ui.healer.CreateReportActivity
import kotlinx.coroutines.launch
import picker.MediaPickers
import com.drake.brv.utils.*

class ReportClickListener(val activity: CreateReportActivity, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // Pick a PDF; the result comes back with request code 100.
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "application/pdf"
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                activity.startActivityForResult(intent, 100)
            }

            1 -> {
                // maxFileSize is divided by 1024 before the check; for example, 5242880 becomes
                // 5120. The chosen files arrive through ReportAttachmentsCallback with type 0.
                MediaPickers.checkFileMaxSize(activity, activity.viewModel.maxFileSize / 1024, ReportAttachmentsCallback(activity, 0))
            }

            2 -> {
                activity.viewModel.attachFile.set(null)
            }

            else -> {
                val binding = activity.binding!! as OrderBinding
                // A null models list is passed as an empty list. The coroutine runs in
                // lifecycleScope, which is cancelled when the activity is destroyed.
                val models = binding.attachedImages.models ?: emptyList()
                activity.lifecycleScope.launch(block = MediaSelectionCoroutine(models, activity, null))
            }
        }
    }
}
