/*
 * Acts as the save handler for the course form, written as a plain () -> Unit object so it can be
 * passed directly as a click callback. With a non-empty title, it writes the kept chapters and the
 * current uploaded-PDF value into the shared request and hands that request to onSavedRequest.
 * With an empty title, it launches a coroutine that shows a toast and scrolls the list back to the
 * top.
 */
package app.callbacks

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dormeren.app.feat.course.entity.CourseChapterRequest
import com.dormeren.app.feat.course.entity.CreateCourseRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CourseActionLambda(
    private val request: CreateCourseRequest,
    private val scope: CoroutineScope,
    private val chapterList: SnapshotStateList<CourseChapterRequest>,
    private val onSavedRequest: (CreateCourseRequest) -> Unit,
    private val context: Context,
    private val columnState: LazyListState,
    private val uploadedPdf: MutableState<Any?>
) : () -> Unit {

    override fun invoke() {

        if(request.title.isNotEmpty()){

            // keep only chapters that have a description or a video
            val validChapters = chapterList
                .filter { it.description.isNotEmpty() || !it.video.isNullOrEmpty() }

            // The request gets its own list, so later edits to the snapshot state list do not
            // reach the saved chapters.
            request.chapters = ArrayList(validChapters)
            request.attachedPdfUrl = uploadedPdf.value as String?

            onSavedRequest.invoke(request)
        }else{
            // The launch is needed because requestTitleToast suspends while it scrolls the list.
            scope.launch {
                requestTitleToast(context, columnState)
            }
        }
    }

}
