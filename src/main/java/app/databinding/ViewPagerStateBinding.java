/*
 * Maps a PostListViewModel to the state shown by a StateLayout that wraps a ViewPager2. It shows
 * LOADING while the loading LiveData is true, otherwise EMPTY for a null or empty post list and
 * CONTENT for a non-empty one. Bits 1 and 2 mark the loading and posts LiveData, 4 the view model
 * and 8 a full refresh. executeBindings clears these bits under the lock and recomputes the state
 * when any of them is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.dormeren.app.R;
import com.drake.statelayout.StateLayout;

import java.util.List;

import app.posts.PostListViewModel;
import state.ContentState;

public final class ViewPagerStateBinding extends StatePagerBaseBinding {
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	public long mDirtyFlags;

	static {
		sViewsWithIds.put(R.id.viewPager, 1);
	}

	public ViewPagerStateBinding(DataBindingComponent component, View view, StateLayout stateLayout, ViewPager2 viewPager2) {
		super(component, view, stateLayout, viewPager2);
	}

	/** fragment_story_browser: the state layout is the tagged root, the pager its child. */
	public ViewPagerStateBinding(View root) {
		// Two slots: the root StateLayout goes in slot 0, and the pager goes in slot 1 through the
		// id table.
		this(root, mapBindings(null, root, 2, null, sViewsWithIds));
	}

	private ViewPagerStateBinding(View root, Object[] bindings) {
		super(null, root, (StateLayout) bindings[0], (ViewPager2) bindings[1]);
		stateLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 8L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0L;
		}
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		PostListViewModel pageState = this.pageState;
		long stateDirty = dirtyFlags & 15L;
		ContentState target = null;
		boolean isLoading;
		if (stateDirty != 0L) {
			LiveData<Boolean> loading = pageState != null ? pageState.getLoading() : null;
			updateLiveDataRegistration(0, loading);
			isLoading = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
			if (stateDirty != 0L) {
				if (isLoading) {
					// Local bits: 128 means loading and 64 means not loading. Posts are read and
					// registered only on the not-loading path.
					dirtyFlags |= 128L;
				} else {
					dirtyFlags |= 64L;
				}
			}
		} else {
			isLoading = false;
		}
		long listDirty = dirtyFlags & 64L;
		ContentState listState;
		if (listDirty != 0L) {
			LiveData posts = pageState != null ? pageState.getPosts() : null;
			updateLiveDataRegistration(1, posts);
			List value = posts != null ? (List) posts.getValue() : null;
			// A null LiveData or a null list counts as size 0, so it is empty. Bits 32 and 16
			// record empty and non-empty.
			boolean isEmpty = (value != null ? value.size() : 0) == 0;
			if (listDirty != 0L) {
				dirtyFlags |= isEmpty ? 32L : 16L;
			}
			listState = isEmpty ? ContentState.EMPTY : ContentState.CONTENT;
		} else {
			listState = null;
		}
		long bindDirty = dirtyFlags & 15L;
		if (bindDirty != 0L) {
			// Example: loading false with three posts gives CONTENT, while loading true gives
			// LOADING whatever the list holds.
			target = isLoading ? ContentState.LOADING : listState;
		}
		if (bindDirty != 0L) {
			BindingAdapters.setState(this.stateLayout, target);
		}
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		long flag;
		switch (localFieldId) {
		case 0 :
			flag = 1L;
			break;
		case 1 :
			flag = 2L;
			break;
		default:
			return false;
		}
		// Only field id 0 notifications raise bit 1 or 2; any other field id is left unhandled.
		if (fieldId != 0) {
			return false;
		}
		synchronized (this) {
			mDirtyFlags |= flag;
		}
		return true;
	}

	@Override
	public final void setPageState(PostListViewModel pageState) {
		this.pageState = pageState;
		synchronized (this) {
			mDirtyFlags |= 4L;
		}
		// Bit 4 lies within mask 15, so the new view model's LiveData are read again on the next
		// bind.
		notifyPropertyChanged(179);
		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		if (179 == variableId) {
			setPageState((PostListViewModel)variable);
			return true;
		}
		return false;
	}
}
