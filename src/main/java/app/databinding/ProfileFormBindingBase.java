/*
 * Holds the widgets of a form screen bound to a BecomeHealerViewModel: labels, text inputs, four
 * RecyclerViews and a NestedScrollView. All of them are passed once through the constructor and
 * kept final. The model arrives through setFormModel, which the concrete binding implements.
 * getDescriptionText hands callers the view stored as titleText.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.healer.report.BecomeHealerViewModel;

/**
 * Declares the widgets referenced by the XML layout.
 */
public abstract class ProfileFormBindingBase extends androidx.databinding.ViewDataBinding {

    /**
     * Written only by the subclass's setFormModel; it starts null.
     */
    public BecomeHealerViewModel formModel;

    public final AppCompatTextView titleText;
    public final FrameLayout progressContainer;
    public final AppCompatButton submitButton;
    public final AppCompatTextView errorText;
    public final AppCompatTextView hintText;

    public final AppCompatTextView counterText;
    public final AppCompatEditText emailInput;
    public final AppCompatEditText phoneInput;
    public final AppCompatEditText addressInput;
    public final AppCompatEditText zipInput;
    public final AppCompatEditText cityInput;
    public final AppCompatTextView countryText;
    public final AppCompatEditText stateInput;
    public final AppCompatEditText detailInput;
    public final AppCompatEditText extraInput;
    public final AppCompatEditText remarkInput;
    public final AppCompatEditText tagInput;
    public final AppCompatEditText websiteInput;
    public final RecyclerView sectionList;
    public final RecyclerView historyList;
    public final RecyclerView photoList;
    public final RecyclerView tagList;
    public final NestedScrollView scrollContainer;

    /**
     * Parameters are assigned to fields purely by position. Most inputs share the
     * AppCompatEditText type and the lists share RecyclerView, so an order mistake in the caller
     * compiles and wires the wrong widget.
     */
    public ProfileFormBindingBase(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            AppCompatTextView titleText,
            FrameLayout progressContainer,
            AppCompatButton submitButton,
            AppCompatTextView errorText,
            AppCompatTextView hintText,
            AppCompatTextView counterText,
            AppCompatEditText emailInput,
            AppCompatEditText phoneInput,
            AppCompatEditText addressInput,
            AppCompatEditText zipInput,
            AppCompatEditText cityInput,
            AppCompatTextView countryText,
            AppCompatEditText stateInput,
            AppCompatEditText detailInput,
            AppCompatEditText extraInput,
            AppCompatEditText remarkInput,
            AppCompatEditText tagInput,
            AppCompatEditText websiteInput,
            RecyclerView sectionList,
            RecyclerView historyList,
            RecyclerView photoList,
            RecyclerView tagList,
            NestedScrollView scrollContainer
    ) {
        // Reserves twelve local observer slots for observable registrations made by the subclass.
        super(bindingComponent, root, 12);
        this.titleText = titleText;
        this.progressContainer = progressContainer;
        this.submitButton = submitButton;
        this.errorText = errorText;
        this.hintText = hintText;
        this.counterText = counterText;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.zipInput = zipInput;
        this.cityInput = cityInput;
        this.countryText = countryText;
        this.stateInput = stateInput;
        this.detailInput = detailInput;
        this.extraInput = extraInput;
        this.remarkInput = remarkInput;
        this.tagInput = tagInput;
        this.websiteInput = websiteInput;
        this.sectionList = sectionList;
        this.historyList = historyList;
        this.photoList = photoList;
        this.tagList = tagList;
        this.scrollContainer = scrollContainer;
    }

    public static final int DEFAULT_FLAG = 0;

    public abstract void setFormModel(BecomeHealerViewModel model);

    /** The agreement line (become_healer_desc) the screen fills: the view its binding passes as titleText. */
    public final AppCompatTextView getDescriptionText() {
        // This is the same instance as titleText, not a separate view, so writing to either one
        // changes the same widget.
        return titleText;
    }
}
