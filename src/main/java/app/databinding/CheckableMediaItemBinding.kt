/*
 * Binds one checkable media tile (thumbnail, checker icon, duration label and disabled mask) from
 * a CheckableLocalMedia, and uses a CreatePostViewModel to decide whether a selection is allowed.
 * setVariable, setViewModel and onFieldChange set bits in dirtyFlags under the object lock and
 * request a rebind. executeBindings takes and clears those bits, then updates only the views whose
 * bits are set. onSelected toggles the item's checked state and writes a fresh selection list to
 * the view model's mediaPicker, within the single or multiple mode limits. The invalidateAll call
 * in init schedules the first full bind.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import app.media2.DurationFormatter
import app.post.publish.CreatePostViewModel
import mode.MultipleMode
import mode.SingleMode
import app.callback.ClickCallback
import com.dormeren.app.R
import com.dormeren.app.ui.post.create.entity.CheckableLocalMedia
import com.helper.base.widgets.RatioSizeFrameLayout
import com.luck.picture.lib.entity.LocalMedia
import app.ui.toggle.ClickHandler

class CheckableMediaItemBinding(
    view: View
) : ViewDataBinding(null, view, 1), ClickHandler {

    val rootLayout: RatioSizeFrameLayout
    val thumbnail: AppCompatImageView
    val checkerIcon: AppCompatImageView
    val durationText: AppCompatTextView
    val disabledMask: View
    val clickListener: ClickCallback

    @JvmField
    var media: CheckableLocalMedia? = null

    @JvmField
    var viewModel: CreatePostViewModel? = null

    // Dirty bits: 1 media, 2 view model, 4 checked, 8 disabled, 16 full rebind
    var dirtyFlags: Long = -1L

    init {
        // The casts below require mapBindings to fill five slots in this order: root, thumbnail,
        // checker, duration text and mask.
        val os = mapBindings(null, view, 5, null, null)

        rootLayout = os[0] as RatioSizeFrameLayout
        this.rootLayout.tag = null

        thumbnail = os[1] as AppCompatImageView
        thumbnail.tag = null

        checkerIcon = os[2] as AppCompatImageView
        checkerIcon.tag = null

        durationText = os[3] as AppCompatTextView
        durationText.tag = null

        disabledMask = os[4] as View
        disabledMask.tag = null

        // setRootTag stores this binding on the root view so the binding can be found again from
        // that view.
        setRootTag(view)

        // The callback is built with this binding as its ClickHandler, but it is attached to
        // rootLayout only during a full rebind (bit 16).
        clickListener = ClickCallback(1, 1, this)

        // This sets dirtyFlags to exactly 16, and every mask tested in executeBindings includes
        // 16, so the first pass binds every view.
        invalidateAll()
    }

    // Variable ids: 76 media, 179 view model
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            76 -> {
                val media = value as CheckableLocalMedia?
                updateRegistration(0, media)
                this.media = media

                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                }
                notifyPropertyChanged(76)
                requestRebind()
            }
            179 -> {
                setViewModel(value as CreatePostViewModel?)
            }
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * Bit 2 is not part of any mask tested in executeBindings, so changing the view model requests
     * a rebind but redraws nothing; onSelected is the only code here that reads it.
     */
    fun setViewModel(viewModel: CreatePostViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(179)
        requestRebind()
    }

    /**
     * position is not used. When no view model is set, nothing happens. Once one is set, media
     * must be non-null. Disabled items are ignored.
     */
    override fun onSelected(position: Int) {
        val media = this.media
        val viewModel = this.viewModel

        if (viewModel != null) {
            if (media!!.disabled) return

            val checked = media.checked

            val mediaPicker = viewModel.mediaPicker
            // The list is copied so the new value assigned to mediaPicker is a separate instance,
            // not the same list mutated in place. mediaPicker.value must be non-null.
            val selectedMedia = ArrayList(mediaPicker.value!!)

            // Unchecking is always allowed. Checking is limited to an empty selection in
            // SingleMode and to fewer than maxSelectCount items in MultipleMode. For example, with
            // a maximum of 9 and 9 items selected, tapping an unchecked tile does nothing.
            if (viewModel.mediaMode != SingleMode || checked || selectedMedia.size < 1) {
                if (viewModel.mediaMode != MultipleMode || checked || selectedMedia.size < viewModel.maxSelectCount) {
                    media.checked = !media.checked
                    if (media.checked) {
                        selectedMedia.add(media)
                    } else {
                        selectedMedia.remove(media)
                    }
                    mediaPicker.value = selectedMedia
                }
            }
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long

        // Taking and clearing the bits under the lock means a change that arrives during binding
        // sets fresh bits for the next pass.
        synchronized(this) {
            run {
                dirtyFlags = this.dirtyFlags
                this.dirtyFlags = 0L
            }
        }

        val media = this.media
        var localMedia: LocalMedia? = null
        var showDisabledMask = false
        var showDuration = false
        var thumbnailPath: String? = null
        var pathMissing = false
        var durationTextStr: String? = null
        var checkerIconDrawable: Drawable? = null
        // 29 is bits 1, 4, 8 and 16, so the derived values are computed only for a media, checked,
        // disabled or full rebind.
        if ((dirtyFlags and 29L) != 0L) {
            if ((dirtyFlags and 17L) != 0L) {
                localMedia = media?.value
                val currentDuration: Long
                if (localMedia != null) {
                    thumbnailPath = localMedia.videoThumbnailPath
                    currentDuration = localMedia.duration
                } else {
                    currentDuration = 0L
                }
                // pathMissing is also true when there is no media, because thumbnailPath stays
                // null.
                pathMissing = thumbnailPath == null
                showDuration = currentDuration > 0L

                // Bit 256 records that the thumbnail is missing and availablePath should be used.
                // Only 256 is read later.
                if ((dirtyFlags and 17L) != 0L) {
                    dirtyFlags = if (pathMissing) {
                        dirtyFlags or 256L
                    } else {
                        dirtyFlags or 128L
                    }
                }

                // The duration is divided by 1000 before formatting, with the remainder dropped;
                // 65500 is passed as 65. A null media passes 0.
                durationTextStr = DurationFormatter.formatDuration(currentDuration / 1000)
            }
            if ((dirtyFlags and 21L) != 0L) {
                // A null media counts as unchecked.
                val checked = media?.checked == true
                if ((dirtyFlags and 21L) != 0L) {
                    dirtyFlags = if (checked) {
                        dirtyFlags or 64L
                    } else {
                        dirtyFlags or 32L
                    }
                }
                checkerIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(checkerIcon.context,
                    if (checked) {
                        R.drawable.ic_checker_checked
                    } else {
                        R.drawable.ic_checker
                    })
            }
            // When only bit 2 is set, the mask stays hidden. This branch is never reached with
            // bits 1, 8 or 16 clear.
            showDisabledMask = if ((dirtyFlags and 25L) != 0L) {
                media?.disabled == true
            } else {
                false
            }
        }
        val fallbackPath = if ((dirtyFlags and 256L) != 0L && localMedia != null) {
            localMedia.availablePath
        } else {
            null
        }
        // For example, a media with no videoThumbnailPath loads from its availablePath. With no
        // media, both paths are null.
        val imagePath = if ((dirtyFlags and 17L) != 0L) {
            if (pathMissing) {
                fallbackPath
            } else {
                thumbnailPath
            }
        } else {
            null
        }
        if ((dirtyFlags and 16L) != 0L) {
            BindingAdapters.setOnClick(rootLayout, clickListener)
        }
        if ((dirtyFlags and 17L) != 0L) {
            BindingAdapters.loadImage(thumbnail, imagePath, false, null, 100, 0f, null)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(durationText, durationTextStr)
            // The label is hidden whenever the duration is 0, including when there is no media.
            BindingAdapters.setVisible(durationText, showDuration)
        }
        if ((dirtyFlags and 21L) != 0L) {
            checkerIcon.setImageDrawable(checkerIconDrawable)
        }
        if ((dirtyFlags and 25L) != 0L) {
            BindingAdapters.setVisible(disabledMask, showDisabledMask)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            run {
                // Any remaining bit, including the 16 left by invalidateAll, counts as pending.
                if ((dirtyFlags) == 0L) return@hasPendingBindings false
                return@hasPendingBindings true
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            run {
                dirtyFlags = 16L
            }
        }
        requestRebind()
    }

    /**
     * fieldId 0 marks the whole media dirty, 14 sets the checked bit and 33 sets the disabled bit.
     * Any other id returns false, so no rebind is requested.
     */
    override fun onFieldChange(localFieldId: Int, target: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                target as CheckableLocalMedia?
                when (fieldId) {
                    0 -> {
                        synchronized(this) {
                            this.dirtyFlags = dirtyFlags or 1L
                            return true
                        }
                    }
                    14 -> {
                        synchronized(this) {
                            this.dirtyFlags = dirtyFlags or 4L
                            return true
                        }
                    }
                    33 -> {
                        synchronized(this) {
                            this.dirtyFlags = dirtyFlags or 8L
                            return true
                        }
                    }
                }
                return false
            }
            else -> false
        }
    }

    companion object {
        /** The bind(View) that BRV's holder looks up on a data binding class. */
        @JvmStatic
        fun bind(view: View): CheckableMediaItemBinding = CheckableMediaItemBinding(view)
    }
}
