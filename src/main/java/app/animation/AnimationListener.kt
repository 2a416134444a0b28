/*
 * Routes the four Animator callbacks to a handler chosen by kind. Kind 1 expects an SVGA image
 * view held through a WeakReference, kinds 2 to 5 expect verification-code or gift-player
 * fragments, and any other value expects a MusicSpectrumBar. target is cast again on every
 * callback, so it must match kind or the callback throws a ClassCastException. The visible work
 * happens at start and end: the end handlers re-enable resend labels, hide the gift player and
 * resubmit playback, or reset the spectrum bar. The cancel and repeat branches assign nothing.
 */
package app.animation

import android.animation.Animator
import android.view.View
import com.dormeren.app.R
import com.dormeren.app.settings.EmailCodeInputFragment
import com.dormeren.app.settings.PhoneVerCodeFragment
import com.dormeren.app.ui.live.LiveGiftPlayerFragment
import com.dormeren.app.ui.login.LoginVerificationFragment
import com.dormeren.app.widgets.MusicSpectrumBar
import com.opensource.svgaplayer.SVGAImageView
import app.databinding.EditFormBinding
import app.databinding.FragmentLiveGiftPlayerBinding
import app.databinding.VerifyCodeBindingBase
import app.databinding.ProfileBindingBase
import logging.Logger
import logging.Logger2
import java.lang.ref.WeakReference

/**
 * kind selects both the handler and the type target must have; kind 1 needs a WeakReference, not
 * the view itself.
 */
class AnimationListener(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Animator.AnimatorListener {
    /**
     * Holding the view weakly lets it be collected while an animation still runs; every kind-1
     * handler then sees null from get().
     */
    constructor(view: SVGAImageView) : this(WeakReference(view), 1)

    /**
     * Any kind other than 1 to 5, including 0 and negative values, falls through to the
     * MusicSpectrumBar branch, so target must be a MusicSpectrumBar in that case.
     */
    override fun onAnimationStart(animation: Animator) = when (kind) {
        // kind 0: VMHeaderLayout (unserved header-layout library) behavior internals, left out (can't compile; README)
        1 -> action1(target as WeakReference<SVGAImageView>, animation)
        2 -> action2(target as LoginVerificationFragment, animation)
        3 -> action3(target as LiveGiftPlayerFragment, animation)
        4 -> action4(target as EmailCodeInputFragment, animation)
        5 -> action5(target as PhoneVerCodeFragment, animation)
        else -> action6(target as MusicSpectrumBar, animation)
    }

    /**
     * End is where most state changes: labels become clickable again, the gift player is hidden,
     * and the spectrum bar is reset.
     */
    override fun onAnimationEnd(animation: Animator) = when (kind) {
        // kind 0: VMHeaderLayout (unserved header-layout library) behavior internals, left out (can't compile; README)
        1 -> action8(target as WeakReference<SVGAImageView>, animation)
        2 -> action9(target as LoginVerificationFragment, animation)
        3 -> action10(target as LiveGiftPlayerFragment, animation)
        4 -> action11(target as EmailCodeInputFragment, animation)
        5 -> action12(target as PhoneVerCodeFragment, animation)
        else -> action13(target as MusicSpectrumBar, animation)
    }

    override fun onAnimationCancel(animation: Animator) = when (kind) {
        // kind 0: VMHeaderLayout (unserved header-layout library) behavior internals, left out (can't compile; README)
        1 -> action15(target as WeakReference<SVGAImageView>, animation)
        2 -> action16(target as LoginVerificationFragment, animation)
        3 -> action17(target as LiveGiftPlayerFragment, animation)
        4 -> action18(target as EmailCodeInputFragment, animation)
        5 -> action19(target as PhoneVerCodeFragment, animation)
        else -> action20(target as MusicSpectrumBar, animation)
    }

    override fun onAnimationRepeat(animation: Animator) = when (kind) {
        // kind 0: VMHeaderLayout (unserved header-layout library) behavior internals, left out (can't compile; README)
        1 -> action22(target as WeakReference<SVGAImageView>, animation)
        2 -> action23(target as LoginVerificationFragment, animation)
        3 -> action24(target as LiveGiftPlayerFragment, animation)
        4 -> action25(target as EmailCodeInputFragment, animation)
        5 -> action26(target as PhoneVerCodeFragment, animation)
        else -> action27(target as MusicSpectrumBar, animation)
    }

    private fun action1(target: WeakReference<SVGAImageView>, animator: Animator) {
        target.get()
    }

    private fun action2(target: LoginVerificationFragment, animator: Animator) {
    }

    /**
     * Only logs; the player view is left as it is until the end callback.
     */
    private fun action3(fragment: LiveGiftPlayerFragment, animation: Animator) {
        Logger2.log("onAnimationStart")
    }

    private fun action4(fragment: EmailCodeInputFragment, animator: Animator) {
    }

    private fun action5(fragment: PhoneVerCodeFragment, animator: Animator) {
    }

    /**
     * The bar counts as animating for the whole run. On Android, cancel() delivers
     * onAnimationCancel and then onAnimationEnd, so action13 still clears this flag after a cancel
     * even though action20 is empty.
     */
    private fun action6(spectrumBar: MusicSpectrumBar, animation: Animator) {
        spectrumBar.isAnimating = true
    }

    /**
     * Acts only while the view is still reachable; if it has been collected, the end callback does
     * nothing.
     */
    private fun action8(target: WeakReference<SVGAImageView>, animator: Animator) {
        target.get()?.let { SVGAImageView.b(it) }
    }

    /**
     * Ends the resend countdown: the label switches to the resend text and becomes clickable
     * again. binding must be a VerifyCodeBindingBase or the cast throws.
     */
    private fun action9(target: LoginVerificationFragment, animator: Animator) {
        (target.binding as VerifyCodeBindingBase).codeResend.setText(R.string.resend)
        (target.binding as VerifyCodeBindingBase).codeResend.isEnabled = true
    }

    /**
     * INVISIBLE keeps the player's layout space, unlike GONE. After hiding it, the fragment's
     * playRunnable is submitted to its executor rather than run on this callback's thread.
     */
    private fun action10(fragment: LiveGiftPlayerFragment, animation: Animator) {
        (fragment.binding as FragmentLiveGiftPlayerBinding).fullLottiePlayer.visibility = View.INVISIBLE
        fragment.executor.execute(fragment.playRunnable)
        Logger2.log("onAnimationEnd")
    }

    /**
     * Same reset as action9 for the email flow, applied through an EditFormBinding's titleView.
     */
    private fun action11(fragment: EmailCodeInputFragment, animator: Animator) {
        (fragment.binding as EditFormBinding).titleView.setText(R.string.resend)
        (fragment.binding as EditFormBinding).titleView.isEnabled = true
    }

    /**
     * Same reset for the phone flow; here the binding must be a ProfileBindingBase.
     */
    private fun action12(fragment: PhoneVerCodeFragment, animator: Animator) {
        (fragment.binding as ProfileBindingBase).titleView.setText(R.string.resend)
        (fragment.binding as ProfileBindingBase).titleView.isEnabled = true
    }

    /**
     * Clears the flag set in action6 and sets activeIndex to -1. invalidate() then requests a
     * redraw, so the bar is drawn with the reset state instead of the last frame.
     */
    private fun action13(spectrumBar: MusicSpectrumBar, animation: Animator) {
        spectrumBar.isAnimating = false
        spectrumBar.activeIndex = -1
        spectrumBar.invalidate()
    }

    private fun action15(target: WeakReference<SVGAImageView>, animator: Animator) {
        target.get()
    }

    private fun action16(target: LoginVerificationFragment, animator: Animator) {
    }

    private fun action17(fragment: LiveGiftPlayerFragment, animation: Animator) {
    }

    private fun action18(fragment: EmailCodeInputFragment, animator: Animator) {
    }

    private fun action19(fragment: PhoneVerCodeFragment, animator: Animator) {
    }

    private fun action20(spectrumBar: MusicSpectrumBar, animation: Animator) {
    }

    private fun action22(target: WeakReference<SVGAImageView>, animator: Animator) {
        target.get()?.callback
    }

    private fun action23(target: LoginVerificationFragment, animator: Animator) {
    }

    private fun action24(fragment: LiveGiftPlayerFragment, animation: Animator) {
    }

    private fun action25(fragment: EmailCodeInputFragment, animator: Animator) {
    }

    private fun action26(fragment: PhoneVerCodeFragment, animator: Animator) {
    }

    private fun action27(spectrumBar: MusicSpectrumBar, animation: Animator) {
    }
}
