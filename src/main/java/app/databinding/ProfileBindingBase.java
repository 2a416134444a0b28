package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.bind.BindPhoneViewModel;

/**
 * Base for the phone-binding layout; subclasses provide setData to set and bind the view model.
 */
public abstract class ProfileBindingBase extends androidx.databinding.ViewDataBinding {
	public static final int DEFAULT_FLAG;
	public final AppCompatEditText inputField;
	public final AppCompatTextView actionView;
	public final AppCompatTextView cancelView;
	public final AppCompatTextView confirmView;
	public BindPhoneViewModel data;
	public final AppCompatTextView subtitleView;
	public final AppCompatTextView titleView;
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
		AppCompatTextView confirmView
	) {
		// The 1 passed up is the number of observed fields this binding tracks.
		super(component, root, 1);
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.inputField = inputField;
		this.actionView = actionView;
		this.cancelView = cancelView;
		this.confirmView = confirmView;
	}
	public abstract void setData (BindPhoneViewModel data);
}
