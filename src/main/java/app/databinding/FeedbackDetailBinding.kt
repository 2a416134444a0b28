/*
 * Binds a session-feedback form to three variables (a FeedbackViewModel, a comment string and a
 * Feedback) and to three observed sources: the feedback's healer info, the view model's
 * FeedbackRequest and its submitted LiveData. Setters and onFieldChange only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes those bits, clears them under the
 * lock and refreshes only the views whose masks they hit. Bit 256 from invalidateAll means a full
 * rebind, and it also runs the one-time wiring of the click, rating and text listeners. Whether
 * the form is editable depends on the bound Feedback, while the score and content come from the
 * request.
 */
package app.databinding

import app.challenge.ui.StringUtils

import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.feedback2.FeedbackResultHandler
import app.feedback2.FeedbackViewModel
import app.feedback2.SubmitFeedbackLambda
import app.base.BaseViewModel
import app.callback.ClickCallback
import com.dormeren.app.R
import com.dormeren.app.entities.BaseUser
import com.dormeren.app.ui.feedback.entity.Feedback
import com.dormeren.app.ui.order.entity.FeedbackRequest
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.dormeren.app.widgets.SimpleTitle
import com.dormeren.app.widgets.percentratingbar.PercentRatingBar
import app.ui.toggle.ClickHandler

class FeedbackDetailBinding : FeedbackFormBinding, ClickHandler {
    /**
     * Neither listener is used until a full rebind (bit 256): ratingChangeListener becomes the
     * rating bar's inverse listener, and contentChangeListener becomes the comment field's text
     * watcher.
     */
    val ratingChangeListener = LiveTypeListener(this, 17)
    val contentChangeListener = app.wrapper.ClickHandler(this, 18)
    /**
     * Bit map: 1 healer info, 2 request replaced, 4 submitted, 8 view model, 16 comment, 32
     * feedback, 64 request field 131, 128 request field 20, 256 everything. It starts at -1, but
     * the constructor's invalidateAll sets it to 256.
     */
    var mDirtyFlags: Long = -1
    val titleText: AppCompatTextView
    val avatarView: ImageFilterView
    val nameText: AppCompatTextView
    val commentText: AppCompatTextView
    val contentCountText: AppCompatTextView
    val submitCallback: ClickCallback

    /**
     * mapBindings collects 11 views, and sViewsWithIds supplies the two without expressions, at
     * indices 9 and 10.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 11, null, sViewsWithIds)) {
    }

    /**
     * Slots 8, 5, 9, 10 and 6 go to the superclass as the submit button, rating bar, title widget,
     * text view and comment input. The other slots become this class's own fields, and their tags
     * are reset before setRootTag ties the root view to this binding.
     */
    private constructor(view: View, objs: Array<Any?>) : super(null, view, objs[8] as AppCompatButton, objs[5] as PercentRatingBar, objs[9] as SimpleTitle, objs[10] as AppCompatTextView, objs[6] as AppCompatTextView) {
        this.submitButton.setTag(null as Any?)
        (objs[0] as LinearLayout).setTag(null as Any?)
        this.titleText = objs[1] as AppCompatTextView
        this.titleText.setTag(null as Any?)
        this.avatarView = objs[2] as ImageFilterView
        this.avatarView.setTag(null as Any?)
        this.nameText = objs[3] as AppCompatTextView
        this.nameText.setTag(null as Any?)
        this.commentText = objs[4] as AppCompatTextView
        this.commentText.setTag(null as Any?)
        this.contentCountText = objs[7] as AppCompatTextView
        this.contentCountText.setTag(null as Any?)
        this.ratingBar.setTag(null as Any?)
        this.commentLabel.setTag(null as Any?)
        setRootTag(view)
        this.submitCallback = ClickCallback(1, 1, this)
        // Runs after every field is assigned, since the first full rebind reads submitCallback and
        // both listener fields.
        invalidateAll()
    }

    /**
     * Replaces the flags rather than ORing into them, so only bit 256 remains. Every mask in
     * executeBindings includes 256, so every view refreshes.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 256
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * An unknown id changes nothing and returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (49 == variableId) {
            setRating(variable as FeedbackViewModel?)
        } else if (45 == variableId) {
            setComment(variable as String?)
        } else if (50 == variableId) {
            setFeedback(variable as Feedback?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setComment(Comment: String?) {
        this.comment = Comment
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 16
        }
        notifyPropertyChanged(45)
        super.requestRebind()
    }

    /**
     * Stores the view model without observing it. Its request and submitted LiveData are
     * registered later in executeBindings, because bit 8 falls in masks 0x1ca and 0x10c.
     */
    override fun setRating(Rating: FeedbackViewModel?) {
        this.rating = Rating
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 8
        }
        notifyPropertyChanged(49)
        super.requestRebind()
    }

    override fun setFeedback(Feedback: Feedback?) {
        this.feedback = Feedback
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 32
        }
        notifyPropertyChanged(50)
        super.requestRebind()
    }

    /**
     * localFieldId matches the index given to updateRegistration: 0 is the healer info, 1 the
     * request, 2 the submitted LiveData.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeUser(`object` as SimpleUser?, fieldId)
            }
            1 -> {
                return onChangeRating(`object` as FeedbackRequest?, fieldId)
            }
            2 -> {
                return onChangeRatingSubmitted(`object` as MutableLiveData<*>?, fieldId)
            }
            else -> return false
        }
    }

    private fun onChangeUser(User: SimpleUser?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1
            }
            return true
        }
        return false
    }

    /**
     * fieldId 0 means the whole request changed (bit 2). 131 sets bit 64, which among the request
     * masks only the score mask 0x14a holds. 20 sets bit 128, which only the content mask 0x18a
     * holds. Any other property is ignored.
     */
    private fun onChangeRating(Rating: FeedbackRequest?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 2
            }
            return true
        } else if (fieldId == 131) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 64
            }
            return true
        } else if (fieldId != 20) {
            return false
        } else {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 128
            }
            return true
        }
    }

    private fun onChangeRatingSubmitted(RatingSubmitted: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 4
            }
            return true
        }
        return false
    }

    /**
     * The flags are snapshotted and cleared under the lock, so a setter called while views are
     * being written queues a fresh rebind instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val rating = this.rating
        val comment = this.comment
        val feedback = this.feedback
        var enabled = false
        var score = 0.0f
        val content: String?
        val countText: String?
        val submitted: Boolean?
        if ((dirtyFlags and 0x1ceL) != 0L) {
            if ((dirtyFlags and 0x1caL) != 0L) {
                val request: FeedbackRequest? = rating?.feedbackRequest
                // Registering on each pass moves the observer to whichever request the view model
                // holds now, or drops it when the view model or its request is null.
                updateRegistration(1, request)
                // A null request leaves the score at 0.0f, and the rating bar then shows that
                // value.
                if ((dirtyFlags and 0x14aL) != 0L && request != null) {
                    score = request.score
                }
                if ((dirtyFlags and 0x18aL) != 0L) {
                    content = request?.content
                    // Example: the content "great" gives length 5 and a counter built from 5 and
                    // "/500". Null content counts as 0.
                    countText = StringUtils.concat(content?.length ?: 0, "/500")
                } else {
                    content = null
                    countText = null
                }
            } else {
                content = null
                countText = null
            }
            if ((dirtyFlags and 0x10cL) != 0L) {
                val submittedData: LiveData<*>? = rating?.submitted
                updateLiveDataRegistration(2, submittedData)
                // A null view model, a null LiveData or an unset value all give null, which
                // setLoading receives unchanged.
                submitted = submittedData?.value as Boolean?
            } else {
                submitted = null
            }
        } else {
            score = 0.0f
            submitted = null
            content = null
            countText = null
        }
        var contentMissing = false
        val username: String?
        val avatarUrl: String?
        if ((dirtyFlags and 0x121L) != 0L) {
            if ((dirtyFlags and 0x120L) != 0L) {
                contentMissing = feedback?.content == null
                // 0x400 marks a feedback without content, 0x200 one with content
                dirtyFlags = if (contentMissing) dirtyFlags or 0x400L else dirtyFlags or 0x200L
            }
            val healerInfo: BaseUser? = feedback?.healerInfo
            // The healer info is observed as local field 0, so a change in it sets bit 1. Bit 1 is
            // only in mask 0x121, so only the avatar and name refresh.
            updateRegistration(0, healerInfo)
            if (healerInfo != null) {
                avatarUrl = healerInfo.reachableAvatar
                username = healerInfo.username
            } else {
                username = null
                avatarUrl = null
            }
        } else {
            username = null
            avatarUrl = null
        }
        // The form stays editable only while the feedback has neither content nor score
        val scoreMissing = (dirtyFlags and 0x400L) != 0L && feedback?.score == null
        val feedbackFlags = dirtyFlags and 0x120L
        // Example: a null feedback, or one with null content and null score, gives enabled true,
        // so the submit button shows and the rating and comment accept input. A feedback with a
        // score but no content, or any feedback with content, leaves enabled false.
        if (feedbackFlags != 0L && contentMissing) {
            enabled = scoreMissing
        }
        if ((dirtyFlags and 0x10cL) != 0L) {
            BindingAdapters.setLoading(submitButton, submitted)
        }
        if (feedbackFlags != 0L) {
            BindingAdapters.setVisible(submitButton, enabled)
            this.ratingBar.ratingIsSupportDrag = enabled
            commentLabel.isEnabled = enabled
        }
        // Runs only on a full rebind. It wires the submit click, sets the title (the session
        // string plus "?"), installs the rating bar's inverse listener and attaches the comment
        // field's watcher. None of these depend on the bound variables.
        if ((dirtyFlags and 0x100L) != 0L) {
            BindingAdapters.setOnClick(submitButton, submitCallback)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, titleText.resources.getString(R.string.how_was_the_session) + "?")
            val ratingBar = this.ratingBar
            val listener: LiveTypeListener? = ratingChangeListener
            if (listener == null) {
                Log.e("PercentRatingBar", "InverseBindingListener\u4e3a\u7a7a!")
            } else {
                ratingBar.mInverseBindingListener = listener
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(commentLabel, null, null, null, contentChangeListener)
        }
        if ((dirtyFlags and 0x121L) != 0L) {
            val avatarView = this.avatarView
            // When the feedback or its healer info is missing, a null url and a null name are
            // passed through.
            BindingAdapters.loadImage(avatarView, avatarUrl, false, null, 0, 1.0f, ViewDataBinding.getColorFromResource(avatarView, R.color.c_green_light))
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, username)
        }
        if ((dirtyFlags and 0x110L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(commentText, comment)
        }
        // The comment input and its counter share mask 0x18a, so they always change together.
        if ((dirtyFlags and 0x18aL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(contentCountText, countText)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(commentLabel, content)
        }
        if ((dirtyFlags and 0x14aL) != 0L) {
            BindingAdapters.setRating(this.ratingBar, score)
        }
    }

    /**
     * Does nothing when no view model is bound. Otherwise it shows loading, then launches the
     * request with a SubmitFeedbackLambda and a FeedbackResultHandler given 1.
     */
    override fun onSelected(sourceId: Int) {
        val rating = this.rating
        if (rating != null) {
            rating.showLoading()
            rating.launchRequest(SubmitFeedbackLambda(rating), FeedbackResultHandler(rating, 1))
        }
    }

    companion object {
        // Views without binding expressions, keyed by id with their binding index
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Indices 9 and 10 are the slots that the private constructor passes to the superclass
            // as the title widget and the text view.
            sViewsWithIds.put(R.id.simpleTitle, 9)
            sViewsWithIds.put(R.id.tv_degree, 10)
        }
    }
}
