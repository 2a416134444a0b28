/*
 * Turns a chapter's bound media into a File built from its real path, or returns null when no
 * media is bound.
 */
package app.callbacks

import com.dormeren.app.feat.course.entity.CourseChapterRequest
import java.io.File

internal suspend fun bindMediaFileLoader(
    chapter: com.dormeren.app.feat.course.entity.CourseChapterRequest
): File? {

    return chapter.bindMedia
        ?.let { media ->

            media.realPath.let { File(it) }
        }

}
