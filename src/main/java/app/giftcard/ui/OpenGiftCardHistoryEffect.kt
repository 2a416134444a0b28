/*
 * Finds the activity behind the given context, then opens the gift card attached to a history
 * entry in that activity.
 */
package app.giftcard.ui

import android.content.Context
import app.dispatch.findAppCompatActivity
import com.dormeren.app.feat.giftCard.entity.GiftCardHistory
import resources.StringResources

suspend fun openGiftCardHistoryEffect(history: GiftCardHistory, context: Context) {
    val appCompatActivity = context.findAppCompatActivity()
    StringResources.openGiftCard(history.giftCard, appCompatActivity)
}
