/*
 * Builds a Toast whose content view is inflated from a custom layout and exposes its icon and
 * message views for callers to fill before showing it.
 */
package com.helper.base.utils

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.helper.base.R

class CenterToast(mContext: Context) : Toast(mContext) {
    val toastIcon: ImageView
    val toastMessage: TextView

    init {
        val contentView = View.inflate(mContext, R.layout.layout_cus_toast, null)
        // The non-null assertions make construction throw if the layout lacks either view id.
        this.toastIcon = contentView.findViewById<ImageView>(R.id.toast_cus_icon)!!
        this.toastMessage = contentView.findViewById<TextView>(R.id.toast_cus_msg)!!
        setGravity(17, 0, 0)
        view = contentView
    }
}
