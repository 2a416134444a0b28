/*
 * One listener serves four tarot result dialog controls and picks the action by classId: 0 opens
 * the recommended healer's public profile, 1 logs an analytics event and shows a booking sheet for
 * that healer, 2 runs the fragment's reset callback, and any other value shares the content frame
 * as an image. Actions 0 and 1 read the healer from the question bound to the fragment's binding,
 * and do nothing while the question or its healer is null.
 */
package norlenia

import app.analytics2.Analytics
import android.view.View
import com.dormeren.app.ui.healer.bookSessions.BookASessionReportBottomDialogFragment
import com.dormeren.app.ui.predictions.tarot.TarotResultDialogFragment
import app.challenge.ui.StringUtils
import app.databinding.TarotQuestionBinding
import app.media2.Navigator
import app.share.shareViewAsImage

/** Click handler for the tarot result dialog; [classId] selects the button it serves. */
class TarotResultClickListener(val fragment: TarotResultDialogFragment, val classId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                val binding = fragment.binding!!
                val question = (binding as TarotQuestionBinding).question
                if (question != null) {
                    val healer = question.recommendHealer
                    if (healer != null) {
                        val context = fragment.requireContext()
                        Navigator.openPublicProfile(context, healer.guid)
                    }
                }
            }

            1 -> {
                val binding = fragment.binding!!
                val question = (binding as TarotQuestionBinding).question
                if (question != null) {
                    val healer = question.recommendHealer
                    if (healer != null) {
                        val guid = healer.guid
                        Analytics.dispatchEvent("draw_card_AI_recommend_healer_click", StringUtils.buildParams(guid, "healerId", "target_id", guid), true)
                        val activity = fragment.requireActivity()
                        val fragmentManager = activity.supportFragmentManager
                        // When the activity's fragment manager is already destroyed, no sheet is
                        // shown and the click is ignored.
                        if (!fragmentManager.isDestroyed) {
                            val findFragmentByTag = fragmentManager.findFragmentByTag("BookASessionReportBottomDialogFragment")
                            // The tag lookup keeps repeated clicks from stacking booking sheets:
                            // if one is already attached under this tag, nothing new is shown.
                            if (findFragmentByTag != null) {
                                val bookASessionReportBottomDialogFragment = findFragmentByTag as? BookASessionReportBottomDialogFragment
                            } else {
                                // showNow commits the transaction at once, so the tag is already
                                // findable when the very next click arrives.
                                app.binding.BookSessionFactory.create(healer.guid, healer.username, "tarot").showNow(fragmentManager, "BookASessionReportBottomDialogFragment")
                            }
                        }
                    }
                }
            }

            2 -> {
                // onResetSpread may be unset, in which case this click does nothing.
                val callback = fragment.onResetSpread
                if (callback != null) {
                    callback.invoke()
                }
            }

            else -> {
                val activity = fragment.requireActivity()
                val binding = fragment.binding!!
                activity.shareViewAsImage((binding as TarotQuestionBinding).contentFrame, withDormeRenLogo = true)
            }
        }
    }
}
