/*
 * Handles clicks on the AI tarot spread screen, with clickIndex choosing the action: showing an
 * info dialog, submitting the current question, resetting the spread, sharing the result container
 * as an image, opening a booking sheet for the recommended healer, or opening that healer's public
 * profile. Each action reads the fragment's view model or binding at click time, not when the
 * listener is built.
 */
package norlenia

import android.view.View
import app.analytics2.Analytics
import app.binding.BookSessionFactory
import app.challenge.ui.StringUtils
import app.media2.Navigator
import app.order.actions.ConfirmDialog
import app.share.shareViewAsImage
import com.dormeren.app.R
import com.dormeren.app.ui.healer.bookSessions.BookASessionReportBottomDialogFragment
import com.dormeren.app.ui.predictions.tarot.AiSpreadFragment

internal class AiSpreadClickListener(
    private val fragment: AiSpreadFragment,
    private val clickIndex: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickIndex) {
            0 -> {
                ConfirmDialog(
                    fragment.requireActivity(),
                    fragment.getString(R.string.ai_ask_info_desc)
                ).show()
            }

            1 -> {
                // A null question is ignored, but an empty string is still submitted.
                val questionText = fragment.viewModel.questionText.value
                if (questionText != null) {
                    fragment.viewModel.submitQuestion(questionText)
                }
            }

            2 -> {
                fragment.resetSpread()
            }

            3 -> {
                val activity = fragment.requireActivity()
                val layoutCard = fragment.binding.container
                activity.shareViewAsImage(layoutCard, withDormeRenLogo = true)
            }

            4 -> {
                // Index 4 and the default branch both do nothing when the bound result or its
                // recommended healer is null.
                val recommendHealer = fragment.binding.result?.recommendHealer
                if (recommendHealer != null) {
                    val healerId = recommendHealer.guid
                    // The event is sent before the state and tag checks, so the click is logged
                    // even when no sheet is then shown.
                    Analytics.dispatchEvent(
                        "draw_card_AI_recommend_healer_click",
                        StringUtils.buildParams(
                            healerId,
                            "healerId",
                            "target_id",
                            healerId
                        ),
                        true
                    )

                    val fragmentActivity = fragment.requireActivity()
                    val fm = fragmentActivity.supportFragmentManager
                    // Showing a dialog after the state has been saved would throw, so the click
                    // stops here.
                    if (fm.isStateSaved) return

                    // The tag lookup keeps repeated taps from stacking a second booking sheet;
                    // when one is already there, no new sheet is shown.
                    val existingFragment = fm.findFragmentByTag("BookASessionReportBottomDialogFragment")
                    if (existingFragment != null) {
                        val existingBook = existingFragment as? BookASessionReportBottomDialogFragment
                    } else {
                        val bookSessionFragment = BookSessionFactory.create(
                            recommendHealer.guid,
                            recommendHealer.username,
                            "tarot"
                        )
                        // showNow commits at once, so the tag is already registered when a later
                        // tap repeats the lookup.
                        bookSessionFragment.showNow(fm, "BookASessionReportBottomDialogFragment")
                    }
                }
            }

            else -> {
                // The profile is opened with the same guid that index 4 uses for booking.
                val recommendHealer = fragment.binding.result?.recommendHealer
                if (recommendHealer != null) {
                    Navigator.openPublicProfile(fragment.requireContext(), recommendHealer.guid)
                }
            }
        }
    }
}
