/*
 * A launch body that ignores its scope argument and suspends in redeemGiftCardEffect with the
 * card, context and confirm action captured at construction.
 */
package app.giftcard.ui

import android.content.Context
import app.billing.ui.ActionLambda
import com.dormeren.app.feat.giftCard.entity.GiftCard
import kotlinx.coroutines.CoroutineScope

/** Launch block that opens [giftCard] and then confirms through [onConfirm] ([redeemGiftCardEffect]). */
class RedeemGiftCardEffect(
    private val giftCard: GiftCard,
    private val context: Context,
    private val onConfirm: ActionLambda,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = redeemGiftCardEffect(giftCard, context, onConfirm)
}
