/*
 * Builds one editable chapter row directly over a mutable CourseChapterRequest. The description is
 * copied into local Compose state for the text field. Deletion and media picking go back to the
 * caller with the same chapter object. The media label reads the chapter's fields, so it changes
 * only when the row recomposes.
 */
package app.course

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.callback.MultiCallback
import app.compose.text.AppText
import app.text.span.AppFonts
import com.dormeren.app.R
import com.dormeren.app.feat.course.entity.CourseChapterRequest
import theme.AppColors

/**
 * One chapter of the course form, numbered from [index]: its description (written into [chapter] by MultiCallback 4), its media
 * (a tap asks [onAddMediaRequest] for it) and a delete icon ([onDeleteChapter]).
 */
@Composable
fun ChapterItemRow(
    onDeleteChapter: (CourseChapterRequest) -> Unit,
    onAddMediaRequest: (CourseChapterRequest) -> Unit,
    index: Int,
    chapter: CourseChapterRequest
) {
    // Keyed on the chapter, so typed text survives recomposition, and a different chapter object
    // starts from its own description. Changes made to chapter.description elsewhere are not
    // picked up while the same chapter stays.
    val description = remember(chapter) { mutableStateOf(chapter.description) }
    Column(modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The index is zero-based and shown from 1: index 0 reads "1".
            AppText(
                text = "${index + 1}",
                modifier = Modifier.weight(1f),
                color = AppColors.TextPrimary,
                fontSize = 16.sp,
                fontFamily = AppFonts.regular
            )
            Image(
                painter = painterResource(R.drawable.ic_delete),
                contentDescription = null,
                modifier = Modifier.size(24.dp).clickable { onDeleteChapter(chapter) }
            )
        }
        // The field shows only description.value, so the text on screen changes only as far as the
        // callback updates that state.
        OutlinedTextField(
            value = description.value,
            onValueChange = MultiCallback(chapter, description, 4),
            label = { Text(stringResource(R.string.description_of_the_chapter)) },
            modifier = Modifier.padding(top = 8.dp).fillMaxWidth()
        )
        // The whole row, not just the icon, asks for media.
        Row(
            modifier = Modifier.padding(top = 8.dp).fillMaxWidth().clickable { onAddMediaRequest(chapter) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_video_camera),
                contentDescription = null,
                modifier = Modifier.size(32.dp).padding(4.dp)
            )
            // The uploaded video name wins over the bound media's file name; with neither, the
            // label is empty.
            AppText(
                text = chapter.video ?: chapter.bindMedia?.fileName.orEmpty(),
                color = AppColors.TextPrimary,
                fontSize = 14.sp,
                fontFamily = AppFonts.regular,
                maxLines = 1
            )
        }
    }
}
