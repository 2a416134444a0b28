/*
 * Binds a coin counter row to three sources. An ObservableInt gives the count text and plus button
 * state, a plain Int count picks the label, and UserSession gives the user's coin balance. Setters
 * and change callbacks only OR bits into mDirtyFlags and request a rebind: 0x1 observable count,
 * 0x2 balance, 0x4 count and 0x8 full rebind. executeBindings() takes and clears the bits and
 * writes only the views whose masks match. The observable count uses registration slot 0 and the
 * balance LiveData slot 1, matching the cases in onFieldChange.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableInt
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.dormeren.app.R
import androidx.lifecycle.LiveData
import app.format.NumberUtils
import app.profile.ui.UserSession

/**
 * Only forwards the views to ItemCounterBinding; it neither clears tags nor calls invalidateAll.
 */
class CoinCostBinding(bindingComponent:DataBindingComponent?,root:View,
    plusButton:AppCompatButton,minusButton:AppCompatButton,
    valueText:AppCompatTextView,divider:View,labelText:AppCompatTextView,
    maxText:AppCompatTextView,minText:AppCompatTextView):
    ItemCounterBinding(bindingComponent,root,plusButton,minusButton,valueText,
        divider,labelText,maxText,minText){
    // Slots 1 to 4 are the tagged views the bindings drive (plus button, min, label and max
    // texts); the id-only views fill the rest.
    constructor(root:View):this(root,mapBindings(null,root,10,null,sViewsWithIds))

    /**
     * Casts are non-null, so a missing slot or a view of the wrong type throws here. It clears the
     * tags on the root and the four bound views, links the root to this binding and schedules the
     * first full bind.
     */
    private constructor(root:View,views:Array<Any?>):this(null,root,
        views[1] as AppCompatButton,views[9] as AppCompatButton,
        views[7] as AppCompatTextView,views[6] as View,views[3] as AppCompatTextView,
        views[4] as AppCompatTextView,views[2] as AppCompatTextView){
        (views[0] as View).tag=null
        plusButton.tag=null
        minText.tag=null
        labelText.tag=null
        maxText.tag=null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Starts at 0; the array constructor's invalidateAll() sets the full bit 0x8 before any bind.
     */
    @JvmField
    var mDirtyFlags:Long=0
    override fun hasPendingBindings():Boolean{
        synchronized(this) {
            if(mDirtyFlags !=0L){
                return true
            }
        }
        return false
    }

    /**
     * Leaves only 0x8; each of the masks 0x9, 0xa and 0xc contains it, so every view is rewritten.
     */
    override fun invalidateAll(){
        synchronized(this) {
            mDirtyFlags=0x8L
        }
        requestRebind()
    }

    /**
     * Slot 0 is the ObservableInt from setObservableCount and slot 1 the balance LiveData; other
     * slots return false.
     */
    override fun onFieldChange(localFieldId:Int, `object`:Any?, fieldId:Int):Boolean{
        when(localFieldId){
            0->{
                return onChangeObservableCount(`object` as ObservableInt?,fieldId)
            }
            1->{
                return onChangeUserSessionBalance(`object` as LiveData<*>?,fieldId)
            }
        }
        return false
    }

    private fun onChangeObservableCount(ObservableCount:ObservableInt?,
        fieldId:Int):Boolean{
        when(fieldId){
            0->{
                synchronized(this) {
                    mDirtyFlags=mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeUserSessionBalance(userSessionActionHandler:LiveData<*>?,
        fieldId:Int):Boolean{
        when(fieldId){
            0->{
                synchronized(this) {
                    mDirtyFlags=mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    /**
     * Accepts id 139 for the observable count and 43 for the plain count, the ids the setters
     * announce; other ids return false.
     */
    override fun setVariable(variableId:Int,variable:Any?):Boolean{
        var variableSet=true
        when(variableId){
            139->{
                setObservableCount(variable as ObservableInt?)
            }
            43->{
                setCount(variable as Int?)
            }
            else->{
                variableSet=false
            }
        }
        return variableSet
    }

    /**
     * Sets 0x4, which only the label mask 0xc tests, so a new count changes the label alone.
     */
    override fun setCount(Count:Int?){
        this.count=Count
        synchronized(this) {
            mDirtyFlags=mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(43)
        requestRebind()
    }

    /**
     * Registers the new ObservableInt on slot 0, replacing the previous one, before storing it.
     * Bit 0x1 then refreshes the count text and plus button.
     */
    override fun setObservableCount(observableCount:ObservableInt?){
        updateRegistration(0,observableCount)
        this.observableCount=observableCount
        synchronized(this) {
            mDirtyFlags=mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(139)
        requestRebind()
    }

    /**
     * Snapshots and clears the bits under the lock, then computes each value only when its mask
     * matches.
     */
    override fun executeBindings(){
        var dirtyFlags:Long
        synchronized(this) {
            dirtyFlags=mDirtyFlags
            mDirtyFlags=0
        }
        val observableCount=this.observableCount
        val count=this.count
        var plusButtonEnabled=false
        var countText:String?=null
        // A null ObservableInt counts as 0, showing "0" with the plus button disabled; a count of
        // 3 shows "3" and enables it.
        if(dirtyFlags and 0x9L !=0L){
            val countValue=observableCount?.get()?:0
            countText=countValue.toString()
            plusButtonEnabled=countValue>0
        }
        var balanceText:String?=null
        // Re-registers slot 1 on the balance LiveData, formats its Long with NumberUtils and fills
        // R.string.balance_value from maxText's resources.
        if(dirtyFlags and 0xaL !=0L){
            val balance=UserSession.coinsLiveData
            updateLiveDataRegistration(1,balance)
            val value=balance?.value as Long?
            val beautifyPrice=NumberUtils.run { (value!!).formatDecimal() }
            balanceText=maxText.resources.getString(R.string.balance_value,beautifyPrice)
        }
        val countFlags=dirtyFlags and 0xcL
        var labelTextValue:String?=null
        if(countFlags !=0L){
            // ViewDataBinding.safeUnbox unboxes the nullable count. Exactly 1 selects the singular label and any other
            // value selects the plural one.
            val isSingleCoin=ViewDataBinding.safeUnbox(count)==1
            if(countFlags !=0L){
                if(isSingleCoin){
                    dirtyFlags=dirtyFlags or 0x20L
                }else{
                    dirtyFlags=dirtyFlags or 0x10L
                }
            }
            val resources=labelText.resources
            // A null count unboxes to 0 and takes the plural label, which is filled with an empty
            // argument.
            labelTextValue=if(isSingleCoin){
                resources.getString(R.string.stars)
            }else{
                resources.getString(R.string.several_credits,"")
            }
        }
        // Each write uses the mask its value was computed under, so a view changes only when its
        // source did.
        if(dirtyFlags and 0x9L !=0L){
            plusButton
                .isEnabled=plusButtonEnabled
            androidx.databinding.adapters.TextViewBindingAdapter
                .setText(minText,countText)
        }
        if(dirtyFlags and 0xcL !=0L){
            androidx.databinding.adapters.TextViewBindingAdapter
                .setText(labelText,labelTextValue)
        }
        if(dirtyFlags and 0xaL !=0L){
            androidx.databinding.adapters.TextViewBindingAdapter
                .setText(maxText,balanceText)
        }
    }

    /**
     * These views carry ids only: slot 9 becomes the minus button, slot 7 the value text and slot
     * 6 the divider; slots 5 and 8 are mapped but not passed on.
     */
    companion object{
        @JvmField
        val sViewsWithIds=SparseIntArray()
        init{
            sViewsWithIds.put(R.id.chevronDown,5)
            sViewsWithIds.put(R.id.dropList,6)
            sViewsWithIds.put(R.id.costCoins,7)
            sViewsWithIds.put(R.id.textCoins,8)
            sViewsWithIds.put(R.id.cancelButton,9)
        }    }

}
