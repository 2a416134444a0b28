/*
 * Shows UnlockFeatureDialog for each observed String message, passing the message as the kFromPage
 * argument. It goes on only when App.d?.get() is a FragmentActivity whose FragmentManager is not
 * destroyed, and it skips showing when a fragment tagged UnlockFeatureDialog already exists.
 */
package app.callbacks2

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.dormeren.app.App
import com.dormeren.app.ui.payment.unlockFeature.UnlockFeatureDialog

/**
 * 封装处理解锁功能的逻辑
 */
class UnlockFeatureObserver:Observer<Any?> {

    /**
     * A non-null, non-String message throws ClassCastException at the cast below.
     */
    override fun onChanged(message:Any?){
        (message as String).run {
            // 仅当 activity 是有效的 FragmentActivity 时再获取 FragmentManager
            (App.d?.get() as? FragmentActivity)
                ?.let { activity ->
                    val fm = activity.supportFragmentManager
                    if (!fm.isDestroyed) {
                        // 已有弹窗时不再重复显示
                        val fragment = fm.findFragmentByTag("UnlockFeatureDialog")
                        if (fragment == null) {
                            // showNow commits at once, so the tag lookup for the next message
                            // already finds this dialog and no duplicate is shown.
                            UnlockFeatureDialog().apply {
                                arguments = Bundle().apply {
                                    putString("kFromPage", this@run)
                                }
                            }.showNow(fm, "UnlockFeatureDialog")
                        }
                    }
                }
        }
    }
}
