/*
 * Binds one chat row's single text view to a ChatMsg, with mode choosing between two layouts that
 * share this class. Setting the message or invalidating marks dirtyFlags; the data binding runtime
 * then calls executeBindings, which clears the flags under the lock. In mode 0 it formats a join
 * notice around the username and highlights that name; in any other mode it shows the message
 * content. No observable fields are registered, so a change inside the ChatMsg shows only after
 * the variable is set again.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.dormeren.app.R;
import com.dormeren.app.feat.agora.entity.ChatMsg;


public final class ChatMessageBinding extends androidx.databinding.ViewDataBinding {
	/**
	 * Fixed at construction; every override switches on it, and only executeBindings differs
	 * between the branches.
	 */
	public final int mode;
	public final AppCompatTextView textView;
	/**
	 * Bit 1 means the message variable was set and bit 2 means invalidateAll; both fall inside the
	 * mask 3 that executeBindings reads.
	 */
	public long dirtyFlags;
	public ChatMsg message;
	public ChatMessageBinding (androidx.databinding.DataBindingComponent component, View root, AppCompatTextView textView, int mode) {
		super(component, root, 0);
		this.mode = mode;
		this.textView = textView;
	}
	/** Maps the row's one text view (binding_1) under its root: mode 0 the join notice, any other the message's text. */
	public ChatMessageBinding(View root, int mode) {
		this(root, ViewDataBinding.mapBindings(null, root, 2, null, null), mode);
	}
	private ChatMessageBinding(View root, Object[] bindings, int mode) {
		this(null, root, (AppCompatTextView) bindings[1], mode);
		// All bits start on, but invalidateAll below replaces them with 2, which still forces the
		// first full bind.
		this.dirtyFlags = -1L;
		((View) bindings[0]).setTag(null);
		this.textView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public final boolean setVariable(int variableId, Object variable) {
		switch (mode) {
			case 0:
				{
					boolean set;
					// 76 is the binding id of the message variable; any other id is declined with
					// false so the caller can tell it was not used.
					if (76 == variableId) {
						this.message = (ChatMsg) variable;
						synchronized (this) {
							dirtyFlags |= 1L;
						}
						notifyPropertyChanged(76);
						requestRebind();
						set = true;
					} else {
						set = false;
					}
					return set;
				}
			default:
				{
					boolean set;
					if (76 == variableId) {
						this.message = (ChatMsg) variable;
						synchronized (this) {
							dirtyFlags |= 1L;
						}
						notifyPropertyChanged(76);
						requestRebind();
						set = true;
					} else {
						set = false;
					}
					return set;
				}
		}
	}
	@Override
	public final void executeBindings() {
		switch (mode) {
			case 0:
				{
					long dirty;
					synchronized (this) {
						dirty = dirtyFlags;
						dirtyFlags = 0L;
					}
					ChatMsg message = this.message;
					long messageDirty = dirty & 3L;
					String text = null;
					String username;
					if (messageDirty != 0L) {
						if (message != null) {
							text = message.getUsername();
						}
						// With a null message, the username passed to the string resource is null.
						String joinedText = this.textView.getResources().getString(R.string.someone_join_live, text);
						username = text;
						text = joinedText;
					} else {
						username = null;
					}
					if (messageDirty != 0L) {
						AppCompatTextView textView = this.textView;
						// The whole notice is the text, and the username is the part highlighted
						// in the main green colour resource.
						BindingAdapters.setHighlightText(textView, text, username, ViewDataBinding.getColorFromResource(textView, R.color.c_green_main));
					}
					return;
				}
			default:
				{
					long dirty;
					synchronized (this) {
						dirty = dirtyFlags;
						dirtyFlags = 0L;
					}
					ChatMsg message = this.message;
					long messageDirty = dirty & 3L;
					String content = messageDirty != 0L && message != null ? message.getContent() : null;
					if (messageDirty != 0L) {
						androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, content);
					}
					return;
				}
		}
	}
	@Override
	public final boolean hasPendingBindings() {
		switch (mode) {
			case 0:
				{
					boolean pending;
					synchronized (this) {
						pending = dirtyFlags != 0L;
					}
					return pending;
				}
			default:
				{
					boolean pending;
					synchronized (this) {
						pending = dirtyFlags != 0L;
					}
					return pending;
				}
		}
	}
	@Override
	public final void invalidateAll() {
		switch (mode) {
			case 0:
				synchronized (this) {
					dirtyFlags = 2L;
				}
				requestRebind();
				return;
			default:
				synchronized (this) {
					dirtyFlags = 2L;
				}
				requestRebind();
				return;
		}
	}
	@Override
	public final boolean onFieldChange(int fieldId, Object field, int propertyId) {
		switch (mode) {
			case 0:
				return false;
			default:
				return false;
		}
	}
}
