/*
 * Draws a HealerQuery's title as white 16sp text in AppFonts.ysabeauFamily, inside a ColumnScope.
 */
package app.healer.handlers

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.text.span.AppFonts
import app.healer.HealerQuery

@Composable
fun ColumnScope.TabContent(message: HealerQuery, component: Int) {
    // Every value of component, 0 or otherwise, reaches the same renderTab call, so the output
    // does not depend on it.
    when (component) {
        0 -> renderTab(message)
        else -> renderTab(message)
    }
}

@Composable
private fun renderTab(message: HealerQuery) {
    Text(
        text = stringResource(ReportComponents.titleRes(message)),
        color = Color.White,
        fontSize = 16.sp,
        fontFamily = AppFonts.ysabeauFamily
    )
}
