package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;

import com.dormeren.app.R$id;

/**
 * Static keyword row with no live expressions; it binds nothing.
 */
public final class KeywordItemBinding extends KeywordHistoryItemBinding {
    /**
     * Maps layout view ids to their slot indexes.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags;

    static {
        VIEW_IDS.put(R$id.iv_icon, 1);
        VIEW_IDS.put(R$id.tv_keyword, 2);
        VIEW_IDS.put(R$id.iv_delete, 3);
    }

    public KeywordItemBinding(f_2 bindingComponent, View root, LinearLayout layout, AppCompatImageView iconView, AppCompatImageView deleteView, AppCompatTextView keywordText) {
        super(bindingComponent, root, layout, iconView, deleteView, keywordText);
    }

    @Override
    public final void c() {
        synchronized(this) {
            // Nothing to apply, so a rebind only clears the flags.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean j() {
        synchronized(this) {
            return mDirtyFlags != 0 ? true : false;
        }
    }

    @Override
    public final void m() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.t();
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean B(int variableId, Object value) {
        // Claims variable 76 but drops the value, because nothing in this layout displays it.
        boolean result = 76 == variableId;
        if (result) {
            String keyword = (String) value;
        }
        return result;
    }
}
