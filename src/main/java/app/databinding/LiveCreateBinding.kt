/*
 * Binds a live-broadcast creation form to a LiveEditViewModel. View-model LiveData values and
 * fields of its liveInfo request are pushed into text, radio, switch, image and visibility state,
 * while clicks and text edits flow back into the model. Each observed source sets its own bit in a
 * shared dirtyFlags mask; executeBindings takes and clears that mask under the lock, recomputes
 * only the values whose masks match, and writes them to the views. Bit 16384 forces a full pass
 * and is the only bit that attaches listeners, so invalidateAll has to run after the listener
 * fields exist.
 */
package app.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dormeren.app.R
import com.dormeren.app.ui.live.entity.BroadcastCreateRequest
import com.dormeren.app.ui.profile.entity.BaseUserInfo
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.luck.picture.lib.entity.LocalMedia

import androidx.lifecycle.LiveData
import app.live.room.createLive
import app.live.room.LiveEditViewModel
import app.callback.ClickCallback
import app.format.JsonUtils
import androidx.databinding.InverseBindingListener
import app.ui.toggle.ClickHandler
import app.ui.toggle.ViewClickListener
import logging.Logger
import app.live3.VideoLiveType
import app.profile.ui.UserSession

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveCreateBinding private constructor(
	root: View,
	bindings: Array<Any?>
) : ChoiceFormBinding(
	null,
	root,
	bindings[32] as FrameLayout?,
	bindings[33] as AppCompatTextView?,
	bindings[21] as AppCompatRadioButton?,
	bindings[22] as AppCompatRadioButton?,
	bindings[23] as AppCompatRadioButton?,
	bindings[20] as AppCompatRadioButton?,
	bindings[24] as AppCompatEditText?,
	bindings[2] as AppCompatEditText?,
	bindings[25] as FrameLayout?,
	bindings[9] as AppCompatTextView?,
	bindings[17] as AppCompatTextView?,
	bindings[14] as FrameLayout?,
	bindings[10] as AppCompatTextView?,
	bindings[29] as AppCompatRadioButton?,
	bindings[30] as AppCompatRadioButton?,
	bindings[28] as AppCompatRadioButton?,
	bindings[13] as RadioButton?), ClickHandler {
	/**
	 * Text-change listeners for inputOne, inputTwo and descriptionInput; each is attached in
	 * executeBindings only on a full pass.
	 */
	private val liveTypeListener = LiveTypeListener(this, 22)
	private val titleListener = app.wrapper.ClickHandler(this, 23)
	private val descriptionListener = DescriptionListener(this, 26)
	// Inverse binding of the screen text (R8 had merged it into LayoutManagerCallback kind 23).
	private val seatListener = InverseBindingListener { this.choice?.liveInfo?.liveScreenText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleInput) }
	/**
	 * Pending-change bit mask, guarded by synchronized(this). Bits 1–32 are the registered sources
	 * 0–5 and 64 is the view model. Bits 128–8192 are single request fields, 16384 means
	 * everything, and 0x8000/0x20000 ask for date/time formatting. Starting at -1 has no effect,
	 * because init overwrites it through invalidateAll.
	 */
	private var dirtyFlags: Long = -1
	private val coverImage: ImageFilterView
	private val healerText: AppCompatTextView
	private val liveTypeGroup: RadioGroup
	private val headerText: AppCompatTextView
	private val liveStatusText: AppCompatTextView
	private val scheduleText: AppCompatTextView
	private val scheduleLayout: LinearLayout
	private val screenSwitch: SwitchCompat
	private val priceLayout: LinearLayout
	private val channelTitleLabel: AppCompatTextView
	private val submitButton: AppCompatButton
	private val descriptionInput: AppCompatEditText
	private val descriptionCount: AppCompatTextView
	private val titleCountText: AppCompatTextView
	private val titleInput: AppCompatEditText
	private val titleCountInput: AppCompatTextView
	/**
	 * Click and check listeners created in init. The number each ClickCallback gets is the
	 * sourceId that onSelected switches on, so behaviour follows that number and not the field
	 * name.
	 */
	private val submitClickListener: ClickCallback
	private val cancelClickListener: ClickCallback
	private val screenClickListener: ClickCallback
	private val screenCheckListener: ViewClickListener
	private val priceClickListener: ClickCallback
	private val scheduleClickListener: ClickCallback
	private val durationClickListener: ClickCallback
	private val priceOneClickListener: ClickCallback
	private val descriptionClickListener: ClickCallback
	private val liveTypeCheckListener: ViewClickListener

	/**
	 * The views located by mapBindings have their layout tags cleared, and the root gets the
	 * binding tag. The listeners are built before invalidateAll, because the first executeBindings
	 * pass attaches them.
	 */
	init {
		// the type_session view is mapped by id but has no binding
		bindings[34] as RadioButton?
		this.optionOne.tag = null
		this.optionTwo.tag = null
		this.optionThree.tag = null
		this.optionFour.tag = null
		this.inputOne.tag = null
		this.inputTwo.tag = null
		(bindings[0] as LinearLayout).tag = null
		this.coverImage = bindings[1] as ImageFilterView
		this.coverImage.tag = null
		this.healerText = bindings[11] as AppCompatTextView
		this.healerText.tag = null
		this.liveTypeGroup = bindings[12] as RadioGroup
		this.liveTypeGroup.tag = null
		this.headerText = bindings[15] as AppCompatTextView
		this.headerText.tag = null
		this.liveStatusText = bindings[16] as AppCompatTextView
		this.liveStatusText.tag = null
		this.scheduleText = bindings[18] as AppCompatTextView
		this.scheduleText.tag = null
		this.scheduleLayout = bindings[19] as LinearLayout
		this.scheduleLayout.tag = null
		this.screenSwitch = bindings[26] as SwitchCompat
		this.screenSwitch.tag = null
		this.priceLayout = bindings[27] as LinearLayout
		this.priceLayout.tag = null
		this.channelTitleLabel = bindings[3] as AppCompatTextView
		this.channelTitleLabel.tag = null
		this.submitButton = bindings[31] as AppCompatButton
		this.submitButton.tag = null
		this.descriptionInput = bindings[4] as AppCompatEditText
		this.descriptionInput.tag = null
		this.descriptionCount = bindings[5] as AppCompatTextView
		this.descriptionCount.tag = null
		this.titleCountText = bindings[6] as AppCompatTextView
		this.titleCountText.tag = null
		this.titleInput = bindings[7] as AppCompatEditText
		this.titleInput.tag = null
		this.titleCountInput = bindings[8] as AppCompatTextView
		this.titleCountInput.tag = null
		this.frameTwo.tag = null
		this.labelOne.tag = null
		this.labelTwo.tag = null
		this.frameThree.tag = null
		this.labelThree.tag = null
		this.optionFive.tag = null
		this.optionSix.tag = null
		this.optionSeven.tag = null
		this.optionEight.tag = null
		this.setRootTag(root)
		this.submitClickListener = ClickCallback(10, 1, this)
		this.cancelClickListener = ClickCallback(8, 1, this)
		this.screenClickListener = ClickCallback(9, 1, this)
		this.screenCheckListener = ViewClickListener(this, 6)
		this.priceClickListener = ClickCallback(2, 1, this)
		this.scheduleClickListener = ClickCallback(7, 1, this)
		this.durationClickListener = ClickCallback(4, 1, this)
		this.priceOneClickListener = ClickCallback(3, 1, this)
		this.descriptionClickListener = ClickCallback(5, 1, this)
		this.liveTypeCheckListener = ViewClickListener(this, 1)
		// Must stay last in init: it sets bit 16384 so the first pass binds every view and wires
		// every listener.
		this.invalidateAll()
	}

	/**
	 * Public entry point: mapBindings fills a 35-slot array with the root's views, and
	 * viewIdIndexes places the three untagged views at slots 32–34.
	 */
	constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 35, null, viewIdIndexes))

	/**
	 * Only variable id 179 is accepted; any other id returns false so the caller knows this
	 * binding has no such variable.
	 */
	override fun setVariable(variableId: Int, variable: Any?): Boolean {
		if (179 == variableId) {
			this.setChoice(variable as LiveEditViewModel?)
			return true
		}
		return false
	}

	/**
	 * Bit 64 is part of every view-model mask in executeBindings, so swapping the model recomputes
	 * all derived values and re-registers all observed sources on the next pass.
	 */
	override fun setChoice(viewModel: LiveEditViewModel?) {
		this.choice = viewModel
		synchronized(this) {
			this.dirtyFlags = this.dirtyFlags or 64L
		}
		this.notifyPropertyChanged(179)
		this.requestRebind()
	}

	/**
	 * The sourceIds match the ClickCallback numbers given in init. Ids 2–5 pick a price of "5",
	 * "10", "15" or "20". Ids 7, 8 and 9 set visibleState to 2, 1 and 0. Id 10 submits the form.
	 * With no model set, every case does nothing.
	 */
	override fun onSelected(sourceId: Int) {
		when (sourceId) {
			2 -> {
				val model = this.choice
				model?.selectedPrice?.setValue("5")
			}
			3 -> {
				val model = this.choice
				model?.selectedPrice?.setValue("10")
			}
			4 -> {
				val model = this.choice
				model?.selectedPrice?.setValue("15")
			}
			5 -> {
				val model = this.choice
				model?.selectedPrice?.setValue("20")
			}
			7 -> {
				val model = this.choice
				model?.visibleState?.setValue(2)
			}
			8 -> {
				val model = this.choice
				model?.visibleState?.setValue(1)
			}
			9 -> {
				val model = this.choice
				model?.visibleState?.setValue(0)
			}
			// Submit: the selected price is parsed into the request, with null or non-numeric text
			// giving 0 (for example "15" gives 15 and "abc" gives 0). A null visibleState becomes
			// 2. The request is logged, loading is shown, and createLive runs on the IO dispatcher
			// with the chosen cover and VIDEO_LIVE.
			10 -> {
				val model = this.choice
				if (model != null) {
					val value: String? = model.selectedPrice.value
					val price = value?.toIntOrNull() ?: 0
					val request = model.liveInfo
					request.price = price
					val state: Int? = model.visibleState.value
					request.visibleState = state ?: 2
					val logger = Logger.instance
					logger.debug("request=" + JsonUtils.toJson(request))
					logger.debug("request=" + request.channelTitle)
					val media: LocalMedia? = model.selectedCover.value as LocalMedia?
					val liveType = VideoLiveType.VIDEO_LIVE
					model.showLoading(true)
					model.viewModelScope.launch(Dispatchers.IO, block = { model.createLive(media, request, liveType) })
					return
				}
			}
		}
	}

	/**
	 * Copying and zeroing the flags inside the lock means a change that arrives mid-pass sets
	 * fresh bits and schedules another pass instead of being lost.
	 */
	override fun executeBindings() {
		var dirtyFlags: Long
		synchronized(this) {
			dirtyFlags = this.dirtyFlags
			this.dirtyFlags = 0
		}
		val viewModel = this.choice
		val liveTypeIsVisual = if ((dirtyFlags and 0x4241L) != 0L) 21 else 0
		val liveTypeIsAudio = if ((dirtyFlags and 0x4241L) != 0L) 1 else 0
		// Bit 16 or a full pass re-reads the current user from UserSession and re-registers it as
		// source 4. The healer views are shown only when asHealer equals 1; a null user counts as
		// 0.
		val isHealer: Boolean = if ((dirtyFlags and 0x4010L) != 0L) {
			val userInfo: BaseUserInfo? = UserSession.getCurrentUser()
			this.updateRegistration(4, userInfo)
			(userInfo?.asHealer ?: 0) == 1
		}
		else {
			false
		}
		var scheduledTime = 0L
		var isUnscheduled = false
		var isVisualLive = false
		var isAudioLive = false
		var durationText: String? = null
		var liveScreenText: String? = null
		var liveScreenCountText: String? = null
		var seatNumText: String? = null
		var description: String? = null
		var descriptionCountText: String? = null
		var channelTitle: String? = null
		var channelTitleCountText: String? = null
		var submitState: Boolean? = null
		var price: String? = null
		var priceIs5 = false
		var priceIs10 = false
		var priceIs15 = false
		var priceIs20 = false
		var visibleStateIs0 = false
		var visibleStateIs1 = false
		var visibleStateIs2 = false
		var coverPath: String? = null
		// 0x7fef covers every bit read from the view model, so user-only changes skip this whole
		// block.
		if ((dirtyFlags and 0x7fefL) != 0L) {
			// The liveInfo request is re-registered as source 0 whenever it or the model changes,
			// so its field notifications keep reaching onChangeRequest.
			if ((dirtyFlags and 0x7fc1L) != 0L) {
				val request: BroadcastCreateRequest? = viewModel?.liveInfo
				this.updateRegistration(0, request)
				// Duration is split by 3600 and 60 as seconds. For example 5400 gives 1 hour and
				// 30 minutes, which formats as "1h 30m".
				if ((dirtyFlags and 0x6041L) != 0L) {
					val duration = request?.duration ?: 0L
					val hours = (duration / 3600L).toInt()
					val minutes = (duration % 3600L / 60L).toInt()
					durationText = String.format("%dh %02dm", hours, minutes)
				}
				// Each counter shows the current length against a fixed limit. A null text counts
				// as 0, so an empty screen text shows "0/500", and a channel title "abc" shows
				// "3/100".
				if ((dirtyFlags and 0x4441L) != 0L) {
					liveScreenText = request?.liveScreenText
					liveScreenCountText = "${liveScreenText?.length ?: 0}/500"
				}
				if ((dirtyFlags and 0x5041L) != 0L) {
					seatNumText = (request?.seatNum ?: 0).toString()
				}
				if ((dirtyFlags and 0x4141L) != 0L) {
					description = request?.description
					descriptionCountText = "${description?.length ?: 0}/500"
				}
				if ((dirtyFlags and 0x40c1L) != 0L) {
					channelTitle = request?.channelTitle
					channelTitleCountText = "${channelTitle?.length ?: 0}/100"
				}
				// A scheduledTime of -1 means unscheduled. Any other value adds the 0x28000 bits
				// that trigger date and time formatting further down the method.
				if ((dirtyFlags and 0x4841L) != 0L) {
					scheduledTime = request?.scheduledTime ?: 0L
					isUnscheduled = scheduledTime == -1L
					// an unscheduled broadcast shows empty date and time, so the formatting is skipped
					if (isUnscheduled) {
						dirtyFlags = dirtyFlags or 0x50000L
					}
					else {
						dirtyFlags = dirtyFlags or 0x28000L
					}
				}
				if ((dirtyFlags and 0x4241L) != 0L) {
					val liveType = request?.liveType ?: 0
					isVisualLive = liveType == liveTypeIsVisual
					isAudioLive = liveType == liveTypeIsAudio
				}
			}
			// The loading LiveData value decides below whether the submit button is enabled.
			if ((dirtyFlags and 0x4042L) != 0L) {
				val loadingState = viewModel?.loadingState
				this.updateLiveDataRegistration(1, loadingState)
				submitState = loadingState?.value
			}
			// Price text picks which of the four price radios is checked; for example "10" checks
			// optionOne and clears the other three.
			if ((dirtyFlags and 0x4044L) != 0L) {
				val selectedPrice = viewModel?.selectedPrice
				this.updateLiveDataRegistration(2, selectedPrice)
				price = selectedPrice?.value
				priceIs5 = TextUtils.equals(price, "5")
				priceIs20 = TextUtils.equals(price, "20")
				priceIs15 = TextUtils.equals(price, "15")
				priceIs10 = TextUtils.equals(price, "10")
			}
			// safeUnbox turns a null visibleState into 0, so with no value yet the optionSix radio
			// (state 0) shows as checked.
			if ((dirtyFlags and 0x4048L) != 0L) {
				val visibleState = viewModel?.visibleState
				this.updateLiveDataRegistration(3, visibleState)
				val state = ViewDataBinding.safeUnbox(visibleState?.value)
				visibleStateIs1 = state == 1
				visibleStateIs0 = state == 0
				visibleStateIs2 = state == 2
			}
			if ((dirtyFlags and 0x4060L) != 0L) {
				val selectedCover = viewModel?.selectedCover
				this.updateLiveDataRegistration(5, selectedCover)
				val media: LocalMedia? = selectedCover?.value as LocalMedia?
				coverPath = media?.availablePath
			}
		}
		var timeText: String? = null
		var dateText: String? = null
		// scheduledTime is multiplied by 1000 as seconds to milliseconds, then formatted in the
		// device's default locale and time zone.
		if ((dirtyFlags and 0x28000L) != 0L) {
			val millis = scheduledTime * 1000L
			if ((dirtyFlags and 0x20000L) != 0L) {
				val scheduledDate = Date(millis)
				timeText = SimpleDateFormat("HH:mm", Locale.getDefault()).format(scheduledDate)
			}
			if ((dirtyFlags and 0x8000L) != 0L) {
				val scheduledDate = java.util.Date(millis)
				dateText = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(scheduledDate)
			}
		}
		// The schedule labels are written whenever the schedule fields or the model change. When
		// unscheduled they get empty strings, because no formatted text was produced.
		val scheduleFlags = dirtyFlags and 0x4841L
		var scheduleTimeValue: String? = null
		var scheduleDateValue: String? = null
		if (scheduleFlags != 0L) {
			scheduleTimeValue = if (isUnscheduled) "" else timeText
			scheduleDateValue = if (isUnscheduled) "" else dateText
		}
		// Price radio mapping: optionOne is 10, optionTwo 15, optionThree 20 and optionFour 5.
		// Their click listeners below carry the onSelected ids 3, 4, 5 and 2, which set those same
		// prices.
		if ((dirtyFlags and 0x4044L) != 0L) {
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.optionOne, priceIs10)
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.optionTwo, priceIs15)
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.optionThree, priceIs20)
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.optionFour, priceIs5)
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputOne, price)
		}
		// Listeners are attached only on a full pass. A partial rebind never replaces them, and
		// all text watchers are hooked only to after-text-changed.
		if ((dirtyFlags and 16384L) != 0L) {
			BindingAdapters.setOnClick(this.optionOne, this.priceOneClickListener)
			BindingAdapters.setOnClick(this.optionTwo, this.durationClickListener)
			BindingAdapters.setOnClick(this.optionThree, this.descriptionClickListener)
			BindingAdapters.setOnClick(this.optionFour, this.priceClickListener)
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputOne, null, null, null, this.liveTypeListener)
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputTwo, null, null, null, this.titleListener)
			this.screenSwitch.setOnCheckedChangeListener(this.screenCheckListener)
			BindingAdapters.setOnClick(this.submitButton, this.submitClickListener)
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionInput, null, null, null, this.descriptionListener)
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, null, this.seatListener)
			// The visibility radios optionFive, optionSix and optionSeven use ids 8, 9 and 7.
			// These set visibleState to 1, 0 and 2, matching the checked state bound at the end of
			// the method.
			BindingAdapters.setOnClick(this.optionFive, this.cancelClickListener)
			BindingAdapters.setOnClick(this.optionSix, this.screenClickListener)
			BindingAdapters.setOnClick(this.optionSeven, this.scheduleClickListener)
			this.optionEight.setOnCheckedChangeListener(this.liveTypeCheckListener)
		}
		// The live type decides which groups show. Price, schedule and status views follow
		// isVisualLive; screen-text views and frameTwo follow isAudioLive.
		if ((dirtyFlags and 0x4241L) != 0L) {
			BindingAdapters.setVisible(this.inputOne, isVisualLive)
			BindingAdapters.setVisible(this.liveStatusText, isVisualLive)
			BindingAdapters.setVisible(this.scheduleText, isVisualLive)
			BindingAdapters.setVisible(this.scheduleLayout, isVisualLive)
			BindingAdapters.setVisible(this.priceLayout, isVisualLive)
			BindingAdapters.setVisible(this.titleCountText, isAudioLive)
			BindingAdapters.setVisible(this.titleInput, isAudioLive)
			BindingAdapters.setVisible(this.titleCountInput, isAudioLive)
			BindingAdapters.setVisible(this.frameTwo, isAudioLive)
			BindingAdapters.setVisible(this.labelTwo, isVisualLive)
			BindingAdapters.setVisible(this.frameThree, isVisualLive)
		}
		// inputTwo holds the channel title, and channelTitleLabel shows its length out of 100.
		if ((dirtyFlags and 0x40c1L) != 0L) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputTwo, channelTitle)
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelTitleLabel, channelTitleCountText)
		}
		if ((dirtyFlags and 0x4060L) != 0L) {
			BindingAdapters.loadImage(this.coverImage, coverPath, false, null, 0, 0.0f, null)
		}
		if ((dirtyFlags and 0x4010L) != 0L) {
			BindingAdapters.setVisible(this.healerText, isHealer)
			BindingAdapters.setVisible(this.liveTypeGroup, isHealer)
		}
		// headerText shows seatNum as plain digits; a null request shows "0".
		if ((dirtyFlags and 0x5041L) != 0L) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, seatNumText)
		}
		if ((dirtyFlags and 0x4042L) != 0L) {
			BindingAdapters.setEnabled(this.submitButton, submitState)
		}
		if ((dirtyFlags and 0x4141L) != 0L) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionInput, description)
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionCount, descriptionCountText)
		}
		// titleInput carries liveScreenText in both directions: it is set here, and its watcher
		// writes edits back into the request.
		if ((dirtyFlags and 0x4441L) != 0L) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleInput, liveScreenText)
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleCountInput, liveScreenCountText)
		}
		if (scheduleFlags != 0L) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelOne, scheduleDateValue)
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelThree, scheduleTimeValue)
		}
		if ((dirtyFlags and 0x6041L) != 0L) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTwo, durationText)
		}
		if ((dirtyFlags and 0x4048L) != 0L) {
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.optionFive, visibleStateIs1)
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.optionSix, visibleStateIs0)
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.optionSeven, visibleStateIs2)
		}
	}
	/**
	 * Reports true whenever any bit is set, including the formatting bits that are only added
	 * during a pass.
	 */
	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			return this.dirtyFlags != 0L
		}
	}
	/**
	 * Replaces the mask with 16384 instead of adding to it. Every mask in executeBindings includes
	 * that bit, so the next pass rebinds every view and reattaches every listener.
	 */
	override fun invalidateAll() {
		synchronized(this) {
			this.dirtyFlags = 16384L
		}
		this.requestRebind()
	}
	/**
	 * localFieldId is the id given to updateRegistration or updateLiveDataRegistration. The ids
	 * are 0 for the request, 1 for loading, 2 for price, 3 for visible state, 4 for the user and 5
	 * for the cover. Only fieldId 0, the whole-object change, counts for the LiveData sources.
	 */
	override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
		var result = false
		when (localFieldId) {
			0 -> {
				return this.onChangeRequest(`object` as BroadcastCreateRequest?, fieldId)
			}
			1 -> {
				return this.onChangeViewModelAction(`object` as LiveData<*>?, fieldId)
			}
			2 -> {
				return this.onChangeViewModelSelectedPrice(`object` as MutableLiveData<*>?, fieldId)
			}
			3 -> {
				return this.onChangeViewModelVisibleState(`object` as LiveData<*>?, fieldId)
			}
			4 -> {
				return this.onChangeUserInfo(`object` as ProfileUser?, fieldId)
			}
			5 -> {
				`object` as MutableLiveData<*>?
				if (fieldId == 0) {
					synchronized(this) {
						this.dirtyFlags = this.dirtyFlags or 32L
						result = true
					}
				}
				return result
			}
		}
		return false
	}
	/**
	 * Whole-object changes set bit 1, which every request mask includes. Each single field instead
	 * sets only the bit its values depend on: 10 is the channel title, 32 the description, 86 the
	 * live type, 83 the screen text, 130 the scheduled time, 132 seatNum and 35 the duration.
	 */
	private fun onChangeRequest(`object`: BroadcastCreateRequest?, fieldId: Int): Boolean {
		if (fieldId == 0) {
			synchronized(this) {
				this.dirtyFlags = this.dirtyFlags or 1L
			}
			return true
		}
		else if (fieldId == 10) {
			synchronized(this) {
				this.dirtyFlags = this.dirtyFlags or 128
			}
			return true
		}
		else if (fieldId == 32) {
			synchronized(this) {
				this.dirtyFlags = this.dirtyFlags or 256
			}
			return true
		}
		else if (fieldId == 86) {
			synchronized(this) {
				this.dirtyFlags = this.dirtyFlags or 512
			}
			return true
		}
		else if(fieldId == 83) {
			synchronized(this) {
				this.dirtyFlags = this.dirtyFlags or 1024
			}
			return true
		}
		else if(fieldId == 130) {
			synchronized(this) {
				this.dirtyFlags = this.dirtyFlags or 2048
			}
			return true
		}
		else if (fieldId == 132) {
			synchronized(this) {
				this.dirtyFlags = this.dirtyFlags or 4096
			}
			return true
		}
		else {
			if (fieldId == 35) {
				synchronized(this) {
					this.dirtyFlags = this.dirtyFlags or 8192
				}
				return true
			}
			return false
		}
	}

	private fun onChangeViewModelAction(`object`: LiveData<*>?, fieldId: Int): Boolean {
		if (fieldId != 0) {
			return false
		}
		synchronized(this) {
			this.dirtyFlags = this.dirtyFlags or 2L
		}
		return true
	}

	private fun onChangeViewModelSelectedPrice(`object`: MutableLiveData<*>?, fieldId: Int): Boolean {
		if (fieldId != 0) {
			return false
		}
		synchronized(this) {
			this.dirtyFlags = this.dirtyFlags or 4L
		}
		return true
	}

	private fun onChangeViewModelVisibleState(`object`: LiveData<*>?, fieldId: Int): Boolean {
		if (fieldId != 0) {
			return false
		}
		synchronized(this) {
			this.dirtyFlags = this.dirtyFlags or 8L
		}
		return true
	}

	/**
	 * Marks bit 16 so only the healer visibility is recomputed on the next pass.
	 */
	private fun onChangeUserInfo(`object`: ProfileUser?, fieldId: Int): Boolean {
		if (fieldId != 0) {
			return false
		}
		synchronized(this) {
			this.dirtyFlags = this.dirtyFlags or 16L
		}
		return true
	}

	/**
	 * Views with no binding expression are mapped by id to fixed slots 32–34 of the bindings
	 * array; the constructor reads slots 32 and 33, while slot 34 is only cast.
	 */
	companion object {
		@JvmStatic
		val viewIdIndexes = SparseIntArray()
		init {
			viewIdIndexes.put(R.id.addPicture, 32)
			viewIdIndexes.put(R.id.addPicture2, 33)
			viewIdIndexes.put(R.id.type_session, 34)
		}
	}
}
