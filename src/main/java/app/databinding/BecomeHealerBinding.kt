/*
 * Binds the become-healer form's views to a HealerViewModel and to the logged-in user held by
 * UserSession, reusing the view slots of EditProfileBinding. Three sources only OR bits into
 * mDirtyFlags and request a rebind: setting the model, invalidateAll(), and change callbacks from
 * each observed object, which onFieldChange maps from a slot and field id to one bit.
 * executeBindings() later takes and clears those bits under the lock and rereads only the values
 * whose bits are set. It then re-registers observers on what it read and writes text, enabled
 * state, list models, the save button background and layout visibility. Text watchers are attached
 * only on a full rebind.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.dormeren.app.feat.user.entity.Gender
import com.dormeren.app.ui.healer.entity.BecomeHealerRequest
import com.dormeren.app.ui.profile.entity.BaseUserInfo
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.dormeren.app.widgets.SimpleTitle
import androidx.lifecycle.LiveData
import app.healer.report.HealerViewModel
import app.profile.ui.UserSession
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Takes the 23-slot view array from mapBindings and hands the typed slots to EditProfileBinding;
 * the casts to the parent are nullable, so a null slot is passed on as null, while a view of the
 * wrong type throws here.
 */
class BecomeHealerBinding private constructor(
	view:View,
	os:Array<Any?>):
	EditProfileBinding(null ,view ,os[22] as AppCompatTextView?,
		os[0] as FrameLayout?,os[19] as AppCompatButton?,
		os[7] as AppCompatTextView?,os[9] as AppCompatTextView?,
		os[12] as AppCompatEditText?,os[10] as AppCompatEditText?,
		os[5] as AppCompatEditText?,os[15] as AppCompatEditText?,
		os[3] as AppCompatEditText?,os[11] as AppCompatTextView?,
		os[16] as AppCompatEditText?,os[4] as AppCompatEditText?,
		os[17] as AppCompatEditText?,os[13] as AppCompatEditText?,
		os[8] as AppCompatEditText?,os[14] as AppCompatEditText?,
		os[18] as RecyclerView?,os[21] as NestedScrollView?)
{
	/**
	 * Text watchers built with this binding and an index; executeBindings attaches them to the
	 * inputs only when the full-rebind bit 0x40000 is set, not on every field change.
	 */
	@JvmField
	val mFirstNameListener=BecomeHealerFieldListener(this, 0)
	@JvmField
	val mLastNameListener=HealerFieldWatcher(this, 0)
	@JvmField
	val mEmailListener=BecomeHealerFieldUpdater(this, 1)
	@JvmField
	val mCpfListener=HealerRequestListener(this, 1)
	@JvmField
	val mCellphoneListener=HealerSocialListener(this, 1)
	@JvmField
	val mIntroducerListener=BecomeHealerFieldListener(this, 1)
	@JvmField
	val mInstagramListener=HealerFieldWatcher(this, 1)
	@JvmField
	val mFacebookListener=BecomeHealerFieldUpdater(this, 2)
	@JvmField
	val mTiktokListener=HealerRequestListener(this, 2)
	@JvmField
	val mIntroListener=BecomeHealerFieldUpdater(this, 0)
	@JvmField
	val mCountryListener=HealerRequestListener(this, 0)
	@JvmField
	val mCityListener=HealerSocialListener(this, 0)
	/**
	 * Layouts from slots 1, 2 and 6: the first two are shown or hidden from the user's roles, and
	 * the badge's enabled state follows introEnabled.
	 */
	@JvmField
	val mContainerLayout: LinearLayout
	@JvmField
	val mOverlayLayout: FrameLayout
	@JvmField
	val mBadgeLayout: LinearLayout
	/**
	 * Starts at -1 so every bit is set until invalidateAll() narrows it to the full-rebind bit.
	 */
	@JvmField
	var mDirtyFlags:Long=-1
	init
	{
		// The title in slot 20 is only read into a local and gets no binding.
		val title=os[20] as SimpleTitle?
		avatarContainer.setTag(null)
		saveButton.setTag(null)
		nicknameLabel.setTag(null)
		genderLabel.setTag(null)
		nicknameInput.setTag(null)
		birthdayInput.setTag(null)
		cityInput.setTag(null)
		signatureInput.setTag(null)
		schoolInput.setTag(null)
		heightLabel.setTag(null)
		heightInput.setTag(null)
		weightInput.setTag(null)
		occupationInput.setTag(null)
		hobbyInput.setTag(null)
		emailInput.setTag(null)
		phoneInput.setTag(null)
		photoList.setTag(null)
		mContainerLayout=os[1] as LinearLayout
		mContainerLayout.setTag(null)
		mOverlayLayout=os[2] as FrameLayout
		mOverlayLayout.setTag(null)
		mBadgeLayout=os[6] as LinearLayout
		mBadgeLayout.setTag(null)
		// setRootTag links the root view to this binding; invalidateAll() then leaves only the
		// full-rebind bit and schedules the first executeBindings().
		setRootTag(view)
		invalidateAll()
	}
	
	/**
	 * Any set bit counts as pending; it is read under the same lock the setters and callbacks
	 * write under.
	 */
	override fun hasPendingBindings():Boolean
	{
		synchronized(this) {
			if(this.mDirtyFlags!=0L)
			{
				return true
			}
		}
		return false
	}
	
	/**
	 * Replaces all dirty bits with 0x40000 alone; the user, request and view-model masks tested in
	 * executeBindings all contain it, so the next pass rebinds every view and attaches the text
	 * watchers.
	 */
	override fun invalidateAll()
	{
		synchronized(this) {
			mDirtyFlags=262144
		}
		requestRebind()
	}
	
	/**
	 * localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
	 * executeBindings: 0 the logged-in ProfileUser, 1 the request, 2 to 7 the view-model LiveData,
	 * 8 the session user LiveData. These numbers must stay in step with those calls. Returning
	 * true makes the library request a rebind; unknown slots return false.
	 */
	override fun onFieldChange(localFieldId:Int, `object`:Any?, fieldId:Int):Boolean
	{
		when(localFieldId)
		{
			0->
			{
				return onChangeUserSessionLoggedInUser(`object` as ProfileUser?,fieldId)
			}
			1->
			{
				return onChangeHealerViewModelRequest(`object` as BecomeHealerRequest?,fieldId)
			}
			2->
			{
				return onChangeHealerViewModelSelectedGender(`object` as MutableLiveData<*>?,fieldId)
			}
			3->
			{
				return onChangeHealerViewModelProgressState(`object` as LiveData<Boolean>?,fieldId)
			}
			4->
			{
				return onChangeHealerViewModelEmailEnabled(`object` as MutableLiveData<*>?,fieldId)
			}
			5->
			{
				return onChangeHealerViewModelIntroEnabled(`object` as MutableLiveData<*>?,fieldId)
			}
			6->
			{
				return onChangeHealerViewModelDateEnabled(`object` as MutableLiveData<*>?,fieldId)
			}
			7->
			{
				return onChangeHealerViewModelLanguages(`object` as MutableLiveData<*>?,fieldId)
			}
			8->
			{
				return onChangeUserSessionUser(`object` as MutableLiveData<*>?,fieldId)
			}
		}
		return false
	}
	
	/**
	 * Field id 0 stands for any change to the observed ProfileUser and sets 0x1, part of the user
	 * mask 0x40101; other field ids are ignored.
	 */
	private fun onChangeUserSessionLoggedInUser(LoggedInUser:ProfileUser?,
	  fieldId:Int):Boolean
	{
		when(fieldId)
		{
			0->
			{
				synchronized(this) {
					mDirtyFlags=mDirtyFlags or 0x1
				}
				return true
			}
		}
		return false
	}
	
	/**
	 * Field id 0 means the whole request changed and sets 0x2, which every request mask contains,
	 * so all request texts are reread. Each named property id sets its own bit so only the views
	 * fed by that property rebind: property 53 sets 0x400, and of the write masks only 0x40602
	 * matches, updating schoolInput with firstName.
	 */
	private fun onChangeHealerViewModelRequest(value:BecomeHealerRequest?,
	  fieldId:Int):Boolean
	{
		when(fieldId)
		{
			0->
			{
				synchronized(this) {
					mDirtyFlags=mDirtyFlags or 0x2
				}
				return true
			}
			// firstName
			53->
			{
				synchronized(this) {
					mDirtyFlags=mDirtyFlags or 0x400
				}
				return true
			}
			// lastName
			77->
			{
				synchronized(this) {
					mDirtyFlags=mDirtyFlags or 0x800
				}
				return true
			}
			// email
			39->
			{
				synchronized(this) {
					mDirtyFlags=mDirtyFlags or 0x1000
				}
				return true
			}
			// countryCode
			22->
			{
				synchronized(this) {
					mDirtyFlags=mDirtyFlags or 0x2000
				}
				return true
			}
			// cellphoneNumber
			8->
			{
				synchronized(this) {
					mDirtyFlags=mDirtyFlags or 0x4000
				}
				return true
			}
			// dateOfBirth
			29->
			{
				synchronized(this) {
					mDirtyFlags=mDirtyFlags or 0x8000
				}
				return true
			}
			// residenceCity
			123->
			{
				synchronized(this) {
					mDirtyFlags=mDirtyFlags or 0x10000
				}
				return true
			}
			// intro
			75->
			{
				synchronized(this) {
					mDirtyFlags=mDirtyFlags or 0x20000
				}
				return true
			}
		}
		return false
	}
	
	/**
	 * Marks 0x4, which reruns the gender name lookup and the heightLabel text.
	 */
	private fun onChangeHealerViewModelSelectedGender(
	  SelectedGender:MutableLiveData<*>?,fieldId:Int):Boolean
	{
		when(fieldId)
		{
			0->
			{
				synchronized(this) {
					mDirtyFlags=mDirtyFlags or 0x4
				}
				return true
			}
		}
		return false
	}
	
	/**
	 * Marks 0x8, which rereads the progress state and reselects the save button background.
	 */
	private fun onChangeHealerViewModelProgressState(
	  ProgressState:LiveData<Boolean>?,fieldId:Int):Boolean
	{
		when(fieldId)
		{
			0->
			{
				synchronized(this) {
					mDirtyFlags=mDirtyFlags or 0x8
				}
				return true
			}
		}
		return false
	}
	
	/**
	 * Marks 0x10, which rereads emailEnabled and reapplies heightLabel's enabled state.
	 */
	private fun onChangeHealerViewModelEmailEnabled(
	  EmailEnabled:MutableLiveData<*>?,fieldId:Int):Boolean
	{
		when(fieldId)
		{
			0->
			{
				synchronized(this) {
					mDirtyFlags=mDirtyFlags or 0x10
				}
				return true
			}
		}
		return false
	}
	
	/**
	 * Marks 0x20, which reapplies introEnabled to emailInput and the badge layout.
	 */
	private fun onChangeHealerViewModelIntroEnabled(
	  IntroEnabled:MutableLiveData<*>?,fieldId:Int):Boolean
	{
		when(fieldId)
		{
			0->
			{
				synchronized(this) {
					mDirtyFlags=mDirtyFlags or 0x20
				}
				return true
			}
		}
		return false
	}
	
	/**
	 * Marks 0x40, which reapplies dateEnabled to genderLabel.
	 */
	private fun onChangeHealerViewModelDateEnabled(
	  DateEnabled:MutableLiveData<*>?,fieldId:Int):Boolean
	{
		when(fieldId)
		{
			0->
			{
				synchronized(this) {
					mDirtyFlags=mDirtyFlags or 0x40
				}
				return true
			}
		}
		return false
	}
	
	/**
	 * Marks 0x80, which hands the languages list to photoList again.
	 */
	private fun onChangeHealerViewModelLanguages(
	  Languages:MutableLiveData<*>?,fieldId:Int):Boolean
	{
		when(fieldId)
		{
			0->
			{
				synchronized(this) {
					mDirtyFlags=mDirtyFlags or 0x80
				}
				return true
			}
		}
		return false
	}
	
	/**
	 * Marks 0x100; with 0x1 and the full bit it drives the role and visibility block.
	 */
	private fun onChangeUserSessionUser(
	  SessionUser:MutableLiveData<*>?,fieldId:Int):Boolean
	{
		when(fieldId)
		{
			0->
			{
				synchronized(this) {
					mDirtyFlags=mDirtyFlags or 0x100
				}
				return true
			}
		}
		return false
	}
	
	/**
	 * Only id 179, the id setEditData announces, is accepted; any other id returns false.
	 */
	override fun setVariable(variableId:Int,variable:Any?):Boolean
	{
		var variableSet=true
		if(179==variableId)
		{
			setEditData(variable as HealerViewModel?)
		}
		else
		{
			variableSet=false
		}
		return variableSet
	}
	
	/**
	 * Marks 0x200, which every view-model mask contains, so a new model rereads the request and
	 * all its LiveData and re-registers their observers; 0x200 is not in the user mask 0x40101, so
	 * the role block is skipped.
	 */
	override fun setEditData(viewModel:HealerViewModel?)
	{
		this.mEditData=viewModel
		synchronized(this) {
			mDirtyFlags=mDirtyFlags or 0x200
		}
		notifyPropertyChanged(179)
		requestRebind()
	}
	
	/**
	 * Snapshots and clears the bits under the lock, so changes arriving mid-bind set bits for the
	 * next pass instead of being lost. Values are read into locals first, and branch bits 0x80000
	 * to 0x1000000 are ORed into the local copy only. Views are written last.
	 */
	override fun executeBindings()
	{
		var dirtyFlags:Long
		synchronized(this) {
			dirtyFlags=mDirtyFlags
			mDirtyFlags=0
		}
		val viewModel=mEditData
		val usuario:BaseUserInfo?
		val roleAsBoolean:Boolean
		val runAsHealer:Boolean
		// Rereads the session user and registers slot 8 on its LiveData and slot 0 on the
		// ProfileUser it holds. asHealer equal to 2 counts as healer; a null user or asHealer
		// counts as 0.
		if(dirtyFlags and 0x40101L !=0L)
		{
			val logUsuario=UserSession.userLiveData
			updateLiveDataRegistration(8,logUsuario)
			usuario=logUsuario?.value as ProfileUser?
			updateRegistration(0,usuario)
			val userRole=usuario?.asHealer?:0
			roleAsBoolean=userRole!=2
			runAsHealer=userRole==2
			if(roleAsBoolean)
			{
				dirtyFlags=dirtyFlags or 0x1000000L
			}
			else
			{
				dirtyFlags=dirtyFlags or 0x800000L
			}
			if(runAsHealer)
			{
				dirtyFlags=dirtyFlags or 0x100000L
			}
			else
			{
				dirtyFlags=dirtyFlags or 0x80000L
			}
		}
		else
		{
			usuario=null
			roleAsBoolean=false
			runAsHealer=false
		}
		// Each value keeps its null or false default when its bits are clear; the view writes
		// below use the same masks, so defaults are never written.
		var birthDay:String?=null
		var countryCode:String?=null
		var residenceCity:String?=null
		var firstName:String?=null
		var instagram:String?=null
		var introducer:String?=null
		var cpf:String?=null
		var facebook:String?=null
		var tiktok:String?=null
		var intro:String?=null
		var email:String?=null
		var lastName:String?=null
		var cellphoneNumber:String?=null
		var gender:String?=null
		var progressState=false
		var emailEnabled:Boolean?=null
		var introEnabled:Boolean?=null
		var dateEnabled:Boolean?=null
		var languages:List<*>?=null
		// 0x7fefe covers model bits 0x2 to 0x80, 0x200 and the request property bits, but not the
		// user bits 0x1 and 0x100.
		if(dirtyFlags and 0x7fefeL !=0L)
		{
			if(dirtyFlags and 0x7fe02L !=0L)
			{
				// A null model gives a null request, and slot 1 is still updated with it, dropping
				// the observer on any earlier request.
				val baseRequest=viewModel?.request
				updateRegistration(1,baseRequest)
				// A property is read when the full bit, a new model, a whole-request change or its
				// own bit is set: 0x40602 is 0x40000 | 0x400 | 0x200 | 0x2.
				if(dirtyFlags and 0x40602L !=0L)
				{
					firstName=baseRequest?.firstName
				}
				// These five fields have no property bit of their own, so they change only on a
				// full, model or whole-request rebind.
				if(dirtyFlags and 0x40202L !=0L)
				{
					instagram=baseRequest?.instagram
					introducer=baseRequest?.introducer
					cpf=baseRequest?.cpf
					facebook=baseRequest?.facebook
					tiktok=baseRequest?.tiktok
				}
				if(dirtyFlags and 0x60202L !=0L)
				{
					intro=baseRequest?.intro
				}
				if(dirtyFlags and 0x41202L !=0L)
				{
					email=baseRequest?.email
				}
				if(dirtyFlags and 0x40a02L !=0L)
				{
					lastName=baseRequest?.lastName
				}
				if(dirtyFlags and 0x44202L !=0L)
				{
					cellphoneNumber=baseRequest?.cellphoneNumber
				}
				if(dirtyFlags and 0x48202L !=0L)
				{
					val dateOfBirth=baseRequest?.dateOfBirth
					// the request stores the birth date in seconds
					val ldateOfBirth=(dateOfBirth
						?:0L)*1000L
					// A null date becomes 0 and shows the epoch day. For example, 86400 seconds
					// becomes 86400000 ms, shown as 02/01/1970 in UTC. The default locale and time
					// zone apply, so the shown day can differ by zone.
					val date=java.util.Date(ldateOfBirth)
					val sdf=SimpleDateFormat("dd/MM/yyyy",Locale.getDefault())
					birthDay=sdf.format(date)
				}
				if(dirtyFlags and 0x42202L !=0L)
				{
					countryCode=baseRequest?.countryCode
				}
				if(dirtyFlags and 0x50202L !=0L)
				{
					residenceCity=baseRequest?.residenceCity
				}
			}
			if(dirtyFlags and 0x40204L !=0L)
			{
				// The text is the name of the Gender held in the LiveData, or null when either is
				// null.
				val genderRef=viewModel?.selectedGender
				updateLiveDataRegistration(2,genderRef)
				gender=(genderRef
					?.value as Gender?)
					?.name
			}
			// The branch is kept as 0x400000 for true or 0x200000 for false, so the background
			// choice below only tests a bit.
			val progressFlags=dirtyFlags and 0x40208L
			if(progressFlags !=0L)
			{
				val progressStateRef=viewModel?.progressState
				updateLiveDataRegistration(3,progressStateRef)
				// ViewDataBinding.safeUnbox turns a null LiveData value into a plain Boolean, so an unset progress
				// state takes the false branch.
				progressState=ViewDataBinding.safeUnbox(progressStateRef?.value as Boolean?)
				if(progressState)
				{
					dirtyFlags=dirtyFlags or 0x400000L
				}
				else
				{
					dirtyFlags=dirtyFlags or 0x200000L
				}
			}
			// The enabled flags stay nullable Boolean and are passed on unboxed.
			if(dirtyFlags and 0x40210L !=0L)
			{
				val emailEnabledRef=viewModel?.emailEnabled
				updateLiveDataRegistration(4,emailEnabledRef)
				emailEnabled=emailEnabledRef?.value as Boolean?
			}
			if(dirtyFlags and 0x40220L !=0L)
			{
				val introEnabledRef=viewModel?.introEnabled
				updateLiveDataRegistration(5,introEnabledRef)
				introEnabled=introEnabledRef?.value as Boolean?
			}
			if(dirtyFlags and 0x40240L !=0L)
			{
				val dateEnabledReference=viewModel?.dateEnabled
				updateLiveDataRegistration(6,dateEnabledReference)
				dateEnabled=dateEnabledReference?.value as Boolean?
			}
			if(dirtyFlags and 0x40280L !=0L)
			{
				val languagesReference=viewModel?.languages
				updateLiveDataRegistration(7,languagesReference)
				languages=languagesReference?.value as List<*>?
			}
		}
		// Both backgrounds are resolved from the branch bits; the one whose bit is clear is 0 and
		// is not used.
		val enabledBackground=if(dirtyFlags and 0x400000L !=0L) R.drawable.selector_primary_button_bg else 0
		val disabledBackground=if(dirtyFlags and 0x200000L !=0L) R.drawable.round_40_solid_green_2 else 0
		var notCreator=false
		var isCreator=false
		// Runs only when the user block set a branch bit. With asHealer 0 and asCreator 2, bit
		// 0x1000000 gives notCreator false and 0x80000 gives isCreator true. The container shows
		// and the overlay hides. A null user counts both roles as 0: overlay shown, container
		// hidden.
		if(dirtyFlags and 0x1080000L !=0L)
		{
			val creatorRole=usuario?.asCreator?:0
			if(dirtyFlags and 0x1000000L !=0L)
			{
				notCreator=creatorRole!=2
			}
			isCreator=dirtyFlags and 0x80000L !=0L && creatorRole==2
		}
		val userFlags=dirtyFlags and 0x40101L
		val showOverlay:Boolean
		val showContainer:Boolean
		if(userFlags !=0L)
		{
			// A healer always gets the container and never the overlay. Others get the overlay
			// only when not creators and the container only when creators, so exactly one of the
			// two is shown whenever the user block ran.
			showOverlay=if(!roleAsBoolean) false else notCreator
			showContainer=if(runAsHealer) true else isCreator
		}
		else
		{
			showOverlay=false
			showContainer=false
		}
		val progressFlags=dirtyFlags and 0x40208L
		// A true progress state selects selector_primary_button_bg, false selects
		// round_40_solid_green_2; with no progress bit the background is left as it is.
		val progressColor=if(progressFlags !=0L) (if(!progressState) disabledBackground else enabledBackground) else 0
		if(progressFlags !=0L)
		{
			saveButton
				.setBackgroundResource(progressColor)
		}
		if(dirtyFlags and 0x42202L !=0L)
		{
			androidx.databinding.adapters.TextViewBindingAdapter.setText(nicknameLabel,countryCode)
		}
		// Each listener goes in setTextWatcher's last slot, the inverse-binding callback, with no
		// before, on or after callbacks.
		if(dirtyFlags and 0x40000L !=0L)
		{
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(nicknameLabel, null, null, null, mFirstNameListener)
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(nicknameInput, null, null, null, mLastNameListener)
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(birthdayInput, null, null, null, mEmailListener)
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(cityInput, null, null, null, mCpfListener)
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(signatureInput, null, null, null, mCellphoneListener)
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(schoolInput, null, null, null, mIntroducerListener)
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(heightInput, null, null, null, mInstagramListener)
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(weightInput, null, null, null, mFacebookListener)
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(occupationInput, null, null, null, mTiktokListener)
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(hobbyInput, null, null, null, mIntroListener)
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, mCountryListener)
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(phoneInput, null, null, null, mCityListener)
		}
		if(dirtyFlags and 0x40240L !=0L)
		{
			BindingAdapters.setEnabled(genderLabel,dateEnabled)
		}
		if(dirtyFlags and 0x48202L !=0L)
		{
			androidx.databinding.adapters.TextViewBindingAdapter.setText(genderLabel,birthDay)
		}
		if(dirtyFlags and 0x50202L !=0L)
		{
			androidx.databinding.adapters.TextViewBindingAdapter.setText(nicknameInput,residenceCity)
		}
		if(dirtyFlags and 0x40202L !=0L)
		{
			androidx.databinding.adapters.TextViewBindingAdapter.setText(birthdayInput,cpf)
			androidx.databinding.adapters.TextViewBindingAdapter.setText(signatureInput,facebook)
			androidx.databinding.adapters.TextViewBindingAdapter.setText(heightInput,instagram)
			androidx.databinding.adapters.TextViewBindingAdapter.setText(occupationInput,introducer)
			androidx.databinding.adapters.TextViewBindingAdapter.setText(phoneInput,tiktok)
		}
		if(dirtyFlags and 0x41202L !=0L)
		{
			androidx.databinding.adapters.TextViewBindingAdapter.setText(cityInput,email)
		}
		if(dirtyFlags and 0x40602L !=0L)
		{
			androidx.databinding.adapters.TextViewBindingAdapter.setText(schoolInput,firstName)
		}
		if(dirtyFlags and 0x40210L !=0L)
		{
			BindingAdapters.setEnabled(heightLabel,emailEnabled)
		}
		if(dirtyFlags and 0x40204L !=0L)
		{
			androidx.databinding.adapters.TextViewBindingAdapter.setText(heightLabel,gender)
		}
		if(dirtyFlags and 0x40a02L !=0L)
		{
			androidx.databinding.adapters.TextViewBindingAdapter.setText(weightInput,lastName)
		}
		if(dirtyFlags and 0x60202L !=0L)
		{
			androidx.databinding.adapters.TextViewBindingAdapter.setText(hobbyInput,intro)
		}
		if(dirtyFlags and 0x40220L !=0L)
		{
			BindingAdapters.setEnabled(emailInput,introEnabled)
			BindingAdapters.setEnabled(mBadgeLayout,introEnabled)
		}
		if(dirtyFlags and 0x44202L !=0L)
		{
			androidx.databinding.adapters.TextViewBindingAdapter.setText(emailInput,cellphoneNumber)
		}
		if(dirtyFlags and 0x40280L !=0L)
		{
			BindingAdapters.setModels(photoList,languages)
		}
		// Visibility is written only after the user block ran, so showContainer and showOverlay
		// hold real values.
		if(userFlags !=0L)
		{
			BindingAdapters.setVisible(mContainerLayout,showContainer)
			BindingAdapters.setVisible(mOverlayLayout,showOverlay)
		}
	}
	
	/**
	 * Maps the three views that carry only ids to slots 20 to 22; mapBindings finds the other
	 * slots from the layout's binding tags.
	 */
	companion object
	{
		@JvmField
		val sViewsWithIds=SparseIntArray()
		
		init
		{
			sViewsWithIds.put(R.id.simpleTitle,20)
			sViewsWithIds.put(R.id.scrollContent,21)
			sViewsWithIds.put(R.id.become_healer_desc,22)
		}
	}
	
	/**
	 * mapBindings fills a 23-slot array from the view tree, using sViewsWithIds for the id-only
	 * views, and the private constructor unpacks it.
	 */
	constructor(view:View):this(view,ViewDataBinding.mapBindings(null, view, 23, null, sViewsWithIds))
}
