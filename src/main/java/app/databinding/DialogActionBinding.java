/*
 * An abstract holder for a dialog's views, whose two constructors take two differently shaped view
 * sets and store them into the same shared fields. The first takes buttons, a divider and labels,
 * and it reserves one local observable id with the base class. The second takes a
 * constraint-layout panel and text views, and it reserves two. A subclass picks the constructor
 * that matches its layout; fields that a constructor does not assign stay null.
 */
package app.databinding;

import android.view.View;

public abstract class DialogActionBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Typed as a plain View because it gets a button from the first constructor and the panel layout
   * from the second.
   */
  public final View dividerView;
  public final android.widget.TextView actionText;
  public final androidx.appcompat.widget.AppCompatTextView primaryLabel;
  public final androidx.appcompat.widget.AppCompatTextView secondaryLabel;
  public final androidx.appcompat.widget.AppCompatTextView tertiaryLabel;
  public final androidx.appcompat.widget.AppCompatTextView quaternaryLabel;

  /**
   * Only the first constructor assigns this, giving it the divider view; after the second
   * constructor it is null.
   */
  public Object item;

  /**
   * Only the first constructor assigns this, giving it the settings button.
   */
  public Object extra;

  /**
   * Neither constructor assigns this, so it starts null.
   */
  public androidx.databinding.BaseObservable listener;

  public DialogActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View container, androidx.appcompat.widget.AppCompatButton cancelButton
      , View divider, androidx.appcompat.widget.AppCompatButton confirmButton, androidx.appcompat.widget.AppCompatTextView titleView
      , androidx.appcompat.widget.AppCompatTextView messageView, androidx.appcompat.widget.AppCompatTextView cancelLabel
      , androidx.appcompat.widget.AppCompatTextView confirmLabel, androidx.appcompat.widget.AppCompatButton settingsButton) {
    // The third argument is the number of local observable ids the base class allocates for this
    // binding.
    super(bindingComponent, container, 1);
    this.dividerView = cancelButton;
    this.item = divider;
    this.actionText = confirmButton;
    this.primaryLabel = titleView;
    this.secondaryLabel = messageView;
    this.tertiaryLabel = cancelLabel;
    this.quaternaryLabel = confirmLabel;
    this.extra = settingsButton;
  }

  public DialogActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, androidx.appcompat.widget.AppCompatTextView titleText
      , androidx.appcompat.widget.AppCompatTextView contentText, androidx.constraintlayout.widget.ConstraintLayout panelLayout
      , androidx.appcompat.widget.AppCompatTextView cancelLabel, androidx.appcompat.widget.AppCompatTextView confirmLabel
      , androidx.appcompat.widget.AppCompatTextView actionText) {
    super(bindingComponent, root, 2);
    this.primaryLabel = titleText;
    this.secondaryLabel = contentText;
    this.dividerView = panelLayout;
    this.tertiaryLabel = cancelLabel;
    this.quaternaryLabel = confirmLabel;
    this.actionText = actionText;
  }

}
