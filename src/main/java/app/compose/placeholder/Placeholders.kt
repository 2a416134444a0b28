/*
 * Hint texts for empty input fields, drawn from string resources in the secondary text colour.
 */
package app.compose.placeholder

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.text.span.AppFonts
import com.dormeren.app.R
import theme.AppColors

/** The hint of the tarot question field while it is empty. */
@Composable
fun QuestionPlaceholder() {
    Text(
        text = stringResource(R.string.tarot_question_input_hint_text),
        color = AppColors.SecondaryText,
        fontSize = 15.sp,
        fontFamily = AppFonts.Emphasis,
    )
}

/** The hint of the redeem code field while it is empty, in the field's own [style] greyed. */
@Composable
fun RedeemCodePlaceholder(style: TextStyle) {
    // copy keeps the field's size, font and other settings, so the hint lines up with typed text
    // and only the colour changes.
    Text(text = stringResource(R.string.redeem_code_placeholder), style = style.copy(color = AppColors.SecondaryText))
}
