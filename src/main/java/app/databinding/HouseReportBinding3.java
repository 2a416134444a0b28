/*
 * Binds one HouseReport to two text views. The report's intro fills nameText, which is hidden when
 * the intro is empty, and its title fills avatarView. setVariable stores the report and raises
 * dirty bit 1, and invalidateAll raises bit 4. executeBindings takes and clears the flags under
 * the lock, then rebinds when either bit is present (mask 5).
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.dormeren.app.R;
import com.dormeren.app.ui.predictions.entity.HouseReport;

public final class HouseReportBinding3 extends ViewBindingBase {
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	public long mDirtyFlags;

	static {
		sViewsWithIds.put(R.id.iv_right, 3);
	}

	public HouseReportBinding3(DataBindingComponent component, View root, View view, AppCompatTextView textView, AppCompatTextView textView2) {
		super(component, root, view, textView, textView2);
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Bit 4 lies inside mask 5, so a full refresh rebinds the report's texts as well.
			mDirtyFlags = 4L;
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
		HouseReport report = (HouseReport)this.mTarget;
		long reportDirty = dirtyFlags & 5L;
		String intro = null;
		String title;
		boolean hasIntro;
		if (reportDirty != 0L) {
			// A null report leaves both intro and title null, so both texts are cleared and
			// nameText is hidden.
			if (report != null) {
				intro = report.getIntro();
				title = report.getTitle();
			} else {
				title = null;
			}
			// TextUtils.isEmpty treats both null and zero-length text as empty, so either one
			// hides nameText.
			hasIntro = !TextUtils.isEmpty(intro);
		} else {
			hasIntro = false;
			title = null;
		}
		if (reportDirty != 0L) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, intro);
			BindingAdapters.setVisible(this.nameText, hasIntro);
			androidx.databinding.adapters.TextViewBindingAdapter.setText((AppCompatTextView)this.avatarView, title);
		}
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		// Only id 76 stores a value and raises a dirty bit; id 164 is accepted without any effect
		// on the views.
		if (76 == variableId) {
			this.mTarget = (HouseReport)variable;
			synchronized (this) {
				mDirtyFlags |= 1L;
			}
			notifyPropertyChanged(76);
			requestRebind();
		} else {
			if (164 != variableId) {
				return false;
			}
			// variable 164 is accepted but not bound
			Integer position = (Integer)variable;
		}
		return true;
	}
}
