/*
 * Abstract base for a filter layout's binding that holds twelve view references and four
 * observable state variables. It leaves setting those variables to a subclass through the abstract
 * setters. Its constructor only stores the views passed in.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PredictionFilterBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final AppCompatTextView titleView;

  public final AppCompatButton confirmButton;

  public final CheckBox checkBox;

  public final AppCompatTextView subtitleView;

  public final AppCompatTextView descriptionView;

  public final ImageFilterView avatarView;

  public final ImageFilterView badgeView;

  public final AppCompatTextView priceView;

  public final AppCompatTextView countView;

  public final AppCompatTextView dateView;

  public final AppCompatTextView nameView;

  public final AppCompatTextView tagView;

  /**
   * Stays null until a subclass setter assigns it.
   */
  public ObservableInt filterType;

  public ObservableBoolean isChecked;

  public ObservableInt selectedTab;

  public ObservableInt sortOrder;

  /**
   * The parameter order differs from the field order: dateView comes before countView, so callers
   * must pass them in that order or the two text views end up swapped.
   */
  public PredictionFilterBinding(DataBindingComponent bindingComponent, View root,
      AppCompatTextView titleView, AppCompatButton confirmButton, CheckBox checkBox,
      AppCompatTextView subtitleView, AppCompatTextView descriptionView,
      ImageFilterView avatarView, ImageFilterView badgeView, AppCompatTextView priceView,
      AppCompatTextView dateView, AppCompatTextView countView, AppCompatTextView nameView,
      AppCompatTextView tagView) {
    // Reserves seven observer slots for the observables that a subclass registers.
    super(bindingComponent, root, 7);
    this.titleView = titleView;
    this.confirmButton = confirmButton;
    this.checkBox = checkBox;
    this.subtitleView = subtitleView;
    this.descriptionView = descriptionView;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.priceView = priceView;
    this.dateView = dateView;
    this.countView = countView;
    this.nameView = nameView;
    this.tagView = tagView;
  }

  public abstract void setFilterType(ObservableInt filterType);

  public abstract void setIsChecked(ObservableBoolean isChecked);

  public abstract void setSelectedTab(ObservableInt selectedTab);

  public abstract void setSortOrder(ObservableInt sortOrder);
}
