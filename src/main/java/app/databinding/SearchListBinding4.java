/*
 * Binds a searchable user list to a UserViewModel: the model's state LiveData drives a StateLayout
 * and its data LiveData supplies the RecyclerView's items. setViewModel stores the model and marks
 * bit 0x4. executeBindings then registers observers on both LiveData, so later emissions reach
 * onFieldChange, which marks bit 0x1 for the state or 0x2 for the data. Bit 0x8 from invalidateAll
 * refreshes both.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.data.repo.UserViewModel;
import com.dormeren.app.R;
import com.dormeren.app.widgets.SimpleSearchBar;
import com.drake.statelayout.StateLayout;
import state.ContentState;

import java.util.List;

public final class SearchListBinding4 extends SearchListBinding3 {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final StateLayout mboundView0;
    
    public SearchListBinding4(View view) {
        // Four slots: the root LinearLayout at 0, the StateLayout at 1, the RecyclerView at 2 and
        // the search bar id at 3.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, SearchListBinding4.sViewsWithIds));
    }

    private SearchListBinding4(View view, Object[] objArr) {
        super(null, view, (RecyclerView) objArr[2], (SimpleSearchBar) objArr[3]);
        this.mDirtyFlags = -1L;
        this.listView.setTag(null);
        ((LinearLayout) objArr[0]).setTag(null);
        this.mboundView0 = (StateLayout) objArr[1];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;

        }
        List list = null;
        ContentState contentState = null;
        UserViewModel viewModel = this.viewModel;
        // Mask 15 covers every bit; 13 (0x8 | 0x4 | 0x1) selects the state branch and 14 (0x8 |
        // 0x4 | 0x2) the list branch. Example: a state emission sets only 0x1, so the state is
        // re-read and applied while the list is left alone.
        long dirtyFlags2 = dirtyFlags & 15L;
        if (dirtyFlags2 != 0L) {
            dirtyFlags2 = dirtyFlags & 13L;
            if (dirtyFlags2 != 0L) {
                // With no view model the state stays null, and updateLiveDataRegistration(0, null) drops any earlier state
                // observer.
                LiveData vstate = viewModel != null ? viewModel.getState() : null;
                updateLiveDataRegistration(0, vstate);
                if (vstate != null) {
                    contentState = (ContentState) vstate.getValue();
                }
            }
            dirtyFlags2 = dirtyFlags & 14L;
            if (dirtyFlags2 != 0L) {
                // Slot 1 follows the data LiveData; a null model or a LiveData with no value
                // leaves list null, and that null is what setModels receives.
                LiveData vdata = viewModel != null ? viewModel.getData() : null;
                updateLiveDataRegistration(1, vdata);
                if (vdata != null) {
                    list = (List) vdata.getValue();
                }
            }
        }
        if ((dirtyFlags & 14L) != 0L) {
            BindingAdapters.setModels(this.listView, list, null);
        }
        if ((dirtyFlags & 13L) != 0L) {
            BindingAdapters.setState(this.mboundView0, contentState);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        boolean z;
        z = false;
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                z = true;
            }

        }
        return z;
    }
    
    @Override
    public final void invalidateAll() {

        synchronized(this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true only for fieldId 0 on slot 0 or 1, after setting that slot's bit; returning
        // true makes the framework request a rebind.
        boolean bn = false;
        switch (localFieldId) {
            default: {
                bn = false;
            }
            break;
            case 1: {
                int n3 = fieldId;
                MutableLiveData vdata = (MutableLiveData) object;
                if (n3 == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = (this.mDirtyFlags) | 0x2L;
                    }

                    bn = true;
                } else {
                    bn = false;
                }
            }
            break;
            case 0: {
                int n3 = fieldId;
                MutableLiveData vstate = (MutableLiveData) object;
                if (n3 == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = (this.mDirtyFlags) | 0x1L;
                    }

                    bn = true;
                } else {
                    bn = false;
                }
            }
            break;
        }
        return (boolean) bn;
    }
    
    @Override
    public final boolean setVariable(int n2, Object object) {
        boolean b=true;
        // Accepts only variable id 180; other ids return false.
        if (180 == n2) {
            setViewModel((UserViewModel) object);
            b = true;
        } else {
            b = false;
        }



        return b;
    }
    
    /**
     * No updateRegistration here because the UserViewModel itself is not observed; its LiveData
     * are registered in executeBindings, and, as in androidx data binding generally, they deliver
     * updates only while the binding has a lifecycle owner.
     */
    @Override
    public final void setViewModel(UserViewModel userViewModel) {
        (this.viewModel) = (userViewModel);
        synchronized(this) {
            this.mDirtyFlags = (this.mDirtyFlags) | 0x4L;
        }
        notifyPropertyChanged(180);
        requestRebind();
    }
    
    static {
        sViewsWithIds = new SparseIntArray();
        SearchListBinding4.sViewsWithIds.put(R.id.searchBar, 3);
    }
}
