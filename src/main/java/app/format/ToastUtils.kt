package app.format

import android.widget.Toast
import com.dormeren.app.App
import com.helper.base.R
import com.helper.base.utils.CenterToast
import util.ScreenUtils

object ToastUtils {

    /**
     * This must be assigned before the first toast, since the lazy toast reads it when created.
     */
    lateinit var app: App

    val toastLazy =
        lazy { CenterToast(app) }

    private fun showToast(message: String?, type: Int, duration: Int) {
        // The icon is sized to 24 dp on every call, so each icon resource is shown at the same
        // size.
        val width = ScreenUtils.dpToPx(24)
        val height = ScreenUtils.dpToPx(24)
        // Null or empty messages show nothing.
        if (message.isNullOrEmpty()) {
            return
        }

        // One shared toast instance is reused, so a new message replaces the one currently shown.
        toastLazy.value.toastIcon.also {
            val layoutParams = it.layoutParams
            layoutParams.width = width
            layoutParams.height = height
            it.layoutParams = layoutParams
            it.setImageResource(type)
        }

        toastLazy.value.toastMessage.text = message
        toastLazy.value.setDuration(duration)
        toastLazy.value.show()
    }

    fun showErrorToast(message: String?) {
        showToast(message, R.drawable.ic_toast_fails, Toast.LENGTH_LONG)
    }

    fun showSuccessToast(message: String?) {
        showToast(message, R.drawable.ic_toast_success, Toast.LENGTH_LONG)
    }
}
