/*
 * JvmStatic lets Java callers call openGiftCard on the class. Each call builds and shows a new
 * GiftCardDialog.
 */
package resources

import androidx.appcompat.app.AppCompatActivity
import app.giftcard.ui.GiftCardDialog
import com.dormeren.app.feat.giftCard.entity.GiftCard

/** The gift card screens' shared opener: shows [GiftCardDialog] for a card over an activity. */
object StringResources {
    @JvmStatic
    fun openGiftCard(giftCard: GiftCard, activity: AppCompatActivity) {
        GiftCardDialog(activity, giftCard).show()
    }
}
