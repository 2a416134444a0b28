/*
 * Binds a single hint text view whose text is a string resource with a question mark appended. It
 * takes no variables, so the text is written on a pass while bit 0x1 is set, which only the
 * initial value and invalidateAll(), called by the constructor, provide. setVariable accepts any
 * id and does nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dormeren.app.R;

public final class NatalChartHintBinding extends ViewDataBinding implements app.binding.holder.RootProvider {

    @NonNull
    public final AppCompatTextView hintView;
    public long dirtyFlags;

    public NatalChartHintBinding(@NonNull View rootView) {
        // Passes no id table, so both slots, the layout and the hint, are found through view tags.
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 2, null, null));
    }

    private NatalChartHintBinding(View rootView, Object[] bindings) {
        super(null, rootView, 0);
        // Starts fully dirty until invalidateAll() narrows the flags to the one initial bit.
        this.dirtyFlags = -1L;

        ((LinearLayout) bindings[0]).setTag(null);

        this.hintView = (AppCompatTextView) bindings[1];
        this.hintView.setTag(null);

        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object userState, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object userState) {
        // Returns true for any id without storing anything, unlike bindings that return false for
        // unknown ids.
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Runs only on the first pass after invalidateAll(); for example, a resource "X" is shown as "X?".
        if ((dirtyFlags & 0x1L) != 0) {
            String hintText = this.hintView.getResources().getString(R.string.what_is_natal_chart) + "?";
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, hintText);
        }
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending from construction until the first pass clears the flags.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        // Narrows the flags to exactly 0x1, the only bit executeBindings tests.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /** Inflates layout_draw_share_natal_chart, the natal chart hint the mapper binds to this class. */
    public static NatalChartHintBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.layout_draw_share_natal_chart, root, attachToRoot);
    }
}
