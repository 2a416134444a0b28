package app.callbacks

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dormeren.app.feat.course.entity.CourseChapterRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun updateChapterDescription(
    chapterList: SnapshotStateList<CourseChapterRequest>,
    chapter: com.dormeren.app.feat.course.entity.CourseChapterRequest,
    description: String
) {

    // indexOf matches by equals, so the first chapter equal to the given one is replaced.
    val index = chapterList.indexOf(chapter)

    // A chapter no longer in the list is ignored rather than added back.
    if (index != -1) {
        chapterList[index] = chapter.copy(description = description)
    }

}

/**
 * [updateChapterDescription] in the launchable form the course chapter callback (MultiActionLambda
 * kind 0) starts it in. The last argument (a continuation the callers pass as null) is not used.
 */
internal class UpdateChapterDescription(
    private val chapterList: SnapshotStateList<*>,
    private val chapter: CourseChapterRequest,
    private val description: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        updateChapterDescription(chapterList as SnapshotStateList<CourseChapterRequest>, chapter, description)
    }
}
