/*
 * Holds the views of two profile action layouts under one set of fields. primaryView and
 * secondaryView are typed as View, so one layout can put a ConstraintLayout and a text view there
 * and the other a CheckBox and an image view.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileActionsBinding extends ViewDataBinding
{
  public Object extraData;
  public final AppCompatButton actionButton;
  public final View primaryView;
  public final View secondaryView;
  public final View dividerView;
  public final AppCompatTextView titleText;
  public final AppCompatTextView subtitleText;
  public final AppCompatTextView detailText;
  public final AppCompatTextView footerText;
  public Object firstItem;
  public Object secondItem;
  
  /**
   * Layout with two observable slots; firstItem and secondItem receive two further text views,
   * held as Object, so a reader must cast them back.
   */
  public ProfileActionsBinding(DataBindingComponent bindingComponent, View root, AppCompatButton actionButton, ConstraintLayout primaryView, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView detailText, AppCompatTextView footerText, AppCompatTextView secondaryView, AppCompatTextView firstItem, AppCompatTextView secondItem, View dividerView)
  {
    super(bindingComponent, root, 2);
    this.actionButton = actionButton;
    this.primaryView = primaryView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.secondaryView = secondaryView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.dividerView = dividerView;
  }
  
  /**
   * Layout with one observable slot; firstItem and secondItem stay null here, so code reading them
   * must allow for either layout. The parameter order differs from the other constructor, with
   * dividerView fourth instead of last.
   */
  public ProfileActionsBinding(DataBindingComponent bindingComponent, View root, AppCompatButton actionButton, CheckBox primaryView, AppCompatImageView secondaryView, View dividerView, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView detailText, AppCompatTextView footerText)
  {
    super(bindingComponent, root, 1);
    this.actionButton = actionButton;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.footerText = footerText;
  }
}
