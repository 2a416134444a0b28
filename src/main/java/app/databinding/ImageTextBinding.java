/*
 * Holds the views shared by two item layouts: a title text, an icon view and a content view, with
 * icon and content typed as View so each constructor can store a different widget class there.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.io.Serializable;

public abstract class ImageTextBinding extends ViewDataBinding
{
  public Serializable payload;
  public Object extra;
  public final AppCompatTextView titleText;
  public final View iconView;
  public final View contentView;
  public Object tag;
  
  /**
   * Layout with one observable slot: the icon is a text view, the content a ConstraintLayout, and
   * tag receives a further text view.
   */
  public ImageTextBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView titleText, AppCompatTextView iconView, ConstraintLayout contentView, AppCompatTextView tag)
  {
    super(bindingComponent, root, 1);
    this.titleText = titleText;
    this.iconView = iconView;
    this.contentView = contentView;
    this.tag = tag;
  }
  
  /**
   * Layout with three observable slots: an ImageFilterView icon and an AppCompatImageView content;
   * tag stays null.
   */
  public ImageTextBinding(DataBindingComponent bindingComponent, View root, ImageFilterView iconView, AppCompatImageView contentView, AppCompatTextView titleText)
  {
    super(bindingComponent, root, 3);
    this.iconView = iconView;
    this.contentView = contentView;
    this.titleText = titleText;
  }
}
