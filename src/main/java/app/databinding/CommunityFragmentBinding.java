package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import com.dormeren.app.R$id;

/**
 * This layout has no variables, so binding does nothing except clear the dirty flag.
 */
public final class CommunityFragmentBinding extends ComposeRecyclerBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags;

    static {
        // Slot 0 of the bindings array is the root; slots 1 to 3 hold the views below.
        viewIds.put(R$id.communityBanner, 1);
        viewIds.put(R$id.followingRecyclerview, 2);
        viewIds.put(R$id.recommendTagList, 3);
    }

    public CommunityFragmentBinding(
            androidx.databinding.f_2 bindingComponent,
            View root,
            ComposeView communityBanner,
            RecyclerView followingRecyclerview,
            RecyclerView recommendTagList) {
        super(bindingComponent, root, communityBanner, followingRecyclerview, recommendTagList);
    }


    @Override
    public final boolean B(int variableId, Object variable) {
        boolean result = true;

        return result;
    }


    @Override
    public final void c() {
        synchronized (this) {
            dirtyFlags = 0;
        }

    }

    @Override
    public final boolean j() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void m() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        t();
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
