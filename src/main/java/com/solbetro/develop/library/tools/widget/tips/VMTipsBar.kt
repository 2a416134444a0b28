/*
 * Inflates a tip bar layout into this RelativeLayout and sizes its spacer view to the system
 * status bar height, so the message content sits below the status bar. The spacer can be hidden,
 * and the bar's current pixel height is kept in barHeight after each size change.
 */
package com.solbetro.develop.library.tools.widget.tips

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.e_2

import com.solbetro.develop.library.tools.R

import tools.VMTools

/**
 * 描述：自定义 Tips，ToastView
 */
class VMTipsBar : RelativeLayout {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var mHandler: Handler
    private var spaceView: View? = null
    private var containerView: View? = null
    var barHeight: Float = 0f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(context, set, defStyleAttr) {
        // Inflating with this layout as root attaches the inflated views as its children, so the
        // lookups below search them.
        val view = LayoutInflater.from(context).inflate(R.layout.vm_widget_toast, this)
        spaceView = view.findViewById(R.id.vmSpaceView)
        containerView = view.findViewById(R.id.vmContainerLL)
        val iconIV = view.findViewById<ImageView>(R.id.vmIconIV)
        val msgTV = view.findViewById<TextView>(R.id.vmMsgTV)

        // 设置 spaceView 的高度
        spaceView?.layoutParams?.apply {
            // 获取状态栏高度
            val appContext = VMTools.context
                ?: throw NullPointerException("需先调用 VMTools.init()，才能使用 VMTools 工具库")
            val resources = appContext.resources
            val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
            // An identifier of 0 means the platform dimension was not found, and the spacer then
            // gets height 0. This step runs only if the spacer exists and already has layout
            // params.
            height = if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
        }
        mHandler = e_2(this, 2)
    }

    /**
     * 设置隐藏顶部
     */
    fun setHideTop(hide: Boolean) {
        // GONE removes the spacer from layout, so the content moves up to the top edge.
        spaceView?.visibility = if (hide) View.GONE else View.VISIBLE
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // Stays 0 until the first layout pass reports a size.
        this.barHeight = height.toFloat()
    }
}
