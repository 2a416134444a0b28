/*
 * Holds the views of an input popup, which are found elsewhere and handed in, and exposes the
 * FrameLayout as the root through RootProvider.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.binding.holder.RootProvider;

public final class PopupInputBinding implements RootProvider {
	public final FrameLayout root;
	public final AppCompatButton cancelButton;
	public final AppCompatButton confirmButton;
	public final AppCompatEditText inputField;
	public final AppCompatTextView messageView;
	public final LinearLayout container;
	public final LinearLayout footer;
	/**
	 * Arguments follow this order, not the field order: cancel, input, container, confirm,
	 * message, footer. Views of the same type swapped here would compile and still be wired wrong.
	 */
	public PopupInputBinding (FrameLayout root, AppCompatButton cancelButton, AppCompatEditText inputField, LinearLayout container, AppCompatButton confirmButton, AppCompatTextView messageView, LinearLayout footer) {
		this.root = root;
		this.cancelButton = cancelButton;
		this.inputField = inputField;
		this.container = container;
		this.confirmButton = confirmButton;
		this.messageView = messageView;
		this.footer = footer;
	}
	@Override
	public final View getRoot () {
		return root;
	}
}
