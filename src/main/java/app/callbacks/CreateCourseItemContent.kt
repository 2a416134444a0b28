/*
 * Composes the footer of the create-course list: a DeleteConfirmScreen fed with the current
 * uploaded-PDF value, followed by the save button. The button's click handler is a
 * CourseActionLambda built from the same request, chapter list, state, scope and list state. That
 * handler keeps the MutableState itself, so saving reads uploadedPdf when the button is clicked,
 * not when the footer is composed.
 */
package app.callbacks

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.DeleteConfirmScreen
import button.ActionButton
import com.dormeren.app.R
import com.dormeren.app.feat.course.entity.CourseChapterRequest
import com.dormeren.app.feat.course.entity.CreateCourseRequest
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun LazyItemScope.CreateCourseItemContent(
    callbackHost: (android.net.Uri) -> Unit,
    onBack: () -> Unit,
    uploadedPdf: MutableState<Any?>,
    request: CreateCourseRequest,
    scope: CoroutineScope,
    chapterList: SnapshotStateList<CourseChapterRequest>,
    onSavedRequest: (CreateCourseRequest) -> Unit,
    context: Context,
    columnState: LazyListState
) {

    // Reading uploadedPdf.value here during composition makes this content recompose whenever the
    // picked PDF changes.
    DeleteConfirmScreen(
        host = callbackHost,
        onBack = onBack,
        desc = uploadedPdf.value
    )

    // A fresh CourseActionLambda is created on each recomposition, which is harmless because it
    // only holds references to state owned elsewhere.
    ActionButton(
        text = stringResource(R.string.save_course),
        modifier = Modifier
            .padding(top = 24.dp, bottom = 16.dp)
            .fillMaxWidth()
            .height(48.dp),
        onClick = CourseActionLambda(
            request,
            scope,
            chapterList,
            onSavedRequest,
            context,
            columnState,
            uploadedPdf
        )
    )
}
