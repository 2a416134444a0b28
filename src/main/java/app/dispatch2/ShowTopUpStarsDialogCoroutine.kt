package app.dispatch2

import android.content.Context
import app.dispatch.findAppCompatActivity
import com.dormeren.app.ui.payment.TopUpStarsDialog
import kotlinx.coroutines.CoroutineScope

/**
 * 若 FragmentManager 未销毁且不存在 tag 为 "TopUpStarsDialog" 的 Fragment，
 * 则新建并显示 [TopUpStarsDialog]。
 */
fun showTopUpStarsDialogCoroutine(context: Context) {
    val supportFragmentManager = context.findAppCompatActivity().supportFragmentManager

    // A destroyed FragmentManager cannot show a dialog, so nothing is shown.
    if (!supportFragmentManager.isDestroyed) {
        val tag = "TopUpStarsDialog"
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        // If a fragment with the tag already exists, no second dialog is created.
        if (fragment != null) {
            fragment as? TopUpStarsDialog
        } else {
            TopUpStarsDialog().showNow(supportFragmentManager, tag)
        }
    }
}

/** Launch block that opens the stars top-up dialog over [context]'s activity ([showTopUpStarsDialogCoroutine]). */
class ShowTopUpStarsDialogCoroutine(private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = showTopUpStarsDialogCoroutine(context)
}
