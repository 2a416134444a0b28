/*
 * Handles the post detail screen's data callbacks, with value choosing the branch: closing the
 * screen on a message, filling the header from a loaded Post, or showing the newest comment.
 * invoke returns Unit in every branch.
 */
package app.post.callbacks

import app.analytics2.Analytics
import java.util.Date
import util.ScreenUtils
import com.dormeren.app.ui.post.PostDetailActivity
import com.dormeren.app.ui.post.entity.Post
import com.dormeren.app.ui.post.entity.PostComment
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.functions.Function1

class PostDetailCallback(val activity: PostDetailActivity, val value: Int) : Function1<Any?, Any?> {

    override fun invoke(arg1: Any?): Any? {
        when (value) {
            0 -> {
                // Any message closes the activity.
                val message = arg1 as String
                activity.finish()
            }
            1 -> {
                val data = arg1 as Post?
                data?.let {
                    Analytics.logBrowsePost(it.postId)
                    activity.binding.setPost(it)
                    (activity.binding.postMedias.adapter as BindingAdapter).models = it.imageUrl
                    activity.binding.indicator.apply {
                        val radius = ScreenUtils.dpToPx(6f)
                        setSliderWidth(radius.toFloat())
                        setSliderHeight(ScreenUtils.dpToPx(6f).toFloat())
                        setupWithViewPager(activity.binding.postMedias)
                    }
                    // createdAt is in seconds and is scaled to milliseconds for Date; e.g. 86400
                    // becomes 86400000, one day after the epoch, shown as dd/MM/yyyy in the
                    // default locale.
                    val creationDate = it.createdAt * 1000L
                    val date = Date(creationDate)
                    activity.binding.titleView.text = SimpleDateFormat(
                        "dd/MM/yyyy",
                        Locale.getDefault()
                    ).format(date)
                }
            }
            else -> {
                val data = arg1 as List<*>?
                data?.let {
                    // Only the first comment is shown; a null or empty list, or a null first
                    // element, leaves latestComments as it was.
                    val comment = it.firstOrNull() as PostComment?
                    if (comment != null) {
                        activity.binding.latestComments.models = listOf(comment)
                    }
                }

            }
        }
        return Unit
    }
}
