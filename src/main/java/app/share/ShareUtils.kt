/*
 * Creates share links and hands them to the system share sheet, and also handles clipboard copy,
 * view-to-image rendering and Branch session data. buildShareLink is the centre: feed-detail and
 * live shares with a feed id ask the server through requestShareUrl, and every other share builds
 * a Branch short link from the signed-in user's metadata. Both routes show the loading dialog
 * through showLoading while they run. Entry points such as shareProfile and shareAlleriaToFriends
 * resolve a link and then pass it to sendShareText. When Branch reports that a link was clicked,
 * parseBranchShare turns the click data into an entity and passes it on to the main activity.
 */
package app.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.analytics2.Analytics
import app.chat2.BranchInitCallback
import timber.log.Timber
import app.dispatch.findAppCompatActivityOrNull
import app.dispatch.showInfoToast
import app.dispatch.showWarningToast
import app.format.JsonUtils
import logging.Logger2
import app.network.api.FetchUser
import app.network.api.UserApiRepository
import io.branch.referral.PrefHelper
import app.profile.ui.UserSession
import kotlinx.coroutines.CoroutineScope
import app.screen.dp
import io.branch.referral.BranchError
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.base.IActivity
import com.dormeren.app.feat.referral.entity.ShareUrlResponse
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.dormeren.app.utils.share.BranchShareEntity
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.LinkProperties
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.koin.android.ext.android.inject

/**
 * The copy is confirmed with a message shown through the warning-toast helper.
 */
fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("Dormeren", text))
    val msg = resources.getString(R.string.im_msg_copy_success)
    showWarningToast(msg)
}

suspend fun Context.buildShareLink(
    shareType: ShareType,
    feedId: String? = null,
    title: String? = null,
    description: String? = null,
    imageUrl: String? = null,
    sharePage: String? = null
): String? {
    // Only feed-detail and live shares whose feedId is neither null nor empty take the server
    // route. For example, shareLive with a channelId and LiveShareType returns requestShareUrl's
    // url. A null or empty feedId falls through to a Branch link.
    if (!feedId.isNullOrEmpty() && (shareType == ShareTypeFeedDetail || shareType == LiveShareType)) {
        showLoading(true)
        val shareUrl = requestShareUrl(feedId, shareType.label)
        showLoading(false)
        return shareUrl
    }
    showLoading(true)
    // suspendCoroutine waits for a single resume, and every path below ends with one: a link from
    // the callback, or null after a Branch error, a caught exception or a missing user.
    val shareUrl = suspendCoroutine { continuation ->
        val accountEntity = UserSession.currentUser()
        // When no user is signed in, no link is built; the share is logged as user_null and the
        // result is null.
        if (accountEntity != null) {
            try {
                val metadata = ContentMetadata()
                // The metadata always carries the share type's label and the user's name and guid;
                // feedId and share_page are added only when they are given.
                metadata.addCustomMetadata("linkPage", shareType.label)
                metadata.addCustomMetadata("userName", accountEntity.username)
                metadata.addCustomMetadata("userId", accountEntity.guid)
                if (feedId != null) {
                    metadata.addCustomMetadata("feedId", feedId)
                }
                if (sharePage != null) {
                    metadata.addCustomMetadata("share_page", sharePage)
                }
                val branchUniversalObject = BranchUniversalObject()
                // The canonical identifier is the sharing user's guid, not the feed id.
                branchUniversalObject.setCanonicalIdentifier(accountEntity.guid)
                branchUniversalObject.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                branchUniversalObject.setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                branchUniversalObject.setContentMetadata(metadata)
                // Null or empty title, description and image are left unset on the object.
                if (!title.isNullOrEmpty()) {
                    branchUniversalObject.setTitle(title)
                }
                if (!description.isNullOrEmpty()) {
                    branchUniversalObject.setContentDescription(description)
                }
                if (!imageUrl.isNullOrEmpty()) {
                    branchUniversalObject.setContentImageUrl(imageUrl)
                }
                val linkProperties = LinkProperties()
                linkProperties.addControlParameter("\$ios_deepview", "dormeren_[test]_deepview_ctu")
                linkProperties.addControlParameter("\$android_deepview", "dormeren_[test]_deepview_ctu")
                linkProperties.addControlParameter("\$ios_passive_deepview", "dormeren_[test]_deepview_ctu")
                // Branch's link callback (R8 had merged it into CoreHelper as kind 25): an invite
                // share puts the description before the link; an error resumes with null.
                val callback = Branch.BranchLinkCreateListener { link, error ->
                    if (error == null) {
                        if (!description.isNullOrEmpty() && (shareType == ShareTypeInvite || shareType == ShareTypeInviteAlt)) {
                            continuation.resume("$description $link")
                        } else {
                            continuation.resume(link)
                        }
                    } else {
                        Timber.d("create branchShare, code=${error.errorCode} .. msg=${error.message}")
                        Analytics.logShare("error.code(${error.errorCode}):${error.message}")
                        continuation.resume(null)
                    }
                }

                // When Branch's stored bnc_tracking_state flag is true, the short URL is fetched
                // directly with getShortUrl and fed to the same callback with a null error.
                // Otherwise generateShortUrl calls the callback later. Because both paths go
                // through the callback, the invite-prefix rule applies to each.
                val pref = PrefHelper.getInstance(this)
                val trackingEnabled = pref.getBool("bnc_tracking_state")

                if (trackingEnabled) {
                    val shareLink = branchUniversalObject.getShortUrl(this, linkProperties)
                    callback.onLinkCreate(shareLink, null)
                } else {
                    // 创建短链接，用回调处理结果
                    branchUniversalObject.generateShortUrl(this, linkProperties, callback)
                }
            } catch (e: Exception) {
                // Any exception while building the link is logged with a catch- prefix and resumes
                // with null.
                e.printStackTrace()
                Analytics.logShare("catch-${e.message}")
                continuation.resume(null)
            }
        } else {
            Analytics.logShare("user_null")
            continuation.resume(null)
        }
    }
    // The dialog shown before the suspension is hidden whether the link came back or is null.
    showLoading(false)
    return shareUrl
}

/**
 * The call runs on the IO dispatcher with the feed id as contentId and the share type's label as
 * contentType. If the result asks for an error toast, its message is shown. The function returns
 * data's url, or null when there is no data.
 */
suspend fun requestShareUrl(feedId: String, label: String): String? {
    val result = withContext(Dispatchers.IO) {
        createShareUrlCall(contentId = feedId, contentType = label)
    }
    if (result.shouldToastError()) {
        result.message?.let { showInfoToast(it) }
    }
    result.resultOk()
    val data: ShareUrlResponse? = result.data
    return data?.url
}

/**
 * Width and height default to the view's current size, and bottom padding and logo size default to
 * 16 dp.
 */
fun ComponentActivity.shareViewAsImage(
    contentView: View,
    width: Int = contentView.width,
    height: Int = contentView.height,
    bottomPadding: Int = dp(16),
    logoSize: Int = dp(16),
    withDormeRenLogo: Boolean = false,
    backgroundResId: Int? = null
) {
    lifecycleScope.launch {
        val bitmap = try {
            withContext(Dispatchers.IO) {

                // setIsShareDormeRen is called twice; the later call with withDormeRenLogo is the
                // one that takes effect.
                val shareImage: ShareImage = ImageLoader.getInstance().createShareImage(contentView)
                    .setImageWidth(width)
                    .setImageHeight(height)
                    .setIsShareDormeRen(false)
                    .setDormeRenLogoHeight(logoSize)
                    .setDormeRenLogoWidth(logoSize)
                    .setBottomPadding(bottomPadding)
                    .setIsShareDormeRen(withDormeRenLogo)
                    .apply {
                        // A non-null backgroundResId turns off the default background and uses
                        // that resource; null keeps the default background.
                        backgroundResId?.let {
                            setIsUseDefaultBg(false)
                            setBackgroundImageResId(it)
                        } ?: run {
                            setIsUseDefaultBg(true)
                        }
                    }
                    .build()
                // The bitmap is sized from the built ShareImage's width and height, and the share
                // image is drawn onto it through a Canvas.
                Bitmap.createBitmap(
                    shareImage.width,
                    shareImage.height,
                    Bitmap.Config.ARGB_8888
                ).also { out ->
                    val canvas = Canvas(out)

                    shareImage.draw(canvas)
                }
            }
        } catch (e: Exception) {
            // Any failure while building or drawing the image, including a zero size, yields null
            // instead of crashing the coroutine.
            e.printStackTrace()
            null
        }
    }
}

/**
 * The extras are written into the activity's own intent before init, so they stay on that intent
 * afterwards. The function suspends until BranchInitCallback resumes the continuation.
 */
suspend fun initBranchSession(activity: FragmentActivity, url: String?): String? {
    return suspendCoroutine { continuation ->
        val intent = activity.intent
        intent.putExtra("branch_force_new_session", true)
        intent.putExtra("branch_used", false)
        // A null url leaves the session without data.
        val refData = url?.let { Uri.parse(it) }
        val builder = Branch.sessionBuilder(activity).apply {
            this.withCallback(BranchInitCallback(continuation))
            refData?.let { this.withData(it) }
        }
        builder.init()
    }
}

/**
 * Returns null when there is a Branch error, when obj is null, or when +clicked_branch_link is not
 * true. Otherwise it parses the whole JSON into a BranchShareEntity; a parse failure is logged and
 * gives null.
 */
fun parseBranchShare(obj: JSONObject?, error: BranchError?): BranchShareEntity? {
    if (null != error) {
        return null
    }

    var branchEvent: BranchShareEntity? = null
    if (obj?.optBoolean("+clicked_branch_link") == true) {
        val json = obj.toString()
        if (json.isNotEmpty()) {
            try {
                branchEvent = JsonUtils.fromJson(json, BranchShareEntity::class.java)
            } catch (e: Exception) {
                Logger2.e("e = $e")
            }
        }
        val event = branchEvent
        if (null != event) {
            // When the reference still holds an activity, that activity is cast to MainActivity
            // and receives the event with 0L. When it holds none, the event is only returned.
            App.mainActivityRef?.get()?.let {
                (it as MainActivity).shareBranchEvent(event, 0L)
            }
        }
    }
    return branchEvent
}

fun ComponentActivity.launchShare(
    shareType: ShareType,
    feedId: String?,
    title: String?,
    desc: String?,
    image: String?,
) {
    // Builds the link, rewards a feed share (check-in) or counts a live share, then sends the link.
    lifecycleScope.launch { shareRewardRefresh(this, this@launchShare, shareType, feedId, title, image, desc) }
}

/**
 * 这是完全通用的分享调用方式
 */
fun AppCompatActivity.shareFromActivity(shareType: ShareType) {
    // The shared content is not tied to any feed, title, description or image.
    launchShare(
        shareType = shareType,
        feedId = null,
        title = null,
        desc = null,
        image = null,
    )
}

fun ComponentActivity.shareLive(live: SimpleBroadcast) {
    // A liveType of 21 maps to LiveShareType, and every other value maps to ShareTypeFeedDetail.
    // In both cases the channelId is passed as the feed id.
    val defaultShareType = when (live.liveType) {
        21 -> LiveShareType
        else -> ShareTypeFeedDetail
    }
    launchShare(
        shareType = defaultShareType,
        feedId = live.channelId,
        title = live.title,
        desc = live.description,
        image = live.coverImage,
    )
}

fun FragmentActivity.shareProfile(profile: SimpleUser) {
    showLoading(true)
    // Koin's inject is a lazy delegate, so the repository is resolved on its first use inside the
    // coroutine.
    val userRepository: UserApiRepository by inject()
    lifecycleScope.launch {
        val res = withContext(Dispatchers.IO) {
            userRepository.execute(FetchUser(userRepository, profile.guid))
        }
        // The profile URL from the server is preferred. Only when res.data or its url is null is a
        // Branch profile link built, with the user's guid as the feed id.
        val url = res.data?.url
            ?: this@shareProfile.buildShareLink(
                ProfileShareType,
                feedId = profile.guid,
                title = profile.username,
                description = getString(R.string.share_profile_desc),
                imageUrl = profile.reachableAvatar
            )
        // The loading dialog is hidden; when no URL is available the share is dropped.
        showLoading(false)
        url ?: return@launch
        // isActive is checked against the launched coroutine, so a cancelled share does not open
        // the chooser.
        if (isActive) { sendShareText(url) }
    }
}

/**
 * The text is sent as a plain-text ACTION_SEND intent through a chooser titled with the share
 * string.
 */
fun Context.sendShareText(shareText: String) {
    val sendIntent = Intent()
    sendIntent.action = Intent.ACTION_SEND
    sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
    sendIntent.type = "text/plain"
    startActivity(Intent.createChooser(sendIntent, getString(R.string.share)))
}

/**
 * This acts only when the context resolves to an AppCompatActivity that implements IActivity;
 * otherwise the call does nothing.
 */
fun Context.showLoading(isShow:Boolean) {
    (findAppCompatActivityOrNull(this) as? IActivity)?.showLoadingDialogDefault(isShow)
}

/**
 * Share referral link to invite friends to get alleria reports
 */
fun CoroutineScope.shareAlleriaToFriends(context: Context) {
    // Because the type is ShareTypeInviteAlt and the description is not empty, the callback puts
    // the description before the link. For example, description D and link L give "D L".
    launch {
        val shareLinkUrl = context.buildShareLink(
            shareType = ShareTypeInviteAlt,
            feedId = "",
            title = context.getString(R.string.app_name),
            description = context.getString(R.string.share_to_friends_to_get_2_free_alleria)
        ) ?: return@launch

        // The cancellation check runs after the suspending link build, before the share sheet is
        // opened.
        if (!isActive) return@launch
        context.sendShareText(shareLinkUrl)
    }
}
