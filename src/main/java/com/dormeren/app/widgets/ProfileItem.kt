/*
 * Profile list row with an icon, a title, a divider and a count badge, inflated from a layout. It
 * is configured once from styled attributes and later through setBadge and setDividerVisible. Its
 * views are reached through PaymentSuccessDialogBinding by the private extension properties at the
 * end, which map the row's names onto that binding's fields.
 */
package com.dormeren.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dormeren.app.R
import app.databinding.PaymentSuccessDialogBinding
import app.format.NumberUtils
import helpers.IconLayoutTask
import util.ScreenUtils

class ProfileItem @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null) :
    ConstraintLayout(context, attributes) {
    private val binding: PaymentSuccessDialogBinding
    private var dividerVisible = true

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_profile_item, this, true)
        // Throws if one of the required child views is missing
        binding = PaymentSuccessDialogBinding.bind(this)
        val divider = binding.divider
        val icon = binding.icon
        val title = binding.title

        // Without attributes nothing here runs, so the icon, title and divider keep the state from
        // the inflated layout.
        attributes?.also {
            val ta = context.obtainStyledAttributes(it, R.styleable.ProfileItem)
            val d = ta.getDrawable(R.styleable.ProfileItem_item_icon)
            dividerVisible = ta.getBoolean(R.styleable.ProfileItem_item_divider, true)
            val t = ta.getString(R.styleable.ProfileItem_item_title)
            val ic = ta.getColor(
                R.styleable.ProfileItem_item_icon_bg,
                context.getColor(R.color.c_green_dark)
            )
            // Inner icon size defaults to 15dp by 19dp and the background colour to c_green_dark.
            // All three go to IconLayoutTask, which is posted to run on the icon's message queue
            // after this init.
            val iiw = ta.getDimensionPixelSize(
                R.styleable.ProfileItem_item_icon_inner_width,
                ScreenUtils.dpToPxForView(15, this)
            )
            val iih = ta.getDimensionPixelSize(
                R.styleable.ProfileItem_item_icon_inner_height,
                ScreenUtils.dpToPxForView(19, this)
            )
            if (d == null) {
                icon.visibility = View.GONE
            } else {
                icon.visibility = View.VISIBLE
                icon.setImageDrawable(d)
            }
            icon.post(IconLayoutTask(icon, iiw, iih, this, ic))
            divider.visibility = if (dividerVisible) View.VISIBLE else View.GONE
            title.text = t ?: ""
            ta.recycle()
        }
    }

    /**
     * Null, zero and negative counts hide the badge; e.g. 3 shows the text
     * NumberUtils.formatBadgeCount returns for 3.
     */
    fun setBadge(count: Int?) {
        if (count == null || count < 1) {
            binding.badge.visibility = View.GONE
        } else {
            binding.badge.visibility = View.VISIBLE
            binding.badge.text = NumberUtils.formatBadgeCount(count)
        }
    }

    fun setDividerVisible(visible: Boolean) {
        dividerVisible = visible
        binding.divider.visibility = if (dividerVisible) View.VISIBLE else View.GONE
    }

    companion object {
        private const val initialFlags: Int = 0
    }
}

// The merged binding keeps the ProfileItem's views (its kind 2) under its shared field names.
private val PaymentSuccessDialogBinding.badge get() = assetContentView
private val PaymentSuccessDialogBinding.divider get() = secondaryView
/**
 * The cast throws ClassCastException if that view is not an AppCompatImageView.
 */
private val PaymentSuccessDialogBinding.icon get() = continueButton as AppCompatImageView
private val PaymentSuccessDialogBinding.title get() = valueView
