/*
 * A click listener that dismisses its dialog and then passes control to the supplied callback or,
 * when there is none, to the app's navigator.
 */
package exchange

import android.app.Dialog
import android.view.View
import androidx.activity.ComponentActivity
import app.media2.Navigator

/**
 * The Exchange button of the "not enough coins" dialog (kind 1): closes the dialog and runs the
 * caller's [callback], or, without one, opens the payment page on its exchange tab, where coins
 * are got.
 */
class CoinExchangeClickListener(
    private val callback: (() -> Unit)?,
    private val activity: ComponentActivity,
    private val dialog: Dialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The dismissal comes first on both paths, so the dialog never stays open behind the
        // callback's work or the opened page.
        dialog.dismiss()
        if (callback != null) callback.invoke()
        else Navigator.openUrl(activity, "https://www.app.example/Payment?type=default&exchange=1")
    }
}
