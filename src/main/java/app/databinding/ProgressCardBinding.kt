/*
 * Drives a progress card built from a ratio-sized frame, an image, a multi-step progress bar and a
 * surface view. Six setters store values and mark dirtyFlags bits; four of them also register an
 * observable in slots 0 to 3, whose later changes arrive through onFieldChange. executeBindings
 * snapshots the bits and reads only the affected values. It derives extra bits from the loading
 * and selected flags, then writes the results into the views. Construction maps four views into
 * the base class and fields, tags the root views with the binding and schedules a full first pass.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.SurfaceView
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableFloat
import androidx.databinding.ViewDataBinding
import app.media2.ImageUtils
import com.dormeren.app.R
import com.helper.base.widgets.MultiStepProgressBar
import com.helper.base.widgets.RatioSizeFrameLayout

/**
 * bindings[2] and bindings[3] go to the base class as the progress bar and the surface view, and
 * views[0] becomes the root.
 */
class ProgressCardBinding private constructor(
    views: Array<View>,
    bindings: Array<Any?>
) : BaseSurfaceBinding(
    null, views[0], bindings[3] as SurfaceView?,
    bindings[2] as MultiStepProgressBar?
) {

    // Dirty bits: 0x1 progress, 0x2 loadingFlag, 0x4 enabledFlag, 0x8 selectedFlag,
    // 0x10 title, 0x20 ratio, 0x40 rebind all; higher bits are derived in c()
    @JvmField
    var dirtyFlags: Long = -1L

    @JvmField
    val ratioLayout: RatioSizeFrameLayout = bindings[0] as RatioSizeFrameLayout

    /**
     * Runs between the ratioLayout and imageView initializers, since Kotlin runs initializers and
     * init blocks in declaration order; it sets the frame's tag to null.
     */
    init {
        ratioLayout.tag = null
    }

    @JvmField
    val imageView: AppCompatImageView = bindings[1] as AppCompatImageView

    /**
     * Each view is tagged with this binding, and invalidateAll() runs last so the first pass sees the
     * full-rebind bit.
     */
    init {
        imageView.tag = null
        progressBar.tag = null
        for (view in views) {
            view.setTag(androidx.databinding.library.R.id.dataBinding, this)
        }
        invalidateAll()
    }

    /**
     * Public entry point: the views are scanned once by mapBindings, and the resulting array feeds
     * the private constructor.
     */
    constructor(views: Array<View>) : this(views, mapBindings(views))

    /**
     * Six ids are routed to their setters, each value cast to that setter's type; any other id
     * returns false, and a value of the wrong type throws on the cast.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if (178 == variableId) {
            setTitle(value as String?)
        } else if (118 == variableId) {
            setProgress(value as ObservableFloat?)
        } else if (181 == variableId) {
            setLoadingFlag(value as ObservableBoolean?)
        } else if (52 == variableId) {
            setEnabledFlag(value as ObservableBoolean?)
        } else if (120 == variableId) {
            setRatio(value as Float?)
        } else if (90 == variableId) {
            setSelectedFlag(value as ObservableBoolean?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * The slot 2 observer moves to the new flag, so later set() calls on it reach
     * onChangeEnabledFlag. The progress, loading and selected setters do the same with slots 0, 1
     * and 3.
     */
    override fun setEnabledFlag(enabledFlag: ObservableBoolean?) {
        updateRegistration(2, enabledFlag)
        this.mMEnabled = enabledFlag
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(52)
        requestRebind()
    }

    override fun setSelectedFlag(selectedFlag: ObservableBoolean?) {
        updateRegistration(3, selectedFlag)
        this.mMSelected = selectedFlag
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        notifyPropertyChanged(90)
        requestRebind()
    }

    override fun setProgress(progress: ObservableFloat?) {
        updateRegistration(0, progress)
        this.mMprogress = progress
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(118)
        requestRebind()
    }

    /**
     * Ratio and title are plain values with no observer, so their views change only when a setter
     * is called again.
     */
    override fun setRatio(ratio: Float?) {
        this.mRatio = ratio
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
        }
        notifyPropertyChanged(120)
        requestRebind()
    }

    override fun setTitle(title: String?) {
        this.mTitle = title
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        notifyPropertyChanged(178)
        requestRebind()
    }

    override fun setLoadingFlag(loadingFlag: ObservableBoolean?) {
        updateRegistration(1, loadingFlag)
        this.mMLoading = loadingFlag
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(181)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        // Fields are read once, after the lock is released; a null observable leaves its local at
        // the default 0f or false.
        val title = this.mTitle
        val progress = this.mMprogress
        val loadingFlag = this.mMLoading
        val enabledFlag = this.mMEnabled
        val ratio = this.mRatio
        val selectedFlag = this.mMSelected
        var ratioFloat = 0f
        var viewBindingAdaptersImageViewDataBindingInverseBindingListenerEnabledFlagGetDynamicProgressViewEnabledFlagGetDynamicProgressViewIsSelectedDynamicProgressViewIsCompletedProgressViewPROGRESS = 0f
        var loadingFlagValue = false
        var viewBindingAdaptersImageViewDataBindingInverseBindingListenerEnabledFlagGetDynamicProgressViewEnabledFlagGet = false
        var viewBindingAdaptersImageViewDataBindingInverseBindingListenerEnabledFlagGetEnabledFlag = false
        var selectedFlagValue = false
        // 0x41 is progress or rebind-all; a null ObservableFloat leaves progress at 0f.
        if (dirtyFlags and (0x41L shl 0) != 0L) {
            if (progress != null) {
                viewBindingAdaptersImageViewDataBindingInverseBindingListenerEnabledFlagGetDynamicProgressViewEnabledFlagGetDynamicProgressViewIsSelectedDynamicProgressViewIsCompletedProgressViewPROGRESS = progress.get()
            }
        }
        // 0x4E covers loading, enabled, selected and rebind-all, because the loading result
        // depends on all three. The loading value then sets derived bit 0x100 when true or 0x80
        // when false, and later checks in the same pass test those bits.
        if (dirtyFlags and (0x4EL shl 0) != 0L) {
            if (loadingFlag != null) {
                loadingFlagValue = loadingFlag.get()
            }
            if (dirtyFlags and (0x4EL shl 0) != 0L) {
                if (loadingFlagValue) {
                    dirtyFlags = dirtyFlags or (1L shl 8)
                } else {
                    dirtyFlags = dirtyFlags or (1L shl 7)
                }
            }
        }
        // Reads enabled and keeps its negation, which is later passed to setVisible.
        if (dirtyFlags and (0x44L shl 0) != 0L) {
            if (enabledFlag != null) {
                viewBindingAdaptersImageViewDataBindingInverseBindingListenerEnabledFlagGetDynamicProgressViewEnabledFlagGet =
                    enabledFlag.get()
            }
            viewBindingAdaptersImageViewDataBindingInverseBindingListenerEnabledFlagGetEnabledFlag =
                !viewBindingAdaptersImageViewDataBindingInverseBindingListenerEnabledFlagGetDynamicProgressViewEnabledFlagGet
        }
        // 0x60 is ratio or rebind-all; a null ratio stays 0f.
        if (dirtyFlags and (0x60L shl 0) != 0L) {
            if (ratio != null) {
                ratioFloat = ratio
            }
        }
        // Bit 0x100 exists only when loading was true in this pass, so selected is read only then;
        // it in turn sets 0x400 when true or 0x200 when false.
        if (dirtyFlags and (0x100L shl 0) != 0L) {
            if (selectedFlag != null) {
                selectedFlagValue = selectedFlag.get()
            }
            if (dirtyFlags and (0x100L shl 0) != 0L) {
                if (selectedFlagValue) {
                    dirtyFlags = dirtyFlags or (1L shl 10)
                } else {
                    dirtyFlags = dirtyFlags or (1L shl 9)
                }
            }
        }
        // Starts from the enabled value read above, or false when 0x44 was not pending. Under
        // 0x200, enabled is re-read so the negation is current even if only loading or selected
        // changed.
        var viewBindingAdaptersImageViewDataBindingInverseBindingListenerEnabledFlagGetEnabledFlagGetBooleanObservable =
            viewBindingAdaptersImageViewDataBindingInverseBindingListenerEnabledFlagGetDynamicProgressViewEnabledFlagGet
        if (dirtyFlags and (0x200L shl 0) != 0L) {
            if (enabledFlag != null) {
                viewBindingAdaptersImageViewDataBindingInverseBindingListenerEnabledFlagGetEnabledFlagGetBooleanObservable =
                    enabledFlag.get()
            }
            viewBindingAdaptersImageViewDataBindingInverseBindingListenerEnabledFlagGetEnabledFlag =
                !viewBindingAdaptersImageViewDataBindingInverseBindingListenerEnabledFlagGetEnabledFlagGetBooleanObservable
        }
        var viewBindingAdaptersImageViewDataBindingInverseBindingListenerEnabledFlagGetDynamicProgressViewEnabledFlagGetDynamicProgressViewIsSelectedDynamicProgressViewIsCompletedProgressViewPROGRESSViewBindingAdaptersImageViewDataBindingInverseBindingListenerEnabledFlagGetDynamicProgressViewEnabledFlagGetDynamicProgressViewIsSelectedDynamicProgressViewIsCompletedProgressViewPROGRESS =
            false
        // The result is loading && (selected || !enabled), and false whenever loading is false.
        // For example, loading true, selected false and enabled true gives false; the same with
        // enabled false gives true.
        if (dirtyFlags and (0x4EL shl 0) != 0L) {
            if (loadingFlagValue) {
                viewBindingAdaptersImageViewDataBindingInverseBindingListenerEnabledFlagGetDynamicProgressViewEnabledFlagGetDynamicProgressViewIsSelectedDynamicProgressViewIsCompletedProgressViewPROGRESSViewBindingAdaptersImageViewDataBindingInverseBindingListenerEnabledFlagGetDynamicProgressViewEnabledFlagGetDynamicProgressViewIsSelectedDynamicProgressViewIsCompletedProgressViewPROGRESS =
                    if (dirtyFlags and (0x100L shl 0) != 0L) {
                        if (selectedFlagValue) {
                            true
                        } else viewBindingAdaptersImageViewDataBindingInverseBindingListenerEnabledFlagGetEnabledFlag
                    } else false
            }
        }
        if (dirtyFlags and (0x60L shl 0) != 0L) {
            // The frame gets the inverse ratio, so 2f gives 0.5f; a null or zero ratio falls back
            // to 1.0f instead of dividing by zero.
            ratioLayout.setRatioWidth(if (ratioFloat == 0.0f) 1.0f else 1 / ratioFloat)
        }
        if (dirtyFlags and (0x44L shl 0) != 0L) {
            BindingAdapters.setVisible(imageView, viewBindingAdaptersImageViewDataBindingInverseBindingListenerEnabledFlagGetEnabledFlag)
        }
        // 0x50 is title or rebind-all; title is passed as loadImage's first argument, with every
        // other argument null.
        if (dirtyFlags and (0x50L shl 0) != 0L) {
            ImageUtils.run { imageView.loadImage(title, null, null, null, null) }
        }
        if (dirtyFlags and (0x4EL shl 0) != 0L) {
            progressBar.loading = viewBindingAdaptersImageViewDataBindingInverseBindingListenerEnabledFlagGetDynamicProgressViewEnabledFlagGetDynamicProgressViewIsSelectedDynamicProgressViewIsCompletedProgressViewPROGRESSViewBindingAdaptersImageViewDataBindingInverseBindingListenerEnabledFlagGetDynamicProgressViewEnabledFlagGetDynamicProgressViewIsSelectedDynamicProgressViewIsCompletedProgressViewPROGRESS
        }
        if (dirtyFlags and (0x41L shl 0) != 0L) {
            // The bar's progress is written only while autoStartAnimator is off; otherwise the
            // value read from progress goes unused.
            if (!progressBar.autoStartAnimator) progressBar.currentProgress = viewBindingAdaptersImageViewDataBindingInverseBindingListenerEnabledFlagGetDynamicProgressViewEnabledFlagGetDynamicProgressViewIsSelectedDynamicProgressViewIsCompletedProgressViewPROGRESS
        }
        // Runs only on a full rebind, such as the first pass scheduled by the constructor, and
        // resets the bar to step 0 of 1; the individual setters never reach it.
        if (dirtyFlags and (0x40L shl 0) != 0L) {
            progressBar.currentStep = 0
            progressBar.setTotalStep(1)
        }
    }

    /**
     * After construction this stays true until the first executeBindings, because the
     * constructor's invalidateAll leaves 0x40 pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 0x40. Every mask in executeBindings includes it, either
            // directly or through the 0x4E check that derives 0x100, so a full pass refreshes all
            // outputs.
            dirtyFlags = 0x40L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, dataObject: Any?, fieldId: Int): Boolean {
        // Slots match updateRegistration: 0 progress, 1 loading, 2 enabled, 3 selected. Title and
        // ratio have no slot, and other slots return false.
        when (localFieldId) {
            0 -> {
                return onChangeProgress(dataObject as ObservableFloat?, fieldId)
            }
            1 -> {
                return onChangeLoadingFlag(dataObject as ObservableBoolean?, fieldId)
            }
            2 -> {
                return onChangeEnabledFlag(dataObject as ObservableBoolean?, fieldId)
            }
            3 -> {
                return onChangeSelectedFlag(dataObject as ObservableBoolean?, fieldId)
            }
        }
        return false
    }

    private fun onChangeProgress(
        Progress: ObservableFloat?,
        fieldId: Int
    ): Boolean {
        // Only fieldId 0, which ObservableFloat and ObservableBoolean send when their value is
        // set, marks the bit and returns true to request a rebind. The other three handlers do the
        // same for bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeLoadingFlag(
        LoadingFlag: ObservableBoolean?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeEnabledFlag(
        EnabledFlag: ObservableBoolean?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeSelectedFlag(
        SelectedFlag: ObservableBoolean?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    companion object {
        @JvmField
        val viewIdMap = SparseIntArray().apply { put(R.id.surfaceView, 3) }

        private fun mapBindings(views: Array<View>): Array<Any?> {
            // Collects four entries: 0 the ratio frame, 1 the image, 2 the progress bar and 3 the
            // surface view; the casts in the constructor throw if the layout does not match.
            val bindings: Array<Any?> = ViewDataBinding.mapBindings(null, views, 4, null, viewIdMap)
            return bindings
        }
    }
}
