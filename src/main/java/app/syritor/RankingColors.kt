package app.syritor

import androidx.compose.ui.graphics.Color
import theme.AppColors

/** The bar behind the current user's own ranking row, pinned at the bottom; its text is white. */
val CurrentUserBarColor: Color get() = AppColors.highlight
