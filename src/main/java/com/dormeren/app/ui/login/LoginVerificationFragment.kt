/*
 * Shows the code-entry screen: it opens the keyboard on the input field, sends the code to the
 * shared LoginViewModel once six characters are typed, and runs a resend countdown. The countdown
 * length comes from the view model's request timestamp and window, so the countdown resumes where
 * it left off when the view is recreated. countdownAnimator holds the running animator so that
 * onDestroyView can stop it before the view goes away.
 */
package com.dormeren.app.ui.login

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.animation.addListener
import androidx.core.widget.doAfterTextChanged
import app.databinding.VerifyCodeBinding2
import app.databinding.VerifyCodeBindingBase
import app.login.LoginViewModel
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import keyboard.hideKeyboard
import keyboard.showKeyboard
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import textspan.setDrawableContainerHalfAlpha

class LoginVerificationFragment : BaseBindingFragment<VerifyCodeBindingBase>() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VerifyCodeBindingBase {
        return VerifyCodeBinding2(inflater.inflate(R.layout.fragment_login_verifycation, container, false))
    }
    val viewModel: LoginViewModel by activityViewModel()
    /**
     * Null until the first countdown starts; replaced each time the view is created with time
     * still left.
     */
    var countdownAnimator: ValueAnimator? = null

    override fun onDestroyView() {
        // Cancelled before super.onDestroyView, while binding is still set; cancelling also fires
        // the onEnd listener, which writes to codeResend.
        countdownAnimator?.cancel()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        requireActivity().hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setForm(viewModel)
        binding.termsAndPolicy.setDrawableContainerHalfAlpha()
        requireActivity().showKeyboard(binding.inputField)
        binding.inputField.doAfterTextChanged { y ->
            if (y == null) return@doAfterTextChanged
            // Exactly six characters trigger verification; any other length, for example "12345"
            // after a deletion, only clears verifyError.
            if (y.length == 6) {
                viewModel.verifyCode(y.toString())
            } else {
                viewModel.verifyError.set(false)
            }
        }

        binding.resendHelper.setOnClickListener {
        }

        binding.codeResend.setOnClickListener {
            // Uses the no-argument verifyCode overload; the button stays disabled while a
            // countdown runs, so clicks arrive only after the countdown ends.
            viewModel.verifyCode()
        }

        // 取消之前的动画
        countdownAnimator?.cancel()
        // 剩余的倒计时毫秒数
        val remaining = (viewModel.actionGetVCodeTimes - (System.currentTimeMillis() - viewModel.actionGetVCodeTimestamp)).toInt()
        val duration = remaining.toLong()
        // With under 100 ms left, or a negative value once the window has passed, resend is
        // enabled at once and no animator is created.
        if (duration < 100) {
            binding.codeResend.setText(R.string.resend)
            binding.codeResend.isEnabled = true
            return
        } else {
            binding.codeResend.isEnabled = false
        }

        // 创建新的倒计时动画，从剩余秒数倒数到0
        val animator = ValueAnimator.ofInt(remaining / 1000, 0).apply {
            this.duration = duration
            this.addUpdateListener {
                val logTick = it.animatedValue.toString()
                binding.codeResend.text = getString(R.string.resendTime, logTick)
            }
            interpolator = LinearInterpolator() // 保证匀速滚动
            // Also runs when onDestroyView cancels the animator, re-enabling resend.
            this.addListener(onEnd = {
                binding.codeResend.setText(R.string.resend)
                binding.codeResend.isEnabled = true
            })
        }
        countdownAnimator = animator
        animator.start()
    }
}
