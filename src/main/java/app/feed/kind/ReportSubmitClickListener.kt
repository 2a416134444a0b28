/*
 * Handles the two buttons of the report description screen. Kind 0 finishes the whole host
 * activity. Any other kind calls f_2.J with the activity and then submits the report through the
 * fragment's view model, using the fragment's object id, reason and type, the typed text and an
 * empty image URL.
 */
package app.feed.kind

import android.view.View
import com.dormeren.app.ui.report.ReportDescriptionFragment
import com.bumptech.glide.f_2
import app.databinding.PopupInputBinding

class ReportSubmitClickListener(
    val fragment     : ReportDescriptionFragment,
    val kind         : Int,
): View.OnClickListener {

    override fun onClick(view: View) {

        // Action Map:
        //   0    -> Close
        //   else -> Submit Report
        when(kind) {

            0 -> { fragment.requireActivity().finish() }

            else -> {

                val activity = fragment.requireActivity()
                f_2.J(activity)

                // Submit Report
                fragment.viewModel.value.also { vm ->
                    fragment.run {
                        vm.submitReport(
                            reportObjId = reportObjId,
                            option = reportReason,
                            imageUrl = "",
                            content = (this.binding!! as PopupInputBinding).inputField.text.toString(),
                            type = reportType
                        )
                    }
                }
            }
        }
    }
}
