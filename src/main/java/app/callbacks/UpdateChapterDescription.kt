package app.callbacks

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dormeren.app.feat.course.entity.CourseChapterRequest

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
