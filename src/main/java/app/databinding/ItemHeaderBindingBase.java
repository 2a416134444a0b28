/*
 * Abstract base that holds the views of an item header layout, namely title, subtitle, icon, close
 * icon and a SimpleTitle, all passed in by a subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dormeren.app.widgets.SimpleTitle;

public abstract class ItemHeaderBindingBase extends androidx.databinding.ViewDataBinding {
	public static final int DEFAULT_FLAG;
	public final SimpleTitle simpleTitle;
	public final AppCompatImageView iconView;
	public final AppCompatImageView closeIcon;
	public final AppCompatTextView subtitleView;
	public final AppCompatTextView titleView;
	static {
		DEFAULT_FLAG = 0;
	}
	public ItemHeaderBindingBase (
		androidx.databinding.DataBindingComponent component,
		View root,
		AppCompatTextView titleView,
		AppCompatImageView iconView,
		AppCompatImageView closeIcon,
		AppCompatTextView subtitleView,
		SimpleTitle simpleTitle
	) {
		// The 2 tells the binding runtime how many observable slots to reserve for
		// updateRegistration calls in subclasses.
		super(component, root, 2);
		this.titleView = titleView;
		this.iconView = iconView;
		this.closeIcon = closeIcon;
		this.subtitleView = subtitleView;
		this.simpleTitle = simpleTitle;
	}
}
