/*
 * Reuses the theme's surface colour as one shared Compose value.
 */
package app.theme

import theme.AppColors

/** Compose values of the check-in list: the block below its last item takes the list's surface colour. */
object ComposeUtils {
    val placeholderColor = AppColors.surface
}
