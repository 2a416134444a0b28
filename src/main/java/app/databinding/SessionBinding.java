package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.session.HealerQuery;

import com.dormeren.app.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Bits: 1 the view model, 4 the full rebind set by invalidateAll(); mask 5 covers both.
 */
public final class SessionBinding extends SessionBindingBase {
    public static final SparseIntArray ID_MAP = new SparseIntArray();
    /**
     * Starts fully dirty so nothing counts as bound before the first invalidateAll() call.
     */
    public long dirtyFlags = -1;
    public final LinearLayout container;

    static {
        ID_MAP.put(R.id.tv_title, 2);
        ID_MAP.put(R.id.tv_times, 3);
        ID_MAP.put(R.id.tv_poeple_count, 4);
        ID_MAP.put(R.id.tabLayout, 5);
        ID_MAP.put(R.id.tv_desc, 6);
        ID_MAP.put(R.id.btn_start_now, 7);
        ID_MAP.put(R.id.layout_webpage_info, 8);
    }

    public SessionBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, ID_MAP));
    }

    private SessionBinding(View view, Object[] objArray) {
        super(null, view, (AppCompatButton)objArray[7], (LinearLayout)objArray[8], (TabLayout)objArray[5], (AppCompatTextView)objArray[6], (AppCompatTextView)objArray[4], (AppCompatTextView)objArray[3]);
        AppCompatTextView tvTitle = (AppCompatTextView)objArray[2];
        ((LinearLayout)objArray[0]).setTag(null);
        this.container = (LinearLayout)objArray[1];
        this.container.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (141 == variableId) {
            this.setViewModel((HealerQuery) value);
        } else if (161 == variableId) {
            // The listener is accepted and reported as set, but not stored.
            var timeChangeListener = (TimePicker.OnTimeChangedListener) value;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(HealerQuery viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(141);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        HealerQuery viewModel;
        boolean isGroupSession = false;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        viewModel = this.viewModel;
        if ((dirtyFlags & 5L) != 0) {
            // A null view model compares as not a group session, hiding the container.
            isGroupSession = TextUtils.equals(viewModel != null ? viewModel.type : null, "group_session");
        }

        // The container is shown only for "group_session" sessions.
        if ((dirtyFlags & 5L) != 0) {
            BindingAdapters.setVisible(this.container, isGroupSession);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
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
    public final boolean onFieldChange(int fieldIndex, Object observable, int sourceId) {
        return false;
    }
}
