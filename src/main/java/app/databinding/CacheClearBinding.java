/*
 * Binds a dialog layout with one bound value, its title, which each full rebind sets to a resource
 * string followed by "!". The single-argument constructor maps the inflated tree into a seven-slot
 * array, passes the views to the base class and clears the tags that the mapping used. It then
 * calls invalidateAll(), which sets the only dirty bit and schedules executeBindings(). No
 * variables are accepted and nothing is observed, so the title is written only after
 * invalidateAll().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dormeren.app.R;
import com.dormeren.app.widgets.CustomProgressBar;

public final class CacheClearBinding extends ProgressItemBaseBinding {

    /**
     * Maps layout ids to slots in the binding array for the views found by id rather than by tag;
     * it is filled once in the static block and read by mapBindings.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Pending-change bits, of which only 0x1 is set anywhere here; it is read and cleared under
     * the instance lock.
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.iv_close, 2);
        viewIds.put(R.id.icon, 3);
        viewIds.put(R.id.layout_progress, 4);
        viewIds.put(R.id.progressView, 5);
        viewIds.put(R.id.tv_desc, 6);
    }

    public CacheClearBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            AppCompatImageView ivClose,
            AppCompatImageView icon,
            FrameLayout layoutProgress,
            CustomProgressBar progressView,
            AppCompatTextView titleView,
            AppCompatTextView tvDesc) {
        super(
                bindingComponent,
                root,
                ivClose,
                icon,
                layoutProgress,
                progressView,
                titleView,
                tvDesc);
    }


    /** Maps dialog_clear_cache: slot 0 is the root, 1 the title, 2 to 6 the views with ids. */
    public CacheClearBinding(View root) {
        // Seven slots come back from mapBindings: the root and the tagged title come from tags,
        // and slots 2 to 6 come from viewIds.
        this(root, mapBindings(null, root, 7, null, viewIds));
    }

    private CacheClearBinding(View root, Object[] bindings) {
        // Slot 1, the title, goes in as the seventh argument after the progress bar, so the slot
        // order and the base constructor's parameter order must stay in step.
        this(null, root, (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3], (FrameLayout) bindings[4],
                (CustomProgressBar) bindings[5], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        title.setTag(null);
        // The root must be linked to this binding before invalidateAll() schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so no value is stored, yet every id is reported as
        // accepted.
        boolean result = true;

        return result;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal = 0;
        // Copying and clearing under the lock means a bit set while this pass runs survives for
        // the next pass.
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }

        // Only the 0x1 bit set by invalidateAll() triggers this, so the title is written once on each full
        // rebind.
        if ((dirtyFlagsLocal & 0x1L) != 0) {

            // Taking Resources from the title view resolves the string against that view's own
            // context.
            android.content.res.Resources titleViewResources = this.title.getResources();
            // read @string/cache_cleared
            String cache_cleared = titleViewResources.getString(R.string.cache_cleared);
            // read @string/cache_cleared +"!"
            String cacheClearedText = cache_cleared + "!";

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, cacheClearedText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so field changes never mark this binding dirty.
        return false;
    }
}
