/*
 * Opens a gift card in the activity found from the context, then runs onConfirm.
 */
package app.giftcard.ui

import android.content.Context
import app.billing.ui.ActionLambda
import app.dispatch.findAppCompatActivity
import com.dormeren.app.feat.giftCard.entity.GiftCard
import resources.StringResources

suspend fun redeemGiftCardEffect(giftCard: GiftCard, context: Context, onConfirm: ActionLambda) {
    val appCompatActivity = context.findAppCompatActivity()
    StringResources.openGiftCard(giftCard, appCompatActivity)
    // This runs as soon as openGiftCard returns; if openGiftCard throws, it is skipped.
    onConfirm.invoke()
}
