/*
 * Binds an order-report form: the order's user, question and video flag, plus a report view
 * model's note, attached file and attached video, onto the card, labels, answer field, submit
 * button and attachment views. Setters and change callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock, then recomputes
 * and applies only the view groups whose mask overlaps them. It registers the view model's
 * observable fields and the order's userInfo as it reads them, so their later changes come back
 * through onFieldChange.
 */
package app.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.healer.report.OrderReportViewModel
import app.callback.ActionCallback
import com.dormeren.app.R
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.dormeren.app.widgets.SimpleTitle
import com.luck.picture.lib.entity.LocalMedia
import app.ui.toggle.ClickHandler
import app.callback.ClickCallback
import java.io.File

/**
 * Receives the view array built by mapBindings in the secondary constructor and hands fixed slots
 * to the base class; slot 0 is the root LinearLayout, and slots 17 to 22 come from the ids listed
 * in sViewsWithIds.
 */
class OrderFormBinding private constructor(
    root: View,
    values: Array<Any?>
) : OrderBinding(
    null,
    root,
    values[9] as CardView,
    values[20] as RecyclerView,
    values[16] as AppCompatButton,
    values[11] as AppCompatImageView,
    values[1] as ImageFilterView,
    values[14] as AppCompatImageView,
    values[13] as LinearLayout,
    values[15] as LinearLayout,
    values[3] as AppCompatTextView,
    values[17] as SimpleTitle,
    values[18] as AppCompatTextView,
    values[22] as AppCompatTextView,
    values[19] as AppCompatTextView,
    values[8] as AppCompatTextView
), ClickHandler {
    /**
     * An InverseBindingListener, attached to the answer field's text watcher during the first full
     * pass, so edits in mAnswerEditText can be written back through two-way binding.
     */
    val mEditTextAttrChanged: androidx.databinding.InverseBindingListener = InputListener(this, 21)
    /**
     * Bit map: 0x1 note field, 0x2 attach-file field, 0x4 userInfo, 0x8 order, 0x10 attach-video
     * field, 0x20 view model set, 0x40 full rebind; 0x80 (note filled) and 0x100 (note empty) are
     * added only inside executeBindings.
     */
    var mDirtyFlags: Long = -1L
    val mPdfPreview: AppCompatImageView = values[10] as AppCompatImageView
    val mAttachFileLabel: AppCompatTextView = values[12] as AppCompatTextView
    val mUsernameText: AppCompatTextView = values[2] as AppCompatTextView
    val mQuestionText: AppCompatTextView = values[4] as AppCompatTextView
    val mAnswerEditText: AppCompatEditText = values[5] as AppCompatEditText
    val mAttachImagesLabel: AppCompatTextView = values[6] as AppCompatTextView
    val mVideoLabel: AppCompatTextView = values[7] as AppCompatTextView
    /**
     * Created once in init and handed to attachFileIcon on the full pass, so every click on the
     * icon reaches this binding's ClickHandler.
     */
    val mAttachClickCallback: ClickCallback

    /**
     * Clears the tags on every view that carries a binding expression and tags the root with this
     * binding. invalidateAll then replaces the initial -1 with 0x40 and schedules the first full
     * pass.
     */
    init {
        cardView.tag = null
        submitButton.tag = null
        pdfRemoveIcon.tag = null
        avatarImage.tag = null
        attachFileIcon.tag = null
        pdfLayout.tag = null
        pdfPlaceholderLayout.tag = null
        locationText.tag = null
        (values[0] as LinearLayout).tag = null
        mPdfPreview.tag = null
        mAttachFileLabel.tag = null
        mUsernameText.tag = null
        mQuestionText.tag = null
        mAnswerEditText.tag = null
        mAttachImagesLabel.tag = null
        mVideoLabel.tag = null
        attachedImages.tag = null
        setRootTag(root)
        mAttachClickCallback = ClickCallback(1, 1, this)
        invalidateAll()
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 note, 1 file, 2 userInfo, 3 order, 4
     * video. Each handler marks dirty only for fieldId 0 and returns false for any other id, so
     * the framework ignores those.
     */
    public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeOrderViewModelReportNote(value as ObservableField<*>?, fieldId)
            1 -> onChangeOrderViewModelAttachFile(value as ObservableField<*>?, fieldId)
            2 -> onChangeOrderUserInfo(value as SimpleUser?, fieldId)
            3 -> onChangeOrder(value as Order?, fieldId)
            4 -> onChangeOrderViewModelAttachVideo(value as ObservableField<*>?, fieldId)
            else -> false
        }
    }

    private fun onChangeOrderViewModelReportNote(reportNote: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    private fun onChangeOrderViewModelAttachFile(attachFile: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            return true
        }
        return false
    }

    private fun onChangeOrderUserInfo(userInfo: SimpleUser?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
            }
            return true
        }
        return false
    }

    private fun onChangeOrder(order: Order?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 8L
            }
            return true
        }
        return false
    }

    private fun onChangeOrderViewModelAttachVideo(attachVideo: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 16L
            }
            return true
        }
        return false
    }

    /**
     * Registers the order in slot 3 before storing it, so later notifications from the order also
     * set bit 8 through onChangeOrder.
     */
    public override fun setOrder(order: Order?) {
        updateRegistration(3, order)
        this.order = order
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        notifyPropertyChanged(105)
        requestRebind()
    }

    /**
     * The view model itself is not registered. Its reportNote, attachFile and attachVideo fields
     * are registered in executeBindings, once they are read.
     */
    public override fun setOrderViewModel(viewModel: OrderReportViewModel?) {
        orderViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 32L
        }
        notifyPropertyChanged(25)
        requestRebind()
    }

    /**
     * Copies and zeroes the flags inside the lock, so a change that arrives during this pass sets
     * fresh bits for the next pass instead of being lost.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel: OrderReportViewModel? = orderViewModel
        val order: Order? = this.order
        var reportNoteText: String? = null
        var reportNoteEmpty = false
        var reportNoteFilled = false
        var hasAttachFile = false
        var noAttachFile = false
        var hasAttachVideo = false
        var attachVideoPath: String? = null
        // 0x73 is the union of the view-model groups: 0x61 for the note, 0x62 for the file and
        // 0x70 for the video. Each group also includes 0x20 and 0x40, so swapping the view model
        // or a full rebind recomputes all three.
        if (dirtyFlags and 0x73L != 0L) {
            val noteFlags = dirtyFlags and 0x61L
            if (noteFlags != 0L) {
                val reportNoteValue = viewModel?.reportNote
                updateRegistration(0, reportNoteValue)
                reportNoteText = reportNoteValue?.get() as String?
                reportNoteEmpty = TextUtils.isEmpty(reportNoteText)
                // Adds a derived bit that picks the button background later: an empty or null note
                // adds 0x100, any other text adds 0x80.
                if (noteFlags != 0L) {
                    dirtyFlags = if (reportNoteEmpty) {
                        dirtyFlags or 0x100L
                    } else {
                        dirtyFlags or 0x80L
                    }
                }
                reportNoteFilled = !reportNoteEmpty
            }
            if (dirtyFlags and 0x62L != 0L) {
                val attachFileValue = viewModel?.attachFile
                updateRegistration(1, attachFileValue)
                // hasAttachFile and noAttachFile are always opposite, so exactly one of pdfLayout
                // and pdfPlaceholderLayout is shown.
                val attachFileObject = attachFileValue?.get() as File?
                hasAttachFile = attachFileObject != null
                noAttachFile = attachFileObject == null
            }
            if (dirtyFlags and 0x70L != 0L) {
                val attachVideoValue = viewModel?.attachVideo
                updateRegistration(4, attachVideoValue)
                val attachedVideo = attachVideoValue?.get() as LocalMedia?
                attachVideoPath = attachedVideo?.availablePath
                hasAttachVideo = attachedVideo != null
            }
        }
        // 0x4C covers userInfo, order and full rebind. The narrower 0x48 check below skips the
        // question and video values when only userInfo changed.
        val orderFlags = dirtyFlags and 0x4CL
        var videoVisible = false
        var questionVisible = false
        var orderModelUserQuestion: String? = null
        var userInfoUsername: String? = null
        var userInfoAvatar: String? = null
        var locationLabel: String? = null
        if (orderFlags != 0L) {
            if (dirtyFlags and 0x48L != 0L) {
                var orderGetAttachVideo = 0
                if (order != null) {
                    orderModelUserQuestion = order.userQuestion
                    orderGetAttachVideo = order.attachVideo
                }
                val questionEmpty = TextUtils.isEmpty(orderModelUserQuestion)
                // Only an attachVideo value of exactly 1 shows the video card, video label and
                // image list; 0 or a null order hides them.
                videoVisible = 1 == orderGetAttachVideo
                questionVisible = !questionEmpty
            }
            val userInfo: SimpleUser? = order?.userInfo
            // Re-registers slot 2 on each order pass, so a replaced userInfo object moves the
            // listener to the new one, and a null order unregisters it.
            updateRegistration(2, userInfo)
            var userInfoPlaceOfBirth: String? = null
            if (userInfo != null) {
                userInfoPlaceOfBirth = userInfo.placeOfBirth
                userInfoUsername = userInfo.username
                userInfoAvatar = userInfo.reachableAvatar
            }
            // The place of birth is inserted as the format argument of the location string; with
            // no userInfo the argument is null.
            locationLabel = locationText.resources.getString(
                R.string.order_create_report_location,
                userInfoPlaceOfBirth
            )
        }
        // Example: an empty note sets 0x100, giving the green rounded drawable here and 0 for
        // buttonDrawableMid; the empty branch below then copies the green one over. Text "ok" sets
        // 0x80 instead and keeps the primary selector.
        val buttonDrawableInt: Int = if (dirtyFlags and 0x100L != 0L) {
            R.drawable.round_40_solid_green_2
        } else {
            0
        }
        var buttonDrawableMid: Int = if (dirtyFlags and 0x80L != 0L) {
            R.drawable.selector_primary_button_bg
        } else {
            0
        }
        // The mask is re-read after the derived bits were added. Outside a note pass the
        // background id is zeroed, and the note views are not touched below.
        val noteFlags = dirtyFlags and 0x61L
        if (noteFlags != 0L) {
            if (reportNoteEmpty) {
                buttonDrawableMid = buttonDrawableInt
            }
        } else {
            buttonDrawableMid = 0
        }
        if (dirtyFlags and 0x48L != 0L) {
            BindingAdapters.setVisible(cardView, videoVisible)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mQuestionText, orderModelUserQuestion)
            BindingAdapters.setVisible(mQuestionText, questionVisible)
            BindingAdapters.setVisible(mVideoLabel, videoVisible)
            BindingAdapters.setVisible(attachedImages, videoVisible)
        }
        if (noteFlags != 0L) {
            // The submit button accepts clicks only while the note holds text, matching the
            // background chosen above.
            submitButton.isClickable = reportNoteFilled
            submitButton.setBackgroundResource(buttonDrawableMid.toLong().toInt())
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mAnswerEditText, reportNoteText)
        }
        // The attached video drives the pdfRemoveIcon and mPdfPreview views, and its available
        // path is loaded as the preview image; without a video, both are hidden and a null path is
        // passed.
        if (dirtyFlags and 0x70L != 0L) {
            BindingAdapters.setVisible(pdfRemoveIcon, hasAttachVideo)
            BindingAdapters.setVisible(mPdfPreview, hasAttachVideo)
            BindingAdapters.loadImage(mPdfPreview, attachVideoPath, false, null, 0, 0.0f, null)
        }
        if (orderFlags != 0L) {
            BindingAdapters.loadImage(avatarImage, userInfoAvatar, false, null, 0, 0.0f, null)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(locationText, locationLabel)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mUsernameText, userInfoUsername)
        }
        // Bit 0x40 appears only through invalidateAll, so the click callback, text watcher and the
        // two "(optional)" labels are set on a full pass and are not repeated after smaller
        // changes.
        if (dirtyFlags and 0x40L != 0L) {
            BindingAdapters.setOnClick(attachFileIcon, mAttachClickCallback)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(
                mAttachFileLabel,
                mAttachFileLabel.resources.getString(R.string.attach_a_file) + "(" +
                    mAttachFileLabel.resources.getString(R.string.optional) + ")"
            )
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(mAnswerEditText, null, null, null, mEditTextAttrChanged)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(
                mAttachImagesLabel,
                mAttachImagesLabel.resources.getString(R.string.attach_images) + "(" +
                    mAttachImagesLabel.resources.getString(R.string.optional) + ")"
            )
        }
        if (dirtyFlags and 0x62L != 0L) {
            BindingAdapters.setVisible(pdfLayout, hasAttachFile)
            BindingAdapters.setVisible(pdfPlaceholderLayout, noAttachFile)
        }
    }

    /**
     * Any nonzero bit, derived bits included, counts as pending work.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Assigns rather than ORs 0x40. Every group mask includes that bit, so the next pass
     * recomputes and applies every view group.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 64L
        }
        requestRebind()
    }

    /**
     * Variable id 25 routes to the view model setter and 105 to the order setter. Any other id is
     * ignored and reported as false.
     */
    public override fun setVariable(variableId: Int, value: Any?): Boolean {
        var adapter = false
        if (25 == variableId) {
            setOrderViewModel(value as OrderReportViewModel?)
            adapter = true
        } else if (105 == variableId) {
            setOrder(value as Order?)
            adapter = true
        }
        return adapter
    }

    /**
     * Clearing attachFile, once executeBindings has registered the field, triggers
     * onChangeOrderViewModelAttachFile (bit 0x2), so the next pass hides pdfLayout and shows the
     * placeholder. With no view model set this does nothing.
     */
    override fun onSelected(position: Int) {
        val viewModel = orderViewModel
        if (viewModel != null) {
            viewModel.attachFile.set(null)
        }
    }

    /**
     * The view ids listed here get the binding slots 17 to 22 in the 23-slot array passed to
     * mapBindings.
     */
    companion object {
        // Views without binding expressions, mapped to their binding indexes
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.simpleTitle, 17)
            sViewsWithIds.put(R.id.tv_birthday, 18)
            sViewsWithIds.put(R.id.tv_time, 19)
            sViewsWithIds.put(R.id.attachedImages, 20)
            sViewsWithIds.put(R.id.pdfUploadLengthNote, 21)
            sViewsWithIds.put(R.id.tv_pdf_name, 22)
        }
    }

    /**
     * Builds the binding from an inflated root by letting mapBindings collect the 23 views into
     * the array the primary constructor indexes.
     */
    constructor(root: View) : this(
        root,
        ViewDataBinding.mapBindings(null, root, 23, null, sViewsWithIds)
    )
}
