/*
 * Holds the primary theme color as a packed Compose Color long.
 */
package app.text.span;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ThemeColors {

    public static final long primaryColor = ColorKt.Color(4287481447L);
}
