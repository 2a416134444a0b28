package app.share

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import io.branch.referral.BranchError
import org.json.JSONObject

/**
 * The share helpers of ShareUtils.kt under the name their callers use (ShareUtils.x(context, ...)),
 * each passing straight through to the extension function of the same name.
 */
object ShareUtils {
    @JvmStatic
    fun showLoading(context: Context, isShow: Boolean) = context.showLoading(isShow)

    @JvmStatic
    fun sendShareText(context: Context, shareText: String) = context.sendShareText(shareText)

    @JvmStatic
    suspend fun buildShareLink(
        context: Context,
        shareType: ShareType,
        feedId: String? = null,
        title: String? = null,
        description: String? = null,
        imageUrl: String? = null,
        sharePage: String? = null
    ): String? = context.buildShareLink(shareType, feedId, title, description, imageUrl, sharePage)

    @JvmStatic
    fun launchShare(activity: ComponentActivity, shareType: ShareType, feedId: String?, title: String?, desc: String?, image: String?) =
        activity.launchShare(shareType, feedId, title, desc, image)

    @JvmStatic
    fun shareFromActivity(activity: AppCompatActivity, shareType: ShareType) = activity.shareFromActivity(shareType)

    @JvmStatic
    fun shareLive(activity: ComponentActivity, live: SimpleBroadcast) = activity.shareLive(live)

    @JvmStatic
    fun parseBranchShare(obj: JSONObject?, error: BranchError?) = app.share.parseBranchShare(obj, error)

    /** True when Branch took [url] as one of its links. */
    @JvmStatic
    suspend fun initBranchSession(activity: FragmentActivity, url: String?): Boolean =
        app.share.initBranchSession(activity, url) != null
}
