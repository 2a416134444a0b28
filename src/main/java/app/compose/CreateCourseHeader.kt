/*
 * Draws the heading and two text fields for a CreateCourseRequest. Each field is backed by a local
 * state seeded from the request and written through a CourseFieldUpdater, which takes the field
 * code (0 for the title, 1 for the description), the request and that state.
 */
package app.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.callbacks.CourseFieldUpdater
import app.compose.text.AppText
import app.text.span.AppFonts
import com.dormeren.app.R
import com.dormeren.app.feat.course.entity.CreateCourseRequest
import theme.AppColors

/** The course form's head: its title and the course's title and description fields, written into [request]. */
@Composable
fun CreateCourseHeader(request: CreateCourseRequest) {
    // Keyed on request, so a request that is not equal to the previous one reseeds both fields
    // from it; with the same request, typed text survives recomposition even though the request's
    // own fields are not observed.
    val title = remember(request) { mutableStateOf(request.title) }
    val description = remember(request) { mutableStateOf(request.description) }
    Column(modifier = Modifier.fillMaxWidth()) {
        AppText(
            text = stringResource(R.string.configure_course),
            modifier = Modifier.padding(top = 16.dp),
            color = AppColors.TextPrimary,
            fontSize = 16.sp,
            fontFamily = AppFonts.regular
        )
        OutlinedTextField(
            value = title.value,
            onValueChange = CourseFieldUpdater(0, request, title),
            label = { Text(stringResource(R.string.title)) },
            singleLine = true,
            modifier = Modifier.padding(top = 16.dp).fillMaxWidth()
        )
        // There is no singleLine here, so unlike the title, the description may wrap over several
        // lines.
        OutlinedTextField(
            value = description.value,
            onValueChange = CourseFieldUpdater(1, request, description),
            label = { Text(stringResource(R.string.add_a_description_to_your_course)) },
            modifier = Modifier.padding(top = 16.dp).fillMaxWidth()
        )
    }
}
