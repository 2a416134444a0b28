package app.wrapper

import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableField
import androidx.databinding.adapters.TextViewBindingAdapter
import app.databinding.ChoiceFormBinding
import app.databinding.FeedbackDetailBinding
import app.databinding.ProfileBirthdayBinding
import app.databinding.TarotResultBinding3
import app.databinding.VerifyCodeBinding
import app.databinding.VerifyCodeBinding2
import com.dormeren.app.ui.order.BuyAgainOrChangeDialogFragment
import com.dormeren.app.ui.profile.FavoriteHealersFragment
import com.haibin.calendarview.CalendarView
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedList

class ClickHandler : InverseBindingListener, CalendarView.OnCalendarInterceptListener {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 15 starts a vector of pending requests with room for 16 entries. Kind 1 leaves
            // target null. Every other kind without its own branch gets a LinkedList, which
            // getLastTask and clearLastSession rely on.
            // kind 15: a vector of Compose pending requests, left out with its methods (can't compile; README)
            26 -> target = ArrayList<Any?>()
            1 -> {
                return
            }
            else -> target = LinkedList<Any?>()
        }
    }

    // constructors of kinds 8, 16 and 29: coil parameter/loader internals, left out (can't compile; README)

    // onPress/onRelease: CameraX capture-button internals, left out (can't compile; README)

    override fun onCalendarIntercept(calendar: com.haibin.calendarview.Calendar): Boolean {
        val year = calendar.year
        val month = calendar.month
        val day = calendar.day
        val instance = Calendar.getInstance()
        instance.set(Calendar.YEAR, year)
        // Calendar.MONTH is zero-based, while the calendar view's Calendar months start at 1.
        instance.set(Calendar.MONTH, month - 1)
        instance.set(Calendar.DAY_OF_MONTH, day)
        instance.set(Calendar.HOUR_OF_DAY, 0)
        instance.set(Calendar.MINUTE, 0)
        instance.set(Calendar.SECOND, 0)
        // Calendar.getInstance() keeps the current milliseconds. The integer division drops them,
        // so the key is the whole second of local midnight. For example, 1 700 000 000 123 ms
        // becomes 1 700 000 000.
        val seconds = instance.timeInMillis / 1000
        // A day counts as filtered when no list is stored under its second key, or when that list
        // is empty.
        val collection = (this.target as BuyAgainOrChangeDialogFragment).viewModel.slotsByDay[seconds] as Collection<*>?
        return collection == null || collection.isEmpty()
    }

    override fun onCalendarInterceptClick(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
    }

    // getLastTask/clearLastSession: PictureSelector selector-session internals, left out (can't compile; README)

    fun onSearch(keyword: String): Boolean {
        val it = this.target as FavoriteHealersFragment
        val search = it.viewModel.errorMessage.value as String? ?: ""
        // The event carries the keyword stored in the view model. A null keyword becomes an empty
        // string.
        it.searchQuery.value = search
        it.hideSoftInput()
        return true
    }

    fun onClear() {
        (this.target as FavoriteHealersFragment).searchQuery.value = ""
    }

    fun onKeywordChanged(keyword: String) {
        (this.target as FavoriteHealersFragment).searchQuery.value = keyword
    }

    // isLoggable/logIfEnabled/debug: coil logger internals, left out (can't compile; README)

    // completeAll/cancelAll/addToHeap/removeMin: Compose runtime internals (frame awaiters, priority set), left out (can't compile; README)

    // get()/get(i): datatransport schema-manager and layout-entry internals, left out (can't compile; README)

    // onItemSelected/onModeChanged/h/onApplyInsets: AppCompat and Material menu/window-inset internals, left out (can't compile; README)

    // onFailure/onSuccess/onResultReceived/enqueueBillingUpdate/resumeWithResult: futures and Play Billing internals, left out (can't compile; README)

    /**
     * Every kind copies the current text of its input field into the bound model. When the view
     * model is missing, the safe calls skip the write.
     */
    override fun onChange() {
        when (kind) {
            17 -> {
                (this.target as ProfileBirthdayBinding).let { viewModel ->
                    TextViewBindingAdapter.getTextString(viewModel.inputField).let { it ->
                        viewModel.viewModel?.partner?.name = it
                    }
                }
            }
            18 -> {
                (this.target as FeedbackDetailBinding).let { viewModel ->
                    TextViewBindingAdapter.getTextString(viewModel.commentLabel).let { it ->
                        viewModel.rating?.feedbackRequest?.content = it
                    }
                }
            }
            // kinds 19 to 21: input listeners of bindings declared nowhere in the tree (text field, search bar, input dialog), left out (README)
            22 -> {
                (this.target as TarotResultBinding3).let { viewModel ->
                    TextViewBindingAdapter.getTextString(viewModel.questionInput).let { it ->
                        viewModel.viewModel?.flowLiveData?.setValue(it)
                    }
                }
            }
            23 -> {
                (this.target as ChoiceFormBinding).let { viewModel ->
                    TextViewBindingAdapter.getTextString(viewModel.inputTwo).let { it ->
                        viewModel.choice?.liveInfo?.channelTitle = it
                    }
                }
            }
            24 -> {
                (this.target as VerifyCodeBinding2).let { viewModel ->
                    TextViewBindingAdapter.getTextString(viewModel.inputField).let { it ->
                        viewModel.form?.codeLive?.setValue(it)
                    }
                }
            }
            else -> {
                (this.target as VerifyCodeBinding).let { viewModel ->
                    TextViewBindingAdapter.getTextString(viewModel.inputField).let { it ->
                        (viewModel.viewModel as ObservableField<String>?)?.set(it)
                    }
                }
            }
        }
    }

    // buildCacheKey/findCachedBitmap, companion getInstance/log/createSuccessResult: coil memory-cache and PictureSelector provider internals, left out (can't compile; README)

    fun onCancel() {
        (this.target as FavoriteHealersFragment).searchQuery.value = ""
    }

}
