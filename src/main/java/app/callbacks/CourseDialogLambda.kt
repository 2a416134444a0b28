package app.callbacks

import androidx.compose.runtime.Composable

import app.analytics2.DrawableUtils
import app.media.StringResources
import app.ui.EventBus
import com.dormeren.app.feat.course.entity.CourseChapterRequest

/**
 * Draws a course chapter, a media list or a dismissible dialog, depending on [kind].
 */
class CourseDialogLambda(
    private val kind: Int,
    private val target: Any?,
    private val index: Int
) {
    /**
     * target is cast by kind, so a mismatched pair throws ClassCastException while composing.
     */
    @Composable operator fun invoke() {
        when (kind) {
            0 -> DrawableUtils.CourseChapterItem(target as CourseChapterRequest, index)
            // The list cast is unchecked; elements of another type fail only when they are read.
            1  -> StringResources.MediaList(target as List<CourseChapterRequest>, index)
            else -> EventBus.DialogContent(target as (Any?) -> Any?, index)
        }
    }
}
