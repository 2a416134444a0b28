/*
 * Abstract base for the binding of the dialog_phone_vercode layout. It holds the title, subtitle,
 * input, action, cancel, confirm and terms views, a BindPhoneViewModel data field that subclasses
 * fill through setData, and a static inflate helper.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.bind.BindPhoneViewModel;

public abstract class ProfileBindingBase extends androidx.databinding.ViewDataBinding {
	public static final int DEFAULT_FLAG;
	public final AppCompatEditText inputField;
	public final AppCompatTextView actionView;
	public final AppCompatTextView cancelView;
	public final AppCompatTextView confirmView;
	public BindPhoneViewModel data;
	public final AppCompatTextView subtitleView;
	public final AppCompatTextView titleView;
	public final AppCompatTextView termsAndPolicy;
	static {
		DEFAULT_FLAG = 0;
	}
	public ProfileBindingBase (
		androidx.databinding.DataBindingComponent component,
		View root,
		AppCompatTextView titleView,
		AppCompatTextView subtitleView,
		AppCompatEditText inputField,
		AppCompatTextView actionView,
		AppCompatTextView cancelView,
		AppCompatTextView confirmView,
		AppCompatTextView termsAndPolicy
	) {
		// Reserves one observable slot for subclasses to register through.
		super(component, root, 1);
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.inputField = inputField;
		this.actionView = actionView;
		this.cancelView = cancelView;
		this.confirmView = confirmView;
		this.termsAndPolicy = termsAndPolicy;
	}
	public abstract void setData (BindPhoneViewModel data);

    /** Inflates dialog_phone_vercode; its generated binding comes from the app's DataBinderMapperImpl. */
    public static ProfileBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The result type is inferred as ProfileBindingBase, so the binding mapped to this layout
        // must extend this class or the cast fails with a ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dormeren.app.R.layout.dialog_phone_vercode, root, attachToRoot);
    }
}
