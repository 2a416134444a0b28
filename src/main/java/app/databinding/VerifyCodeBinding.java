/*
 * Shows a code typed into an input field as six separate cells, each showing one character and
 * marked selected when it is the next to fill. The code lives in an ObservableField registered as
 * observable field 0. Setting or changing that field sets bit 1, invalidateAll sets bit 2, and
 * executeBindings recomputes every cell when either bit is set. The input field is two-way: its
 * text watcher, attached on a full invalidation, reports edits through callback, and the field's
 * text is also set from the code.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.dormeren.app.R;
import com.dormeren.app.widgets.SimpleTitle;

import app.wrapper.ClickHandler;

public final class VerifyCodeBinding extends EditFormBinding {
	/**
	 * Slots 8 to 10 go to the title, desc and codeResend views, which are found by id.
	 */
	public static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.title, 8);
		viewsWithIds.put(R.id.desc, 9);
		viewsWithIds.put(R.id.codeResend, 10);
	}
	public final AppCompatTextView digit3;
	public final AppCompatTextView digit4;
	public final AppCompatTextView digit5;
	public final AppCompatTextView digit6;
	/**
	 * Passed to the input's text watcher as its InverseBindingListener.
	 */
	public final ClickHandler callback;
	/**
	 * Bit 1: code field set or its value changed; bit 2: invalidateAll. Higher bits exist only in
	 * executeBindings' local copy.
	 */
	public long dirtyFlags;
	public VerifyCodeBinding (View view) {
		this(view, ViewDataBinding.mapBindings(null, view, 11, null, viewsWithIds));
	}
	// Takes the views mapped once from the layout root
	private VerifyCodeBinding (View view, Object[] views) {
		super(null, view, (AppCompatTextView) views[10], (AppCompatTextView) views[9], (AppCompatEditText) views[7], (SimpleTitle) views[8], (AppCompatTextView) views[1], (AppCompatTextView) views[2]);
		dirtyFlags = -1L;
		callback = new ClickHandler(this, 25);
		((LinearLayout) views[0]).setTag(null);
		digit3 = (AppCompatTextView) views[3];
		digit3.setTag(null);
		digit4 = (AppCompatTextView) views[4];
		digit4.setTag(null);
		digit5 = (AppCompatTextView) views[5];
		digit5.setTag(null);
		digit6 = (AppCompatTextView) views[6];
		digit6.setTag(null);
		inputField.setTag(null);
		// In executeBindings, saveButton and cancelButton show the first and second code
		// characters.
		saveButton.setTag(null);
		cancelButton.setTag(null);
		setRootTag(view);
		invalidateAll();
	}
	@Override
	public final boolean setVariable(int variableId, Object variable) {
		boolean set;
		if (177 == variableId) {
			setViewModel((androidx.databinding.ObservableField) variable);
			set = true;
		} else {
			set = false;
		}
		return set;
	}
	@Override
	public final void setViewModel (androidx.databinding.ObservableField viewModel) {
		// Registering first makes the new field the one observed in slot 0; a null field stops the
		// observation.
		updateRegistration(0, viewModel);
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(177);
		requestRebind();
	}
	// Each digit cell shows the code's character at its position and is selected when it is the next one to fill
	@Override
	public final void executeBindings() {
		long dirty;
		synchronized (this) {
			dirty = dirtyFlags;
			dirtyFlags = 0L;
		}
		androidx.databinding.ObservableField code = viewModel;
		long codeDirty = dirty & 3L;
		String value;
		boolean hasDigit1;
		boolean hasDigit2;
		boolean hasDigit3;
		boolean hasDigit4;
		boolean hasDigit5;
		boolean hasDigit6;
		boolean digit1Selected;
		boolean digit2Selected;
		boolean digit3Selected;
		boolean digit4Selected;
		boolean digit5Selected;
		boolean digit6Selected;
		if (codeDirty != 0L) {
			if (code != null) {
				value = (String) code.get();
			} else {
				value = null;
			}
			int length;
			if (value != null) {
				length = value.length();
			} else {
				// A null value counts as empty, so only the first cell is selected and all cells
				// are blank.
				length = 0;
			}
			digit1Selected = length == 0;
			hasDigit6 = length > 5;
			hasDigit2 = length > 1;
			digit5Selected = length == 4;
			hasDigit5 = length > 4;
			hasDigit1 = length > 0;
			digit4Selected = length == 3;
			digit3Selected = length == 2;
			hasDigit4 = length > 3;
			digit2Selected = length == 1;
			hasDigit3 = length > 2;
			// With more than six characters, every cell is filled and none is selected.
			digit6Selected = length == 5;
			// Each cell gets a pair of local bits, one for having a character and one for being
			// empty: cell 6 uses 8/4, cell 2 8192/4096, cell 5 512/256, cell 1 2048/1024, cell 4
			// 128/64, cell 3 32/16.
			if (codeDirty != 0L) {
				if (hasDigit6) {
					dirty |= 8L;
				} else {
					dirty |= 4L;
				}
			}
			if ((dirty & 3L) != 0L) {
				if (hasDigit2) {
					dirty |= 8192L;
				} else {
					dirty |= 4096L;
				}
			}
			if ((dirty & 3L) != 0L) {
				if (hasDigit5) {
					dirty |= 512L;
				} else {
					dirty |= 256L;
				}
			}
			if ((dirty & 3L) != 0L) {
				if (hasDigit1) {
					dirty |= 2048L;
				} else {
					dirty |= 1024L;
				}
			}
			if ((dirty & 3L) != 0L) {
				if (hasDigit4) {
					dirty |= 128L;
				} else {
					dirty |= 64L;
				}
			}
			if ((dirty & 3L) != 0L) {
				if (hasDigit3) {
					dirty |= 32L;
				} else {
					dirty |= 16L;
				}
			}
		} else {
			value = null;
			digit1Selected = false;
			digit6Selected = false;
			hasDigit6 = false;
			hasDigit2 = false;
			hasDigit5 = false;
			hasDigit1 = false;
			hasDigit4 = false;
			hasDigit3 = false;
			digit5Selected = false;
			digit4Selected = false;
			digit3Selected = false;
			digit2Selected = false;
		}
		// charAt runs only when the cell's has-a-character bit is set, which needs a length above
		// the index, so it never reads past the end. For "123", cells 1 to 3 show 1, 2 and 3,
		// cells 4 to 6 get "" below, and digit4 is selected.
		String digit4Text = (dirty & 128L) != 0L ? String.valueOf(value != null ? value.charAt(3) : '\0') : null;
		String digit3Text = (dirty & 32L) != 0L ? String.valueOf(value != null ? value.charAt(2) : '\0') : null;
		String digit6Text = (dirty & 8L) != 0L ? String.valueOf(value != null ? value.charAt(5) : '\0') : null;
		String digit5Text = (512L & dirty) != 0L ? String.valueOf(value != null ? value.charAt(4) : '\0') : null;
		String digit2Text = (dirty & 8192L) != 0L ? String.valueOf(value != null ? value.charAt(1) : '\0') : null;
		String digit1Text = (2048L & dirty) != 0L ? String.valueOf(value != null ? value.charAt(0) : '\0') : null;
		long bindDirty = 3L & dirty;
		if (bindDirty != 0L) {
			// Empty cells get "", so earlier characters are cleared when the code gets shorter.
			if (!hasDigit6) {
				digit6Text = "";
			}
			if (!hasDigit3) {
				digit3Text = "";
			}
			if (!hasDigit4) {
				digit4Text = "";
			}
			if (!hasDigit5) {
				digit5Text = "";
			}
			if (!hasDigit1) {
				digit1Text = "";
			}
			if (!hasDigit2) {
				digit2Text = "";
			}
		} else {
			digit6Text = null;
			digit3Text = null;
			digit4Text = null;
			digit5Text = null;
			digit2Text = null;
			digit1Text = null;
		}
		if (bindDirty != 0L) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(digit3, digit3Text);
			digit3.setSelected(digit3Selected);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(digit4, digit4Text);
			digit4.setSelected(digit4Selected);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(digit5, digit5Text);
			digit5.setSelected(digit5Selected);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(digit6, digit6Text);
			digit6.setSelected(digit6Selected);
			// TextViewBindingAdapter.setText leaves the field unchanged when the text already
			// matches, so the value the watcher just stored is not written back over it.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(inputField, value);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(saveButton, digit1Text);
			saveButton.setSelected(digit1Selected);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(cancelButton, digit2Text);
			cancelButton.setSelected(digit2Selected);
		}
		if ((dirty & 2L) != 0L) {
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(inputField, null, null, null, callback);
		}
	}
	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags == 0L) {
				return false;
			}
		}
		return true;
	}
	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 2L;
		}
		requestRebind();
	}
	@Override
	public final boolean onFieldChange(int fieldId, Object field, int propertyId) {
		boolean changed = false;
		if (fieldId != 0) {
			return false;
		}
		androidx.databinding.ObservableField code = (androidx.databinding.ObservableField) field;
		if (propertyId == 0) {
			synchronized (this) {
				dirtyFlags |= 1L;
				changed = true;
			}
		}
		return changed;
	}
}
