/*
 * Wraps the shared TopBar in the app's dark background and gives it a white 18 sp title in the
 * title font. CommonTopBar builds on it and adds an optional back arrow in the actions slot. That
 * arrow finishes whatever activity findAppCompatActivity finds from the composition's context.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.dispatch.findAppCompatActivity
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import app.text.span.AppFonts
import com.dormeren.app.R
import topbar.TopBar

/** A screen's top bar, on the app's dark page colour, with its [title] as text and the [actions] at the end. */
@Composable
fun AppTopBar(title: String, actions: @Composable RowScope.() -> Unit = {}) {
    Box(modifier = Modifier.background(colorResource(R.color.c_bg))) {
        TopBar(
            title = { Text(text = title, color = Color.White, fontSize = 18.sp, fontFamily = AppFonts.title) },
            actions = actions
        )
    }
}

/** [AppTopBar] with [title]; with [showBack], a back arrow at the end that finishes the screen's activity. */
@Composable
fun CommonTopBar(title: String, showBack: Boolean) {
    // Read during composition, because a composition local cannot be read inside the click lambda.
    val context = LocalContext.current
    AppTopBar(title) {
        // When showBack is false, the actions slot stays empty.
        if (showBack) Text(text = "←", color = Color.White, fontSize = 22.sp, modifier = Modifier.clickable { findAppCompatActivity(context).finish() })
    }
}
