/*
 * Builds the course product form as Compose state around one CreateCourseRequest. screen parses
 * the JSON and hands Form an optional request together with the save action. Form keeps the
 * chapters, the PDF slot, the loading flag and the upload progress in remembered state. Three
 * LaunchedEffects do the work: one fills the chapters, and two upload a picked video or PDF when
 * their slot changes. ChapterListContent draws the list and writes back into that same state.
 */
package course

import actions.ForwardingAction
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.callbacks.ChapterListContent
import app.callbacks.ChapterListLambda
import app.callbacks.ChapterListSync
import app.callbacks.FileImportLambda
import app.callbacks.PdfPickerCallback
import app.callbacks.resolveUploadUri
import app.compose.callback.MultiCallback
import app.compose.util.LoadingIndicator
import app.format.JsonUtils
import app.ui.compose.CourseDataLoader
import app.upload.ServiceHolder
import app.upload.UploadRepository
import com.dormeren.app.feat.course.CreateCourseProductActivity
import com.dormeren.app.feat.course.entity.CourseChapterRequest
import com.dormeren.app.feat.course.entity.CreateCourseRequest
import kotlinx.coroutines.CoroutineScope
import logging.Logger2
import java.io.File

/** The course product form: the course's title and description, up to ten chapters, a PDF and the save button. */
object CreateCourseForm {

    /**
     * CreateCourseProductActivity's content (ScreenContent kind 2): the form over the course in [json], whose
     * save hands the course back to the activity's caller (ForwardingAction 9). Null or empty JSON, or JSON that
     * fails to parse (only logged), shows the form without prefilled values.
     */
    fun screen(activity: CreateCourseProductActivity, json: String?): @Composable () -> Unit = {
        val onSubmit = remember(activity) { ForwardingAction(activity, 9) }
        val request = remember(json) {
            // Remembered per json string, so parsing runs once for each value, not on every
            // recomposition.
            var parsed: CreateCourseRequest? = null
            if (json != null && json.isNotEmpty()) {
                try {
                    parsed = JsonUtils.getGson().fromJson(json, CreateCourseRequest::class.java)
                } catch (e: Exception) {
                    // The exception stops here after logging and never reaches the composition.
                    Logger2.log("e = $e")
                }
            }
            parsed
        }
        Form(onSubmit, request)
    }

    /**
     * [request]'s chapters fill the list; with no request, the healer's saved chapters load from the server
     * (CourseDataLoader). A chapter's picked video and the picked PDF are uploaded (FileImportLambda) and kept by
     * their uploaded paths. Saving passes the course, with its chapters and PDF, to [onSubmit].
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Form(onSubmit: (Any?) -> Unit, request: CreateCourseRequest?) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val columnState = rememberLazyListState()
        // Every state below is keyed on course, so a new request resets the chapters, the PDF and
        // the loading flag together.
        val course = remember(request) { request ?: CreateCourseRequest() }
        val chapterList = remember(course) { mutableStateListOf<CourseChapterRequest>() }
        // Holds the request's PDF value, an uploaded path, a Uri right after picking, or null once
        // removed; the PDF effect acts only on a Uri.
        val uploadedPdf = remember(course) { mutableStateOf<Any?>(course.attachedPdfUrl) }
        // Loading starts true only when there is no request, because only then do the chapters
        // come from the server.
        val loading = remember(course) { mutableStateOf(request == null) }
        // The uploader and the progress are kept across requests, and both uploads share this one
        // progress counter.
        val uploader = remember { UploadRepository() }
        val progress = remember { mutableIntStateOf(0) }
        val uploadVideoWork = remember { mutableStateOf<Any?>(null) }
        // A chapter's video picked in the gallery (MultiCallback 5) is uploaded; its path becomes the chapter's video.
        LaunchedEffect(uploadVideoWork.value) {
            // The safe cast lets a null value, or one that isn't a chapter, skip the upload; a
            // chapter with no bound media skips it too.
            val chapter = uploadVideoWork.value as? CourseChapterRequest
            val media = chapter?.bindMedia
            if (chapter != null && media != null) {
                // When the upload finishes, the chapter is looked up again by equality. If no
                // equal chapter is left, for example because it was deleted meanwhile, the index
                // is -1 and nothing is written back.
                FileImportLambda({ File(media.realPath) }, uploader, "video", { path ->
                    val index = chapterList.indexOf(chapter)
                    // The chapter is swapped for a copy instead of being changed in place, so the
                    // snapshot list sees the change and recomposes.
                    if (path != null && index != -1) chapterList[index] = chapter.copy(video = path)
                }, progress, scope).upload()
            }
        }
        LaunchedEffect(course) {
            // Without a request, CourseDataLoader gets the list, cast to SnapshotStateList<Any>,
            // and the loading flag. With a request, ChapterListSync is cast to a suspending block
            // and run in this effect's scope.
            if (request == null) {
                CourseDataLoader(ServiceHolder(), chapterList as SnapshotStateList<Any>, loading).run()
            } else {
                (ChapterListSync(course, chapterList, null) as suspend CoroutineScope.() -> Unit)(this)
            }
        }
        // A picked PDF (a Uri, after the size check) is uploaded; its path replaces it.
        LaunchedEffect(uploadedPdf.value) {
            val picked = uploadedPdf.value
            // Only a Uri starts an upload. Writing the uploaded path back into the same slot
            // therefore restarts this effect without uploading again.
            if (picked is Uri) {
                FileImportLambda({ resolveUploadUri(picked, context) }, uploader, "pdf", { uploadedPdf.value = it }, progress, scope).upload()
            }
        }
        LazyColumn(state = columnState, modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            if (loading.value) {
                // While loading is true, the loader is the first item, above the chapters.
                item { LoadingIndicator(Modifier.fillMaxWidth()) }
            }
            // Adding a chapter appends an empty CourseChapterRequest. Removing the PDF only clears
            // the slot, which restarts the PDF effect, and that effect does nothing for null.
            ChapterListContent(
                chapterList,
                course,
                onDeleteChapter = ChapterListLambda(chapterList),
                onAddMediaRequest = MultiCallback(context, uploadVideoWork, 5),
                onAddChapter = { chapterList.add(CourseChapterRequest()) },
                onAddPdfRequest = PdfPickerCallback(scope, context, uploadedPdf),
                onDeletePdfRequest = { uploadedPdf.value = null },
                uploadedPdf = uploadedPdf,
                scope = scope,
                onSavedRequest = onSubmit,
                context = context,
                columnState = columnState,
            )
        }
    }
}
