/*
 * Composable that shows the purchase confirmation dialog by passing every argument unchanged to
 * MentionBinder.ConfirmPurchaseDialog.
 */
package app.purchase

import androidx.compose.runtime.Composable
import app.compose.callback.UiActionLambda
import style.PurchaseSuspend
import ui.MentionBinder

@Composable
fun PurchaseDialog(
    onDismissRequest: UiActionLambda,
    title: String,
    amount: Double,
    credits: Double,
    onConfirmPurchase: PurchaseSuspend
) = MentionBinder.ConfirmPurchaseDialog(onDismissRequest, title, amount, credits, onConfirmPurchase)
