/*
 * Extension functions on WebViewActivity. One fetches the current profile through the
 * ProfileRepository that Koin provides. The other shows a cancel/OK dialog that opens the wallet
 * when OK is chosen.
 */
package app.ui.compose

import android.content.Intent
import app.profile.remote.FetchProfileUserCoroutine
import app.profile.remote.ProfileRepository
import app.ui.dialog.ConfirmDialog
import com.dormeren.app.R
import com.dormeren.app.ui.WebViewActivity
import com.dormeren.app.ui.payment.WalletActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import org.koin.android.ext.android.get

// What the web page asks of its screen through WebViewJsBridge.

/** The signed-in user's profile as the server has it now (user/get-userinfo); null when the request fails. */
suspend fun WebViewActivity.loadProfile(): ProfileUser? {
    // Resolved from Koin on every call.
    val repository: ProfileRepository = get()
    return repository.executeRemote(FetchProfileUserCoroutine(repository)).data
}

/** Tells the user the page's purchase needs more coins and offers the wallet, where coins are bought. */
fun WebViewActivity.showInsufficientCoinDialog() {
    // Only a positive answer starts WalletActivity; a negative answer does nothing here.
    ConfirmDialog(
        this,
        getString(R.string.you_do_not_have_enough_coins),
        null,
        getString(R.string.cancel),
        getString(R.string.ok),
        true,
        true,
    ) { positive -> if (positive) startActivity(Intent(this, WalletActivity::class.java)) }.show()
}
