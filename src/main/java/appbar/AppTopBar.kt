/*
 * Draws a top bar with a white title at a size the caller chooses, over the app's dark background,
 * with an optional 4 dp shadow. Unlike the other AppTopBar, it takes no actions.
 */
package appbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.text.span.AppFonts
import com.dormeren.app.R
import topbar.TopBar

/** A screen's top bar, on the app's dark page colour, with its [title] at [titleSize] sp; [elevated] casts a shadow under it. */
@Composable
fun AppTopBar(title: String, elevated: Boolean, titleSize: Int) {
    // The shadow is applied before the background so it is cast around the coloured box; 0 dp
    // draws no shadow.
    Box(modifier = Modifier.shadow(if (elevated) 4.dp else 0.dp).background(colorResource(R.color.c_bg))) {
        TopBar(title = { Text(text = title, color = Color.White, fontSize = titleSize.sp, fontFamily = AppFonts.title) })
    }
}
