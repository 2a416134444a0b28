/*
 * Binding with no variables to bind. The dirty flag only records that a rebind was requested:
 * invalidateAll sets it and asks for a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dormeren.app.R;

public final class BackgroundBinding extends DualViewBinding {
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	public long mDirtyFlags;

	static {
		sViewsWithIds.put(R.id.img_bg1, 1);
		sViewsWithIds.put(R.id.img_bg, 2);
	}

	public BackgroundBinding(DataBindingComponent component, View root, View view, View view2, ConstraintLayout constraintLayout) {
		super(component, root, view, view2, constraintLayout);
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1L;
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
		synchronized (this) {
			mDirtyFlags = 0L;
		}
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		// Every variable id is reported as accepted, although nothing is stored or bound.
		return true;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
