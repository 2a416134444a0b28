/*
 * Binds an edit-partner form to an EditPartnerViewModel: a name input, four text labels, a
 * recycler list, and a submit button whose text depends on whether the partner has an id.
 * Observers on the view model's LiveData and on the partner and selected-gender objects report
 * through onFieldChange into bits of mDirtyFlags. executeBindings snapshots and clears those bits,
 * re-registers and re-reads only the sources whose masks match, then writes the matching views.
 * onSelected saves the partner in the view model's coroutine scope.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dormeren.app.R;
import com.dormeren.app.feat.user.entity.Gender;
import com.dormeren.app.ui.predictions.entity.CreateUserRequest;
import com.dormeren.app.ui.alleria.entity.UserLocation;
import com.dormeren.app.widgets.VariantSimpleTitle;
import app.gender.CheckableGender;
import app.callback.ClickCallback;
import app.wrapper.ClickHandler;
import app.prediction.EditPartnerViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.databinding.InverseBindingListener;
import app.base.BaseViewModel;

import java.util.List;

public final class ProfileBirthdayBinding extends InputPanelBinding implements app.ui.toggle.ClickHandler
{
    /**
     * Views found by id rather than by binding tag, mapped to slots 8 to 11 of the bindings array;
     * tagged views fill the lower slots.
     */
    public static final SparseIntArray sViewsWithIds=new SparseIntArray();

    /**
     * Installed as the submit button's click handler in executeBindings, only on passes where bit
     * 0x400 is set.
     */
    public final ClickCallback mCallback1;

    /**
     * Passed to inputField as its text-changed inverse listener; it is attached only on passes
     * with bit 0x400.
     */
    public final ClickHandler onGenderClick;

    public final DescriptionListener onBirthdayClick;

    /**
     * Inverse listener for thirdLabel. It copies the label's text into the name of the gender
     * currently held by genderField, and does nothing without a view model or a selection.
     */
    public final InverseBindingListener onTimeClick;

    /**
     * Pending-rebind bits: 0x1 selected gender object, 0x2 dateLabel, 0x4 timeLabel, 0x8 whole
     * partner, 0x10 genderField, 0x20 canSubmit, 0x40 userFlow, 0x80 viewModel variable. 0x100 and
     * 0x200 are two single partner properties, and 0x400 is a full invalidation. Each view update
     * in executeBindings tests a mask of the bits that affect it.
     */
    public long mDirtyFlags;

    static
  {
    sViewsWithIds.put( R.id.simpleTitle,8);
    sViewsWithIds.put( R.id.birthday_title,9);
    sViewsWithIds.put( R.id.time_of_birthday_title,10);
    sViewsWithIds.put( R.id.layout_gender,11);
  }

    public ProfileBirthdayBinding(View view){
    this(view,bindings(view));}

    // the views are mapped once and handed over here
    private ProfileBirthdayBinding(View view,Object[] bindings){
    super(null,view,(AppCompatButton)bindings[7],(AppCompatEditText)bindings[1],(RecyclerView)bindings[6],(LinearLayout)bindings[11],(VariantSimpleTitle)bindings[8],(AppCompatTextView)bindings[4],(AppCompatTextView)bindings[2],(AppCompatTextView)bindings[5],(AppCompatTextView)bindings[3]);
    onGenderClick=new ClickHandler(this,17);
    onBirthdayClick=new DescriptionListener(this,20);
    onTimeClick=() -> {
      CheckableGender checked=viewModel!=null?viewModel.genderField.getValue():null;
      if(checked!=null)checked.getGender().setName(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(thirdLabel));
    };
    // -1 marks everything pending until invalidateAll below sets the single full-pass bit 0x400.
    mDirtyFlags=-1;
    // mapBindings found these views by their binding tags; the tags are cleared once the views are
    // held.
    submitButton.setTag(null);
    inputField.setTag(null);
    recyclerView.setTag(null);
    ((LinearLayout)bindings[0]).setTag(null);
    firstLabel.setTag(null);
    secondLabel.setTag(null);
    thirdLabel.setTag(null);
    fourthLabel.setTag(null);
    setRootTag(view);
    // Created after setRootTag(view), so onPickerResult can reach this binding through the click callback.
    mCallback1=new ClickCallback(1,1,this);
    invalidateAll();}

    private static  Object[] bindings(View view){
    // Maps 12 slots: tagged views by their tag index, and the ids in sViewsWithIds by the slot
    // stored for them.
    return ViewDataBinding.mapBindings(null, view, 12, null, sViewsWithIds);}

    @Override
    public final boolean setVariable(int variableId,Object value){
    boolean variableSet=true;

    // 179 is the id this layout uses for its view model; any other id returns false, telling the
    // caller the layout has no such variable.
    if(179==variableId)
    {
      setViewModel((EditPartnerViewModel)value);
    }

    else
    {
      variableSet=false;
    }

    return variableSet;}

    @Override
    public final void setViewModel(EditPartnerViewModel viewModel){
    // Only stored here. Observers move to the new view model's sources on the next
    // executeBindings, because every mask there includes 0x80.
    this.viewModel=viewModel;
    synchronized(this)
    {
      mDirtyFlags|=128;
    }

    notifyPropertyChanged(179);
    requestRebind();}

    @Override
    public final void onSelected(int sourceId){
    // Without a view model the selection is ignored. Otherwise loading is switched on and the
    // partner's birth date-time is set from partnerIdField's value and birthDateTime. save then
    // runs as a coroutine in the view model's scope, which cancels it if the view model is
    // cleared.
    EditPartnerViewModel viewModel=this.viewModel;

    if(viewModel!=null)
    {
      viewModel.setLoading(true,null);
      viewModel.partner.setBirthDateTime((UserLocation)viewModel.partnerIdField.getValue(),viewModel.birthDateTime);
      kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel),kotlin.coroutines.EmptyCoroutineContext.INSTANCE,kotlinx.coroutines.CoroutineStart.DEFAULT,(scope,cont)->viewModel.save((kotlin.coroutines.Continuation) cont));
    }}

    @Override
    public final void executeBindings(){
    long dirtyFlags;
    synchronized(this)
    {
      // Taking and clearing the bits under the lock means a change arriving during this pass sets
      // fresh bits and triggers another pass rather than being lost.
      dirtyFlags=mDirtyFlags;
      mDirtyFlags=0L;
    }

    EditPartnerViewModel viewModel=this.viewModel;
    List userListList=null;
    String dateLabelStr;
    String timeLabelStr;
    String partnerPlaceOfBirthStr;
    String partnerNameStr;
    String submitButtonViewBtnStr;
    String genderFieldCheckableGenderGenderName;
    Boolean canSubmitBool;

    if((dirtyFlags&0x7ffL)!=0L)
    {
      // Worked mask: 0x482 is 0x400 | 0x80 | 0x2, so the date label is re-read only after a full
      // invalidation, a new view model or a dateLabel change.
      if((dirtyFlags&0x482L)!=0L)
      {
        LiveData dateLabelLiveData=null;
        if(viewModel!=null)
        {
          dateLabelLiveData=viewModel.dateLabel;
        }

        // Registering under local id 1 replaces whatever LiveData that id observed before; passing
        // null, when there is no view model, drops the old observer.
        updateLiveDataRegistration(1,dateLabelLiveData);
        dateLabelStr=null;
        if(dateLabelLiveData!=null)
        {
          dateLabelStr=(String)dateLabelLiveData.getValue();
        }
      }
      else
      {
        dateLabelStr=null;
      }

      if((dirtyFlags&0x484L)!=0L)
      {
        LiveData timeLabelLiveData=null;
        if(viewModel!=null)
        {
          timeLabelLiveData=viewModel.timeLabel;
        }

        updateLiveDataRegistration(2,timeLabelLiveData);
        timeLabelStr=null;
        if(timeLabelLiveData!=null)
        {
          timeLabelStr=(String)timeLabelLiveData.getValue();
        }
      }
      else
      {
        timeLabelStr=null;
      }

      if((dirtyFlags&0x788L)!=0L)
      {
        CreateUserRequest partner=null;
        if(viewModel!=null)
        {
          partner=viewModel.partner;
        }

        // The partner object itself is observed under id 3, so its property changes arrive in
        // onChangeViewModelPartner.
        updateRegistration(3,partner);
        // Example: with only bit 0x100 pending, 0x788 and 0x588 match but 0x688 and 0x488 do not.
        // So only the name is read and written to inputField.
        partnerPlaceOfBirthStr=(dirtyFlags&0x688L)!=0L&&partner!=null?partner.getPlaceOfBirth():null;
        partnerNameStr=(dirtyFlags&0x588L)!=0L&&partner!=null?partner.getName():null;
        long partnerIdDirty=dirtyFlags&0x488L;
        if(partnerIdDirty!=0L)
        {
          // without a partner id the button creates a partner, otherwise it edits one
          boolean empty=TextUtils.isEmpty(partner!=null?partner.getPartnerId():null);
          if(partnerIdDirty!=0L)
          {
            dirtyFlags|=empty?0x1000L:0x800L;
          }
          Resources resources;
          int textId;
          // TextUtils.isEmpty treats null and an empty id alike, so a missing partner also gets
          // the create text.
          if(empty)
          {
            resources=submitButton.getResources();
            textId=R.string.create;
          }
          else
          {
            resources=submitButton.getResources();
            textId=R.string.edit;
          }

          submitButtonViewBtnStr=resources.getString(textId);
        }
        else
        {
          submitButtonViewBtnStr=null;
        }
      }
      else
      {
        submitButtonViewBtnStr=null;
        partnerPlaceOfBirthStr=null;
        partnerNameStr=null;
      }

      if((dirtyFlags&0x491L)!=0L)
      {
        LiveData genderFieldLiveData=null;
        if(viewModel!=null)
        {
          genderFieldLiveData=viewModel.genderField;
        }

        // The selection is observed at two levels: the LiveData under id 4 for a new selection,
        // and the CheckableGender object under id 0 for changes inside it.
        updateLiveDataRegistration(4,genderFieldLiveData);
        CheckableGender genderFieldCheckableGender=null;
        if(genderFieldLiveData!=null)
        {
          genderFieldCheckableGender=(CheckableGender)genderFieldLiveData.getValue();
        }

        updateRegistration(0,genderFieldCheckableGender);
        Gender genderGender=null;
        if(genderFieldCheckableGender!=null)
        {
          genderGender=genderFieldCheckableGender.getGender();
        }

        genderFieldCheckableGenderGenderName=null;
        if(genderGender!=null)
        {
          genderFieldCheckableGenderGenderName=genderGender.getName();
        }
      }
      else
      {
        genderFieldCheckableGenderGenderName=null;
      }

      if((dirtyFlags&0x4a0L)!=0L)
      {
        LiveData canSubmitLiveData=null;
        if(viewModel!=null)
        {
          canSubmitLiveData=viewModel.canSubmit;
        }

        updateLiveDataRegistration(5,canSubmitLiveData);
        canSubmitBool=null;
        if(canSubmitLiveData!=null)
        {
          canSubmitBool=(Boolean)canSubmitLiveData.getValue();
        }
      }
      else
      {
        canSubmitBool=null;
      }

      if((dirtyFlags&0x4c0L)!=0L)
      {
        LiveData userFlowLiveData=null;
        if(viewModel!=null)
        {
          userFlowLiveData=viewModel.userFlow;
        }

        updateLiveDataRegistration(6,userFlowLiveData);
        if(userFlowLiveData!=null)
        {
          userListList=(List)userFlowLiveData.getValue();
        }
      }
    }
    else
    {
      userListList=null;
      dateLabelStr=null;
      timeLabelStr=null;
      submitButtonViewBtnStr=null;
      partnerPlaceOfBirthStr=null;
      partnerNameStr=null;
      genderFieldCheckableGenderGenderName=null;
      canSubmitBool=null;
    }

    if((dirtyFlags&0x4a0L)!=0L)
    {
      BindingAdapters.setEnabled(submitButton,canSubmitBool);
    }

    if((dirtyFlags&0x488L)!=0L)
    {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(submitButton,submitButtonViewBtnStr);
    }

    // 0x400 is set only by invalidateAll, so the click callback and the three inverse listeners
    // are attached once per full invalidation, not on every data change.
    if((dirtyFlags&0x400L)!=0L)
    {
      BindingAdapters.setOnClick(submitButton,mCallback1);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(inputField, null, null, null,onGenderClick);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(firstLabel, null, null, null,onBirthdayClick);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(thirdLabel, null, null, null,onTimeClick);

    }

    if((dirtyFlags&0x588L)!=0L)
    {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(inputField,partnerNameStr);
    }

    if((dirtyFlags&0x4c0L)!=0L)
    {
      BindingAdapters.setModels(recyclerView,userListList);
    }

    if((dirtyFlags&0x688L)!=0L)
    {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(firstLabel,partnerPlaceOfBirthStr);

    }

    if((dirtyFlags&0x482L)!=0L)
    {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(secondLabel,dateLabelStr);

    }

    if((dirtyFlags&0x491L)!=0L)
    {
      // setText skips text equal to what the view already shows, so a name just typed and copied
      // back by onTimeClick is not rewritten.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(thirdLabel,genderFieldCheckableGenderGenderName);
    }

    if((dirtyFlags&0x484L)!=0L)
    {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(fourthLabel,timeLabelStr);

    }}

    @Override
    public final boolean hasPendingBindings(){
    synchronized(this)
    {
      if(mDirtyFlags!=0)
      {
        return true;
      }
    }

    return false;}

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId){
    // Local ids match the registrations in executeBindings. Returning true makes the base class
    // schedule a rebind, while false ignores the change.
    switch(localFieldId)
    {
    case 0:return onChangeViewModelGenderField((CheckableGender)object,fieldId);

    case 1:return onChangeViewModelDateLabel((MutableLiveData)object,fieldId);

    case 2:return onChangeViewModelTimeLabel((MutableLiveData)object,fieldId);

    case 3:return onChangeViewModelPartner((CreateUserRequest)object,fieldId);

    case 4:return onChangeViewModelGender((MutableLiveData)object,fieldId);

    case 5:return onChangeViewModelCanSubmit((MutableLiveData)object,fieldId);

    case 6:return onChangeViewModelUserFlow((LiveData)object,fieldId);
    }

    return false;}

    protected  boolean onChangeViewModelGenderField(CheckableGender object,int fieldId){
    // Field id 0 means the whole object changed, which is also how LiveData observers report; only
    // that id sets the bit.
    if(fieldId==0)
    {
      synchronized(this)
      {
        mDirtyFlags|=1;
      }

      return true;
    }

    return false;}

    protected  boolean onChangeViewModelDateLabel(MutableLiveData object,int fieldId){
    if(fieldId==0)
    {
      synchronized(this)
      {
        mDirtyFlags|=2;
      }

      return true;
    }

    return false;}

    protected  boolean onChangeViewModelTimeLabel(MutableLiveData object,int fieldId){
    if(fieldId==0)
    {
      synchronized(this)
      {
        mDirtyFlags|=4;
      }

      return true;
    }

    return false;}

    protected  boolean onChangeViewModelPartner(CreateUserRequest object,int fieldId){
    // A whole-object change sets 0x8, which every partner mask contains. Ids 101 and 108 set 0x100
    // and 0x200, found only in the name mask 0x588 and the place-of-birth mask 0x688, so each
    // rebinds a single view.
    if(fieldId==0)
    {
      synchronized(this)
      {
        mDirtyFlags|=8;
      }

    }

    else
    {
      if(fieldId==101)
      {
        synchronized(this)
        {
          mDirtyFlags|=256;
        }

        return true;
      }

      if(fieldId==108)
      {
        synchronized(this)
        {
          mDirtyFlags|=512;
        }

        return true;
      }

      return false;
    }

    return true;}

    protected  boolean onChangeViewModelGender(MutableLiveData object,int fieldId){
    if(fieldId==0)
    {
      synchronized(this)
      {
        mDirtyFlags|=16;
      }

      return true;
    }

    return false;}

    protected  boolean onChangeViewModelCanSubmit(MutableLiveData object,int fieldId){
    if(fieldId==0)
    {
      synchronized(this)
      {
        mDirtyFlags|=32;
      }

      return true;
    }

    return false;}

    protected  boolean onChangeViewModelUserFlow(LiveData object,int fieldId){
    if(fieldId==0)
    {
      synchronized(this)
      {
        mDirtyFlags|=64;
      }

      return true;
    }

    return false;}

    @Override
    public final void invalidateAll(){
    synchronized(this)
    {
      // 0x400 alone gives a full pass because every mask in executeBindings includes it.
      mDirtyFlags=1024;
    }

    requestRebind();}
}
