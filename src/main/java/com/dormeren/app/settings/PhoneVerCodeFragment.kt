/*
 * Shows the screen for a code sent to a phone number, with the activity-scoped BindPhoneViewModel
 * bound into the layout. onViewCreated reads the number and country code from its arguments and
 * runs the cooldown countdown inline. It then focuses the input, links the legal text and wires
 * the resend button. A successful send passes the number on as a fragment result and moves to the
 * next navigation destination instead of restarting the countdown.
 */
package com.dormeren.app.settings

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.navigation.fragment.findNavController
import app.bind.BindPhoneViewModel
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import app.databinding.ProfileBindingBase
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.media2.DurationFormatter
import app.format.ToastUtils
import keyboard.showKeyboard

class PhoneVerCodeFragment : BaseBindingFragment<ProfileBindingBase>() {
    // 定义变量来存储当前的 ValueAnimator 实例
    var countdownAnimator: ValueAnimator? = null
    /**
     * Filled from arguments in onViewCreated and reused by the resend callback; if absent, the
     * subtitle template shows it as the text null.
     */
    var phoneNumber: String? = null
    var countryCode: String? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileBindingBase =
        ProfileBindingBase.inflate(inflater, container, false)

    val viewModel: BindPhoneViewModel by viewModel(ownerProducer = { requireActivity() })

    override fun onDestroyView() {
        // 在视图销毁时释放资源
        countdownAnimator?.cancel()
        countdownAnimator = null
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            phoneNumber = it.getString("k_phone_number")
            countryCode = it.getString("k_phone_country_code")
        }
        // The layout gets the view model itself, shared with other fragments of the same activity.
        binding!!.data = viewModel
        binding!!.subtitleView.text = getString(
            R.string.code_sent_hint,
            "$countryCode $phoneNumber"
        )

        // Cooldown left in milliseconds; e.g. cooldownMs 30000 with the last send 10000 ms ago
        // gives 20000, which animates from 20 down to 0 over 20 s.
        val remain = (viewModel.cooldownMs - (System.currentTimeMillis() - viewModel.lastSentMillis)).toInt()
        // Below 100 ms, negative included, the button is enabled straight away and no animator is
        // created.
        if (remain < 100) {
            binding!!.titleView.setText(R.string.resend)
            binding!!.titleView.isEnabled = true
        } else {
            binding!!.titleView.isEnabled = false
            val animator = ValueAnimator.ofInt(remain / 1000, 0) // 从初始值倒数到 0

            // 动画持续时间为剩余的毫秒数
            animator.duration = remain.toLong()

            // 更新 TextView 的文本
            animator.addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as Int
                if (value > 0) {
                    binding?.titleView?.text = getString(R.string.second_resend_desc, value)
                }
            }

            // 设置插值器为线性以实现均匀的计数
            animator.interpolator = LinearInterpolator()

            // 添加监听器以处理动画完成事件
            animator.addListener(object : AnimatorListenerAdapter() {
                // Guards against the end callback arriving after the fragment has been removed.
                override fun onAnimationEnd(animation: Animator) {
                    if (!isAdded) return
                    binding?.titleView?.setText(R.string.resend)
                    binding?.titleView?.isEnabled = true
                }
            })

            // Stored so onDestroyView can cancel it; a cancel also runs the end listener once.
            countdownAnimator = animator

            // 开始动画
            animator.start()
        }

        // Posted so focus and the keyboard are requested after the view is attached.
        binding!!.inputField.post {
            binding!!.inputField.requestFocus()
            requireContext().showKeyboard(requireView())
        }

        binding!!.termsAndPolicy.let { tv ->
            DurationFormatter.linkLegalText(tv)
        }
        binding!!.titleView.setOnClickListener {
            viewModel.sendVerificationCode(
                phoneNumber = phoneNumber,
                countryCode = countryCode,
                callback = object : ResultCallback<String> {
                    override fun onSuccess(
                        error: String?,
                        code: Int,
                        message: String?,
                        additionalData: String?
                    ) {
                        // The callback can outlive the fragment, and parentFragmentManager and
                        // findNavController would throw without this check.
                        if (!isAdded) return
                        // Hands on the same number and country code the send used, under
                        // ChangePhoneNumFragment.K_REQUEST, before navigating.
                        parentFragmentManager.setFragmentResult(
                            ChangePhoneNumFragment.K_REQUEST, Bundle().apply {
                                putString("k_phone_number", phoneNumber)
                                putString("k_phone_country_code", countryCode)
                            })
                        findNavController().navigate(R.id.next)
                    }

                    override fun onFailure(
                        error: String?,
                        code: Int,
                        message: String?,
                        additionalData: String?
                    ) {
                        if (!isAdded) return
                        ToastUtils.showErrorToast(message)
                    }

                    override fun onAuthTokenExpired(
                        error: String?,
                        code: Int,
                        message: String?,
                        additionalData: String?
                    ) {

                    }

                }
            )
        }
    }
}
