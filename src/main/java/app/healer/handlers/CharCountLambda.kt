package app.healer.handlers

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import app.text.span.AppFonts

/** Counter shown under the text field, e.g. "(12/300)". */
val CharCountLambda: @Composable ColumnScope.(String) -> Unit = {
    Text(
        text = "(" + it.length + "/300)",
        modifier = Modifier.align(Alignment.End).padding(end = 12.dp, bottom = 8.dp),
        color = AppColors.secondaryText,
        fontSize = 14.sp,
        fontFamily = AppFonts.body
    )
}
