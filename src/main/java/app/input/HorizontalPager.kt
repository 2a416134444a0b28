/*
 * Copies a server wallet update's star count into UserSession; nothing else from the update is
 * applied.
 */
package app.input

import app.profile.ui.UserSession
import com.dormeren.app.feat.billing.entity.WalletUpdate

/** Applies wallet changes the server reports to the signed-in user's balances. */
object HorizontalPager {
    fun applyWalletUpdate(update: WalletUpdate) {
        UserSession.setStars(update.stars)
    }
}
