/*
 * Concrete binding for a searchable user list: it maps the layout's views, watches two LiveData
 * values of a UserViewModel and pushes them into a StateLayout and a RecyclerView. setVariable,
 * onFieldChange and invalidateAll only set bits in dirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits and refreshes just the parts they cover. Bit 1
 * is the load-state LiveData, 2 the user-list LiveData, 4 a new item and 8 a full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.flow3.UserViewModel;

import com.dormeren.app.R;
import com.dormeren.app.widgets.SimpleSearchBar;
import com.drake.statelayout.StateLayout;

import java.util.List;

import state.ContentState;

public final class SearchListBinding2 extends ItemBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    @NonNull
    public final StateLayout mboundView1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the search bar gets an id mapping, to binding slot 3; mapBindings locates the other
        // slots through the layout's binding tags.
        sparseIntArray.put(R.id.searchBar, 3);
    }

    public SearchListBinding2(View view) {
        // Four slots are mapped: 0 the LinearLayout, 1 the StateLayout, 2 the RecyclerView and 3
        // the search bar.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds));
    }

    private SearchListBinding2(View view, Object[] bindings) {
        super(null, view, (RecyclerView) bindings[2]);
        SimpleSearchBar searchBar = (SimpleSearchBar) bindings[3];
        // Starting at -1 sets every bit, but invalidateAll at the end of the constructor replaces
        // it with 8, so the first executeBindings runs both the state and the list paths.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        StateLayout stateLayout = (StateLayout) bindings[1];
        this.mboundView1 = stateLayout;
        stateLayout.setTag(null);
        this.rootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (180 == variableId) {
            this.item = (UserViewModel) value;
            synchronized (this) {
                // A new item sets bit 4, which both masks 13 and 14 contain, so the next pass
                // re-reads and re-registers both LiveData values from the new view model.
                this.dirtyFlags |= 4;
            }
            notifyPropertyChanged(180);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the load-state LiveData and id 1 the user list, matching the ids passed to
        // updateLiveDataRegistration in executeBindings.
        if (localFieldId == 0) {
            return onChangeViewModelStateLive((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeViewModelListLive((MutableLiveData) object, fieldId);
    }

    private boolean onChangeViewModelStateLive(MutableLiveData<ContentState> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelListLive(MutableLiveData<List> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirty;
        LiveData stateLive;
        LiveData listLive;
        synchronized (this) {
            dirty = this.dirtyFlags;
            // Taking and clearing the bits under the lock lets a change that arrives during
            // binding set fresh bits for the next pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        UserViewModel userViewModel = (UserViewModel) this.item;
        ContentState contentState = null;
        List list = null;
        if ((dirty & 15) != 0) {
            // Example: a list change sets only bit 2; 2 & 13 is 0 and 2 & 14 is 2, so only the
            // list LiveData is re-read and only the RecyclerView is updated.
            if ((dirty & 13) != 0) {
                if (userViewModel != null) {
                    stateLive = userViewModel.getLoadState();
                } else {
                    stateLive = null;
                }
                // With a null view model this registers null, which drops any observer left from
                // an earlier view model, and the state passed on is null.
                updateLiveDataRegistration(0, stateLive);
                contentState = stateLive != null ? (ContentState) stateLive.getValue() : null;
            }
            if ((dirty & 14) != 0) {
                if (userViewModel != null) {
                    listLive = userViewModel.getUserData();
                } else {
                    listLive = null;
                }
                updateLiveDataRegistration(1, listLive);
                list = listLive != null ? (List) listLive.getValue() : null;
            }
        }
        if ((dirty & 14) != 0) {
            BindingAdapters.setModels((RecyclerView) this.rootView, list, null);
        }
        if ((dirty & 13) != 0) {
            BindingAdapters.setState(this.mboundView1, contentState);
        }
    }
}
