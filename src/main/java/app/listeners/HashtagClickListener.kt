package app.listeners

import kotlinx.coroutines.launch
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import mention.MentionHandler
import com.hendraanggrian.appcompat.socialview.SocialView
import app.post.callbacks.TagClickHandler
import app.prediction.RemovePartnerCoroutine
import app.ui.dialog.ConfirmCallback
import com.dormeren.app.feat.sys.entity.VersionInfo
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.payment.WalletActivity
import com.dormeren.app.ui.post.entity.HashTag
import com.dormeren.app.ui.post.entity.MentionUser
import com.dormeren.app.ui.predictions.entity.Partner
import com.dormeren.app.ui.predictions.horoscope.HoroscopeFragment

/**
 * Shared callback whose behaviour is chosen by [kind]; [first] and [second]
 * hold the objects that the selected behaviour works on.
 */
class HashtagClickListener(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int
) : SocialView.OnClickListener, ConfirmCallback, com.dormeren.app.widgets.CollapsableSocialTextView.ClickCallback {

    /**
     * Kind 3 resolves mentions, and every other kind resolves hashtags.
     */
    override fun onClick(view: SocialView, text: CharSequence) = onTabSelected(text.toString())

    /** A click on the collapsable caption's mention or hashtag, resolved as [onClick] does. */
    override fun onTabSelected(text: String) {
        when (kind) {
            3 -> {
                val name = text.toString()
                val users = first as List<MentionUser>
                // Only the first user with that exact name is checked; if its userId is null, the
                // partial match decides instead.
                var userId = users.firstOrNull { it.name == name }?.userId
                if (userId == null) {
                    // No exact match with an id: fall back to a partial name match.
                    val partialMatch = users.firstOrNull { it.name.contains(name, false) } ?: return
                    userId = partialMatch.userId
                }
                (second as MentionHandler).onMention(userId)
            }
            else -> {
                val name = text.toString()
                // Text with no hashtag of the same name is ignored.
                val hashTag = (first as List<HashTag>).firstOrNull { it.name == name }
                if (hashTag != null) {
                    (second as TagClickHandler).openTag(hashTag)
                }
            }
        }
    }

    // b(): kinds 0 and the rest: forwarding of shrunk library observers (bb.k_2, r6.a_2), left out (can't compile; README)
    // c(): kinds 8 and the rest: media3 track-selector internals, left out (can't compile; README)
    override fun onConfirm(confirmed: Boolean) {
        when (kind) {
            6 -> {
                val activity = second as MainActivity
                if (confirmed) {
                    val versionInfo = first as VersionInfo
                    val link = versionInfo.link
                    // A null or empty link falls back to the store page.
                    if (!link.isNullOrEmpty()) {
                        val intent = Intent("android.intent.action.VIEW")
                        intent.data = Uri.parse(versionInfo.link)
                        activity.startActivity(intent)
                    } else {
                        val intent = Intent("android.intent.action.VIEW")
                        intent.data = Uri.parse("market://details?id=com.example.app")
                        try {
                            activity.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // No app on the device can open the store page.
                        }
                    }
                    // Type 0 also finishes the main activity after opening the link.
                    if (versionInfo.type == 0) {
                        activity.finish()
                    }
                }
            }
            // This branch acts whether or not the dialog was confirmed, and skips opening the
            // wallet when already inside it.
            7 -> {
                val context = first as Activity
                val activity = second as MainActivity
                if (context !is WalletActivity) {
                    activity.startActivity(Intent(activity, WalletActivity::class.java))
                }
            }
            else -> {
                val fragment = first as HoroscopeFragment
                val partner = second as Partner
                if (confirmed) {
                    val viewModel = fragment.partnerViewModel
                    val partnerId = partner.partnerId
                    // A partner without an id is not removed.
                    if (!partnerId.isNullOrEmpty()) {
                        viewModel.scope.launch(block = RemovePartnerCoroutine(true, viewModel, partnerId, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                    }
                }
            }
        }
    }

    // o(): kinds 1 and the rest: CameraX surface-request internals, left out (can't compile; README)
}
