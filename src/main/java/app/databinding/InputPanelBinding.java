/*
 * An abstract binding for a partner-editing screen. It holds a submit button, an input field, a
 * list, a container, a title bar and four labels, and carries the EditPartnerViewModel that a
 * subclass binds through setViewModel. The constructor stores each view unchanged and reserves
 * seven local observable ids with the base class. inflate() builds the concrete subclass over a
 * newly inflated layout, and getGenderRecyclerView() returns the stored recycler view.
 */
package app.databinding;

import android.view.View;

import app.prediction.EditPartnerViewModel;

public abstract class InputPanelBinding extends androidx.databinding.ViewDataBinding {

  public static final int defaultVariant = 0;
  public final androidx.appcompat.widget.AppCompatButton submitButton;
  public final androidx.appcompat.widget.AppCompatEditText inputField;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.widget.LinearLayout containerLayout;
  public final com.dormeren.app.widgets.VariantSimpleTitle titleBar;
  public final androidx.appcompat.widget.AppCompatTextView firstLabel;
  public final androidx.appcompat.widget.AppCompatTextView secondLabel;
  public final androidx.appcompat.widget.AppCompatTextView thirdLabel;
  public final androidx.appcompat.widget.AppCompatTextView fourthLabel;

  /**
   * Null until a subclass's setViewModel stores a model here.
   */
  public EditPartnerViewModel viewModel;

  public InputPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View container, androidx.appcompat.widget.AppCompatButton buttonSubmit
      , androidx.appcompat.widget.AppCompatEditText inputText, androidx.recyclerview.widget.RecyclerView listSuggestions
      , android.widget.LinearLayout layoutRoot, com.dormeren.app.widgets.VariantSimpleTitle toolbarTitle
      , androidx.appcompat.widget.AppCompatTextView textStability, androidx.appcompat.widget.AppCompatTextView textCommunication
      , androidx.appcompat.widget.AppCompatTextView textTrust, androidx.appcompat.widget.AppCompatTextView textEmotion) {
    // Seven local observable ids are reserved for the subclass to register its observed values
    // under.
    super(bindingComponent, container, 7);
    this.submitButton = buttonSubmit;
    this.inputField = inputText;
    this.recyclerView = listSuggestions;
    this.containerLayout = layoutRoot;
    this.titleBar = toolbarTitle;
    this.firstLabel = textStability;
    this.secondLabel = textCommunication;
    this.thirdLabel = textTrust;
    this.fourthLabel = textEmotion;
  }

  /** The partner edit screen's binding (activity_create_profile, bound by ProfileBirthdayBinding). */
  public static InputPanelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup container, boolean attachToParent) {
    // Instead of asking DataBindingUtil to choose a class, this builds the concrete subclass
    // directly over the inflated tree, and attachToParent is passed through to LayoutInflater.
    return new ProfileBirthdayBinding(inflater.inflate(com.dormeren.app.R.layout.activity_create_profile, container, attachToParent));
  }

  /** The gender list (the layout's recycler view). */
  public final androidx.recyclerview.widget.RecyclerView getGenderRecyclerView() {
    // Returns the same view as the recyclerView field.
    return recyclerView;
  }

  public abstract void setViewModel(EditPartnerViewModel vm);

}
