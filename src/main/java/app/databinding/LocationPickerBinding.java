/*
 * Binds a country, state and city picker to a LocationViewModel: three LiveData<ContentState>
 * values each drive a StateLayout, and the first one also enables the confirm button. setViewModel
 * and LiveData changes OR bits into dirtyFlags and request a rebind. executeBindings takes and
 * clears the bits under a lock, re-registers and reads only the LiveData whose mask is hit, and
 * then applies the states through BindingAdapters.setState. Bits 1, 2 and 4 are LiveData slots 0
 * to 2, bit 8 is the view model and bit 16 is the full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.LiveData;

import app.callback.LocationViewModel;
import state.ContentState;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.dormeren.app.R;
import com.drake.statelayout.StateLayout;

public final class LocationPickerBinding extends StatePickerBinding {
    public static final SparseIntArray ID_MAP = new SparseIntArray();
    /**
     * Every access in this class goes through a synchronized block on the binding, so a bit set
     * from another thread is not lost between the snapshot and the clear.
     */
    public long dirtyFlags;

    static {
        ID_MAP.put(R.id.dragView, 5);
        ID_MAP.put(R.id.countryList, 6);
        ID_MAP.put(R.id.stateList, 7);
        ID_MAP.put(R.id.cityList, 8);
    }

    public LocationPickerBinding(View view) {
        // Nine slots: 0 is the root, 1 to 4 are views found by binding tag, and 5 to 8 are the ids
        // in ID_MAP.
        this(view, mapBindings(null, view, 9, null, ID_MAP));
    }

    private LocationPickerBinding(View view, Object[] obj) {
        // Slots 1 to 4 are the tagged views the bindings drive; 5 to 8 carry ids only.
        this(null, view, (StateLayout) obj[1], (NumberPickerView) obj[6], (AppCompatButton) obj[2], (StateLayout) obj[3],
                (NumberPickerView) obj[7], (View) obj[5], (StateLayout) obj[4], (NumberPickerView) obj[8]);
        ((View) obj[0]).setTag(null);
        // Clears the binding tags that mapBindings used to locate these views.
        this.pageStateLayout.setTag(null);
        this.confirmButton.setTag(null);
        this.secondStateLayout.setTag(null);
        this.thirdStateLayout.setTag(null);
        setRootTag(view);
        // Queues the first full rebind even before any view model is set, which leaves all three
        // layouts at a null state and the button disabled.
        invalidateAll();
    }

    public LocationPickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, StateLayout pageStateLayout, NumberPickerView countryList, AppCompatButton confirmButton, StateLayout secondStateLayout, NumberPickerView stateList, View view2, StateLayout thirdStateLayout, NumberPickerView cityList) {
        super(bindingComponent, view, pageStateLayout, countryList, confirmButton, secondStateLayout, stateList, view2, thirdStateLayout, cityList);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is in all three masks, so the next pass reloads every LiveData and rewrites every
            // view.
            this.dirtyFlags = 16;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Variable 179 is the only id this binding handles; any other id returns false.
        if (179 == variableId) {
            this.setViewModel((LocationViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(LocationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 lies in every mask, so a new model re-registers and rereads all three
            // LiveData.
            this.dirtyFlags |= 8;
        }
        this.notifyPropertyChanged(179);
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object observable, int sourceId) {
        boolean notify = false;
        LiveData liveData;
        switch(fieldIndex) {
            case 0:
                liveData = (LiveData) observable;
                // Only source 0, a change of the LiveData value, marks the slot dirty; any other
                // source id leaves notify false.
                if (sourceId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                        notify = true;
                    }
                }
                break;
            case 1:
                liveData = (LiveData) observable;
                if (sourceId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                        notify = true;
                    }
                }
                break;
            case 2:
                liveData = (LiveData) observable;
                if (sourceId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                        notify = true;
                    }
                }
                break;
            default:
                return false;
        }

        return notify;
    }

    @Override
    public final void executeBindings() {
        ContentState countryState;
        ContentState stateState;
        ContentState cityState;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        LocationViewModel viewModel = this.viewModel;
        boolean isConfirmEnabled = false;
        // 0x1F covers every bit, so any pending change enters here, and a branch whose mask is not
        // hit leaves its state null.
        if ((dirtyFlags & 0x1FL) != 0L) {
            LiveData<ContentState> countryLiveData=null;
            if ((dirtyFlags & 0x19L) != 0L) {
                if (viewModel != null) {
                    countryLiveData = viewModel.getLocationUiState();
                } else {
                    countryLiveData=null;
                }
                // Re-registering with a null LiveData drops the old observation, and a new
                // LiveData is only observed once the binding has a lifecycle owner.
                this.updateLiveDataRegistration(0, countryLiveData);
                if (countryLiveData != null) {
                    countryState = countryLiveData.getValue();
                } else {
                    countryState = null;
                }
                // Example: state CONTENT enables confirm, while any other state, a null value or a
                // missing view model leaves it disabled.
                if (countryState == ContentState.CONTENT) {
                    isConfirmEnabled = true;
                }
            }else{
                countryState=null;
            }

            LiveData<ContentState> stateLiveData=null;
            if ((dirtyFlags & 0x1AL) != 0L) {
                if (viewModel != null) {
                    stateLiveData = viewModel.getStatesUiState();
                } else {
                    stateLiveData=null;
                }
                this.updateLiveDataRegistration(1, stateLiveData);
                if (stateLiveData != null) {
                    stateState = stateLiveData.getValue();
                } else {
                    stateState = null;
                }
            }else{
                stateState=null;
            }

            LiveData<ContentState> cityLiveData=null;
            if ((dirtyFlags & 0x1CL) != 0L) {
                if (viewModel != null) {
                    // Slot 2 tracks getCountriesUiState and feeds secondStateLayout.
                    cityLiveData = viewModel.getCountriesUiState();
                } else {
                    cityLiveData=null;
                }
                this.updateLiveDataRegistration(2, cityLiveData);
                if (cityLiveData != null) {
                    cityState = cityLiveData.getValue();
                } else {
                    cityState = null;
                }
            }else{
                cityState=null;
            }
        }else{
            countryState=null;
            stateState=null;
            cityState=null;
        }

        // Example: a value change in slot 1 sets bit 2 and hits only mask 0x1A, so only
        // thirdStateLayout is rewritten and the confirm button keeps its state.
        if ((dirtyFlags & 0x19L) != 0L) {
            BindingAdapters.setState(this.pageStateLayout, countryState);
            this.confirmButton.setEnabled(isConfirmEnabled);
        }
        if ((dirtyFlags & 0x1CL) != 0L) {
            BindingAdapters.setState(this.secondStateLayout, cityState);
        }
        if ((dirtyFlags & 0x1AL) != 0L) {
            BindingAdapters.setState(this.thirdStateLayout, stateState);
        }
    }
}
