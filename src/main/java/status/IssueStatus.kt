package status

import androidx.compose.ui.graphics.Color
import com.dormeren.app.feat.reportIssues.entity.Issues
import theme.AppColors

/**
 * The background of an issue's status pill: the accent while the issue is open to replies (status 2,
 * the one the chat screen lets the user answer), a light tint otherwise.
 */
fun statusColor(issues: Issues): Color = if (issues.status == 2) AppColors.accent else AppColors.selectedBackground
