/*
 * A facade over the top-level share functions. Each @JvmStatic method turns the extension receiver
 * into an explicit first parameter, so Java can call ShareUtils.x(...) as a plain static method.
 * The Of import aliases keep every call pointing at the top-level function rather than at this
 * object's member of the same name.
 */
package app.share

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.dormeren.app.ui.profile.entity.SimpleUser
import app.share.buildShareLink as buildShareLinkOf
import app.share.copyToClipboard as copyToClipboardOf
import app.share.initBranchSession as initBranchSessionOf
import app.share.launchShare as launchShareOf
import app.share.sendShareText as sendShareTextOf
import app.share.shareFromActivity as shareFromActivityOf
import app.share.shareLive as shareLiveOf
import app.share.shareProfile as shareProfileOf
import app.share.showLoading as showLoadingOf

/**
 * The share functions of ShareUtils.kt called as `ShareUtils.x(receiver, ...)` (the form the callers use,
 * Java ones included): each hands on to the function of the same name.
 */
object ShareUtils {
    @JvmStatic
    fun showLoading(context: Context, isShow: Boolean) = context.showLoadingOf(isShow)

    @JvmStatic
    fun sendShareText(context: Context, shareText: String) = context.sendShareTextOf(shareText)

    @JvmStatic
    fun copyToClipboard(context: Context, text: String) = context.copyToClipboardOf(text)

    @JvmStatic
    suspend fun buildShareLink(
        context: Context,
        shareType: ShareType,
        feedId: String? = null,
        title: String? = null,
        description: String? = null,
        imageUrl: String? = null,
        sharePage: String? = null
    ): String? = context.buildShareLinkOf(shareType, feedId, title, description, imageUrl, sharePage)

    /**
     * These parameters are nullable but have no defaults, so every caller passes each one, null
     * included.
     */
    @JvmStatic
    fun launchShare(activity: ComponentActivity, shareType: ShareType, feedId: String?, title: String?, desc: String?, image: String?) =
        activity.launchShareOf(shareType, feedId, title, desc, image)

    @JvmStatic
    fun shareFromActivity(activity: AppCompatActivity, shareType: ShareType) = activity.shareFromActivityOf(shareType)

    @JvmStatic
    fun shareLive(activity: ComponentActivity, live: SimpleBroadcast) = activity.shareLiveOf(live)

    @JvmStatic
    fun shareProfile(activity: FragmentActivity, profile: SimpleUser) = activity.shareProfileOf(profile)

    /**
     * The top-level function takes the same parameters, not a receiver. Without the alias, this
     * call would resolve to this member and call itself.
     */
    @JvmStatic
    suspend fun initBranchSession(activity: FragmentActivity, url: String?): String? = initBranchSessionOf(activity, url)
}
