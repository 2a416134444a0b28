/*
 * Composable for one list section title: black 18sp text with fixed padding.
 */
package app.challenge.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The title line above a section of the challenge screens' lists (TabLabelLambda's headers).
 */
@Composable
fun sectionHeader(title: String) {
    // Uses Material Text, not Material3 Text, with 16dp padding at the sides and 12dp above and
    // below.
    Text(
        title,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        color = Color.Black,
        fontSize = 18.sp
    )
}
