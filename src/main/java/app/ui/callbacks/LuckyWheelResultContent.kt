package app.ui.callbacks

import androidx.compose.runtime.Composable
import com.dormeren.app.feat.luckyWheel.entity.LuckyWheelResult
import support.ComposeSupport

/**
 * The result dialog's content: ComposeContentLambda 0's call, whose two actions (TargetActionLambda
 * 0 and 1 on the dialog) are the dialog's own, DialogAction 0 and 1.
 */
@Composable
fun LuckyWheelResultContent(dialog: ResultDialog) =
    ComposeSupport.luckyWheelResult(DialogAction(dialog, 0)::invoke, DialogAction(dialog, 1)::invoke, dialog.data as LuckyWheelResult)
