/*
 * Holds a Compose banner and two recycler views, all looked up by id, and binds no data to them.
 * The mapping constructor reads a four-slot array (slot 0 is the root, 1 to 3 the id views) and
 * links the root to this binding. executeBindings only clears the dirty bits. invalidateAll still
 * sets 0x1 and requests a rebind, so hasPendingBindings reports true until that empty pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import com.dormeren.app.R;

public final class CommunityFragmentBinding extends ComposeRecyclerBinding {

    /**
     * Id-to-slot map for the three views; no view here is found by tag.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIds.put(R.id.communityBanner, 1);
        viewIds.put(R.id.followingRecyclerview, 2);
        viewIds.put(R.id.recommendTagList, 3);
    }

    public CommunityFragmentBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            ComposeView communityBanner,
            RecyclerView followingRecyclerview,
            RecyclerView recommendTagList) {
        super(bindingComponent, root, communityBanner, followingRecyclerview, recommendTagList);
    }

    /** layout_community_friends_recyclerview: the banner and the two lists by their ids. */
    public CommunityFragmentBinding(View root) {
        // Four slots: the root plus the three ids in viewIds.
        this(root, mapBindings(null, root, 4, null, viewIds));
    }

    private CommunityFragmentBinding(View root, Object[] bindings) {
        this(null, root, (ComposeView) bindings[1], (RecyclerView) bindings[2], (RecyclerView) bindings[3]);
        // Unlike the other bindings here, the constructor calls no invalidateAll(), so dirtyFlags
        // stays 0 and no first pass is scheduled.
        root.setTag(null);
        setRootTag(root);
    }


    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables exist; any id is reported as accepted without being stored.
        boolean result = true;

        return result;
    }


    @Override
    public final void executeBindings() {
        // Nothing is bound, so the only work is to clear the pending bits that invalidateAll()
        // set.
        synchronized (this) {
            dirtyFlags = 0;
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
        return false;
    }
}
