/*
 * Applies a picked media item as its kind selects; only kind 10 acts, and any other kind leaves
 * the media unused.
 */
package actions

import androidx.compose.runtime.MutableState
import com.dormeren.app.feat.course.entity.CourseChapterRequest
import com.luck.picture.lib.entity.LocalMedia

/**
 * A picked media's callback; [kind] picks what is done with it. Kind 10: the video picked for a chapter ([target]) is
 * bound to it and the chapter becomes [work]'s value, the upload the course form runs.
 */
class ActionCallback(private val target: Any?, private val work: MutableState<Any?>, private val kind: Int) : (LocalMedia) -> Unit {
    override fun invoke(media: LocalMedia) {
        when (kind) {
            10 -> {
                val chapter = target as CourseChapterRequest
                // The media is bound before the chapter is published, so whoever observes work
                // sees the chapter with its media.
                chapter.bindMedia = media
                work.value = chapter
            }
        }
    }
}
