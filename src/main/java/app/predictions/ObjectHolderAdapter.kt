/*
 * Holds one untyped target that each callback casts to the type it expects, so the caller must set
 * a matching target before calling a method. Otherwise the cast throws ClassCastException. An
 * image-load success shows the drawable in a NatalChartFragment's binding, hides the loader and
 * sets ChartLoadState to 1. An error sets the state to 0.
 */
package app.predictions

import android.content.ClipData
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.View
import com.dormeren.app.ui.predictions.chart.NatalChartFragment
import com.google.android.gms.tasks.TaskCompletionSource
import app.databinding.TabbedListBinding
import coil.target.Target
import com.luck.picture.lib.R
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import tracking.ChartLoadState
import java.util.HashMap

class ObjectHolderAdapter(var target: Any? = null) : Target {

    // Content-info builder, CameraX capture listener and Firebase RTDB listen/unlisten left out (can't compile; README)

    fun onComplete() {
        (target as TaskCompletionSource<Void?>).setResult(null)
    }
    override fun onSuccess(drawable: Drawable) {
        val fragment = target as NatalChartFragment
        (fragment.binding!! as TabbedListBinding).apply {
            coverImage.setImageDrawable(drawable)
            // The animation is cleared before hiding, so the loader stops animating rather than
            // just becoming invisible.
            loadingView.clearAnimation()
            loadingView.visibility = View.GONE
        }
        ChartLoadState.instance.setState(1)
    }

    fun windowAnimationStyle(): PictureWindowAnimationStyle {
        // A null target gets a default style. The same enter and exit animations are used for both
        // activity and preview transitions. The style is stored in target, so later calls return
        // that same instance.
        if ((target as PictureWindowAnimationStyle?) == null) {
            val enter = R.anim.ps_anim_enter
            val exit = R.anim.ps_anim_exit
            val style = PictureWindowAnimationStyle()
            style.activityEnterAnimation = enter
            style.activityExitAnimation = exit
            style.activityPreviewEnterAnimation = enter
            style.activityPreviewExitAnimation = exit
            target = style
        }
        return target as PictureWindowAnimationStyle
    }
    override fun onError(drawable: Drawable?) = ChartLoadState.instance.setState(0)
    fun onCleared(drawable: Drawable?) = Unit
    // Cache lookup and PhotoView scale left out (can't compile; README)
}
