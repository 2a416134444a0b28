/*
 * Bottom sheet dialog that shows styled referral text and a share button. The init block inflates
 * the binding, sizes the window to full screen width at the bottom, builds the text and wires the
 * click handlers. Each time the sheet starts, onStart forces it open fully expanded.
 */
package com.dormeren.app.ui.invitation

import app.ui.actions.TitleClickListener
import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.WindowManager
import com.dormeren.app.R
import com.dormeren.app.databinding.DialogUserReferralBinding
import com.dormeren.app.utils.makePartUnderlined
import com.dormeren.app.utils.setTextWeight
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import util.ScreenUtils
import app.ui.dialog.ClickHandler

class UserReferralDialog(context: Context) : BottomSheetDialog(context, R.style.BottomDialogStyle) {

    init {

        val binding = DialogUserReferralBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setCanceledOnTouchOutside(true)

        // stretch the dialog to the screen width
        // and keep it at the bottom of the screen

        window?.let { window ->
            val params: WindowManager.LayoutParams = window.attributes
            // Both the params gravity and window.setGravity are set to BOTTOM, and the edited
            // params are assigned back to window.attributes so the width and gravity take effect.
            params.width = ScreenUtils.getScreenWidth(context)
            params.gravity = Gravity.BOTTOM
            window.attributes = params
            window.setGravity(Gravity.BOTTOM)
        }

        // Spans are applied to one SpannableString in order, weight first and then underline, with
        // the target substrings taken from string-array resources.
        val text = SpannableString(context.getString(R.string.user_referral_text))
        //make part of string bold
        text.setTextWeight(context.resources.getStringArray(R.array.bold_in_user_referral_text), 900)
        //make part of string underlined
        text.makePartUnderlined(context.resources.getStringArray(R.array.underline_in_user_referral_text))
        binding.userReferralText.text = text
        // LinkMovementMethod is needed for any clickable spans in the text to receive touches.
        binding.userReferralText.movementMethod = LinkMovementMethod.getInstance()
        binding.userReferralText.setOnClickListener(TitleClickListener(context, 0))
        binding.shareButton.setOnClickListener(ClickHandler(this, context, 5))

    }

    override fun onStart() {
        super.onStart()
        with(behavior) {
            // skipCollapsed stops a downward drag from settling in the collapsed state, so the
            // sheet hides instead.
            skipCollapsed = true
            // open the sheet fully expanded
            state = BottomSheetBehavior.STATE_EXPANDED
        }

    }
}
