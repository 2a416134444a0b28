/*
 * Shows the screen where the user types an emailed verification code and checks each edit of the
 * input against the activity-scoped BindEmailViewModel. It also runs a cooldown countdown on the
 * resend button. onViewCreated reads the address, wires the resend click and the input watcher,
 * and starts the countdown at once, so a code sent before this screen opened still blocks
 * resending. startCountdown stores the running animator in countdownAnimator, and onDestroyView
 * cancels and clears it.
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
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.ObservableField
import app.bind.BindEmailViewModel
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import app.databinding.EditFormBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.format.ToastUtils
import keyboard.showKeyboard

class EmailCodeInputFragment : BaseBindingFragment<EditFormBinding>() {
    // 定义变量来存储当前的 ValueAnimator 实例
    var countdownAnimator: ValueAnimator? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): EditFormBinding {
        return EditFormBinding.inflate(inflater, container, false)
    }

    /**
     * Scoped to the hosting activity, so the cooldownMs and lastSentMillis that startCountdown
     * reads are shared with other fragments of that activity.
     */
    val viewModel: BindEmailViewModel by viewModel(ownerProducer = { requireActivity() })

    override fun onDestroyView() {
        // 在视图销毁时释放资源
        countdownAnimator?.cancel()
        countdownAnimator = null
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.header.setLeftListener {
            requireActivity().finish()
        }


        // Null when the argument is missing; the null goes unchanged into the hint text and both
        // view model calls.
        val email = arguments?.getString("k_email")
        binding!!.subtitleView.text = getString(R.string.code_sent_email_hint, email)
        binding!!.titleView.setOnClickListener {
            viewModel.sendVerificationCode(email, object : ResultCallback<String> {
                override fun onSuccess(
                    error: String?,
                    code: Int,
                    message: String?,
                    additionalData: String?
                ) {
                    startCountdown()
                }

                override fun onFailure(
                    error: String?,
                    code: Int,
                    message: String?,
                    additionalData: String?
                ) {
                    ToastUtils.showErrorToast(message)
                }

                override fun onAuthTokenExpired(
                    error: String?,
                    code: Int,
                    message: String?,
                    additionalData: String?
                ) {
                }

            })
        }

        binding!!.setViewModel(ObservableField<Any>(""))

        startCountdown() // 启动倒计时

        binding!!.inputField.post {
            binding!!.inputField.requestFocus()
            requireContext().showKeyboard(requireView())
        }
        // verifyCode runs after every text change, partial input included, so no separate submit
        // step is needed.
        binding!!.inputField.doAfterTextChanged { text ->
            viewModel.verifyCode(
                email,
                text?.toString().orEmpty(),
                object : ResultCallback<Boolean> {
                    override fun onSuccess(
                        error: Boolean?,
                        code: Int,
                        message: String?,
                        additionalData: String?
                    ) {
                        // The callback may arrive after the fragment has left its manager, when
                        // parentFragmentManager and requireActivity would throw.
                        if (isAdded){
                            // show bind success dialog
                            parentFragmentManager.setFragmentResult(
                                ReBindEmailFragment.K_REQUEST,
                                Bundle()
                            )

                            BindSuccessDialog().show(parentFragmentManager, "success")
                            requireActivity().finish()
                        }
                    }

                    override fun onFailure(
                        error: Boolean?,
                        code: Int,
                        message: String?,
                        additionalData: String?
                    ) {

                    }

                    override fun onAuthTokenExpired(
                        error: Boolean?,
                        code: Int,
                        message: String?,
                        additionalData: String?
                    ) {
                    }

                },

                )
        }
    }

    fun startCountdown() {
        // 创建 ValueAnimator 以变换值
        val remain = (viewModel.cooldownMs - (System.currentTimeMillis() - viewModel.lastSentMillis)).toInt()
        // Less than 100 ms left counts as done, negative values included, so the button switches
        // to resend at once.
        if (remain < 100) {
            binding!!.titleView.setText(R.string.resend)
            binding!!.titleView.isEnabled = true
        } else {
            binding!!.titleView.isEnabled = false
            // For 45000 ms this counts from 45 to 0 over 45 s, so with the linear interpolator the
            // number drops about once per second.
            val animator = ValueAnimator.ofInt(remain / 1000, 0) // 从初始值倒数到 0

            // 动画持续时间为剩余的毫秒数
            animator.duration = remain.toLong()

            // 更新 TextView 的文本
            animator.addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as Int
                // Zero is skipped; onAnimationEnd puts the resend text in its place.
                if (value > 0) {
                    binding?.titleView?.text = getString(R.string.second_resend_desc, value)
                }
            }

            // 设置插值器为线性以实现均匀的计数
            animator.interpolator = LinearInterpolator()

            // 添加监听器以处理动画完成事件
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!isAdded) return
                    binding?.titleView?.setText(R.string.resend)
                    binding?.titleView?.isEnabled = true
                }
            })


            countdownAnimator = animator

            // 开始动画
            animator.start()
        }
    }
}
