/*
 * Fills a lazy list for course creation in a fixed order: a header built from the request, one row
 * per chapter, an add-chapter button, and a closing section that handles the PDF upload and
 * saving. Because chapterList is snapshot state, adding or deleting a chapter reruns this builder
 * and rebuilds the items.
 */
package app.callbacks

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.compose.CreateCourseHeader
import app.course.ChapterItemRow
import com.dormeren.app.feat.course.entity.CourseChapterRequest
import com.dormeren.app.feat.course.entity.CreateCourseRequest
import kotlinx.coroutines.CoroutineScope

fun LazyListScope.ChapterListContent(
    chapterList: SnapshotStateList<CourseChapterRequest>,
    request: CreateCourseRequest,
    onDeleteChapter: (CourseChapterRequest) -> Unit,
    onAddMediaRequest: (CourseChapterRequest) -> Unit,
    onAddChapter: () -> Unit,
    onAddPdfRequest: (Uri) -> Unit,
    onDeletePdfRequest: () -> Unit,
    uploadedPdf: MutableState<Any?>,
    scope: CoroutineScope,
    onSavedRequest: (CreateCourseRequest) -> Unit,
    context: Context,
    columnState: LazyListState
) {
    item { CreateCourseHeader(request) }
    // Each row gets its index and the same delete and media callbacks. The items have no keys, so
    // they are matched by position.
    chapterList.mapIndexed { index, chapter ->
        item {
            ChapterItemRow(
                onDeleteChapter,
                onAddMediaRequest,
                index,
                chapter
            )
        }
    }
    // The add button is only offered while fewer than ten chapters exist
    if (chapterList.size < 10) {
        // With nine chapters the button still shows. Once a tenth is added, size is 10 and the
        // button drops out of the list.
        item {
            ComposeSlot(onClick = onAddChapter)
        }
    }
    item {
        CreateCourseItemContent(
            onAddPdfRequest,
            onDeletePdfRequest,
            uploadedPdf,
            request,
            scope,
            chapterList,
            onSavedRequest,
            context,
            columnState = columnState
        )
    }
}
