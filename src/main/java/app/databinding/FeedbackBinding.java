/*
 * Binds a feedback form: a title view that is enabled and coloured only when there is content, and
 * an input field kept in two-way sync with the view model's FeedbackRequest content. setItem and
 * invalidateAll mark dirtyFlags, and executeBindings reads them. It also registers the request as
 * observable field 0, so onFieldChange can mark more bits when the request changes. Text typed
 * into the field flows back through contentCallback.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.feedback2.FeedbackViewModel;
import androidx.databinding.InverseBindingListener;

import com.dormeren.app.R;
import com.dormeren.app.ui.order.entity.FeedbackRequest;

public final class FeedbackBinding extends SearchBarBinding {
	/**
	 * Maps the iv_cancel id to slot 3 of the array that mapBindings fills, which the constructor
	 * casts to the cancel icon.
	 */
	public static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.iv_cancel, 3);
	}
	/**
	 * Bit 1: request changed as a whole; bit 2: item set; bit 4: request property 20; bit 8:
	 * invalidateAll. Bits 16 and 32 are only ever set in executeBindings' local copy.
	 */
	public long dirtyFlags;
	public InverseBindingListener contentCallback;
	public FeedbackBinding (
		androidx.databinding.DataBindingComponent component,
		View root,
		AppCompatTextView titleView,
		AppCompatEditText searchInput,
		AppCompatImageView cancelIcon
	) {
		super(component, root, titleView, searchInput, cancelIcon);
		// Two-way binding of the input: typed text goes back into the request's content.
		contentCallback = () -> {
			// Nothing is written while no item is set.
			if (item != null) item.getFeedbackRequest().setContent(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputField));
		};
	}
	public FeedbackBinding(View root) {
		this(root, ViewDataBinding.mapBindings(null, root, 4, null, viewsWithIds));
	}
	private FeedbackBinding(View root, Object[] bindings) {
		this(null, root, (AppCompatTextView) bindings[1], (AppCompatEditText) bindings[2], (AppCompatImageView) bindings[3]);
		((android.view.ViewGroup) bindings[0]).setTag(null);
		titleView.setTag(null);
		inputField.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public final boolean setVariable(int variableId, Object variable) {
		boolean set;
		// 179 is the item variable's id.
		if (179 == variableId) {
			setItem((FeedbackViewModel) variable);
			set = true;
		} else {
			set = false;
		}
		return set;
	}
	@Override
	public final void setItem (FeedbackViewModel item) {
		this.item = item;
		synchronized (this) {
			dirtyFlags |= 2L;
		}
		notifyPropertyChanged(179);
		super.requestRebind();
	}
	@Override
	public final void executeBindings() {
		long dirty;
		synchronized (this) {
			dirty = dirtyFlags;
			dirtyFlags = 0L;
		}
		FeedbackViewModel viewModel = item;
		// Mask 15 covers all four stored bits, so any one of them recomputes the title state and
		// the content.
		long itemDirty = dirty & 15L;
		boolean enabled = false;
		String content = null;
		int color;
		if (itemDirty != 0L) {
			FeedbackRequest request;
			if (viewModel != null) {
				request = viewModel.getFeedbackRequest();
			} else {
				request = null;
			}
			// Registering on each pass moves the observation to the current request, or drops it
			// when the request is null.
			updateRegistration(0, request);
			if (request != null) {
				content = request.getContent();
			}
			boolean empty = TextUtils.isEmpty(content);
			if (itemDirty != 0L) {
				dirty |= empty ? 32L : 16L;
			}
			AppCompatTextView titleView = this.titleView;
			// Empty or null content gives the light green colour and a disabled title; any text
			// gives the main green and enables the title.
			color = ViewDataBinding.getColorFromResource(titleView, empty ? R.color.c_green_light : R.color.c_green_main);
			enabled = !empty;
		} else {
			color = 0;
		}
		if ((15L & dirty) != 0L) {
			titleView.setEnabled(enabled);
			titleView.setTextColor(color);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(inputField, content);
		}
		if ((dirty & 8L) != 0L) {
			// The watcher is attached only on a full invalidation, such as the first bind, not on
			// every change.
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(inputField, null, null, null, contentCallback);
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
			dirtyFlags = 8L;
		}
		super.requestRebind();
	}
	@Override
	public final boolean onFieldChange(int fieldId, Object field, int propertyId) {
		if (fieldId != 0) {
			return false;
		} else {
			FeedbackRequest request = (FeedbackRequest) field;
			if (propertyId != 0) {
				if (propertyId != 20) {
					return false;
				}

				synchronized (this) {
					dirtyFlags |= 4L;
				}
			} else {
				synchronized (this) {
					dirtyFlags |= 1L;
				}
			}
			return true;
		}
	}
}
