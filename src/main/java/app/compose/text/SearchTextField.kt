/*
 * Binds a BasicTextField to SearchState: every edit writes query straight back to the state, and
 * the keyboard's search key calls search(), so the field holds no text of its own. The decoration
 * box draws the rounded input background and stacks the placeholder and the real text in one Box.
 */
package app.compose.text

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.text.span.AppFonts
import theme.AppColors
import theme.AppShapes
import widgets.SearchState

/** One line of search text bound to [searchState]: its placeholder while empty, the search on the keyboard's search key. */
@Composable
fun SearchTextField(searchState: SearchState) {
    BasicTextField(
        value = searchState.query,
        onValueChange = { searchState.query = it },
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        textStyle = TextStyle(color = Color.Black, fontSize = 16.sp, fontFamily = AppFonts.body),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { searchState.search() }),
        decorationBox = { innerTextField ->
            Box(
                Modifier.fillMaxWidth().clip(AppShapes.input).background(AppColors.inputBackground)
                    .padding(horizontal = 12.dp, vertical = 10.dp)
            ) {
                // The placeholder is drawn before innerTextField, so the typed text sits above it;
                // it disappears once query is non-empty, that is, after the first typed character.
                if (searchState.query.isEmpty()) {
                    Text(text = searchState.placeholder, color = AppColors.textSecondary, fontSize = 16.sp, fontFamily = AppFonts.body)
                }
                // The decoration box must call innerTextField, or the editable text is never
                // drawn.
                innerTextField()
            }
        }
    )
}
