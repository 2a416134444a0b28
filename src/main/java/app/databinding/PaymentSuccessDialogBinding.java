/*
 * Holds the views of one of three small layouts behind a single view-binding type, with kind
 * recording which constructor built it. inflate loads the payment-success dialog as kind 0, bind
 * wraps a ProfileItem as kind 2, and the kind 1 constructor takes a LinearLayout with a
 * FrameLayout. getRoot casts rootView back according to kind. The lookups fail fast with a
 * NullPointerException naming the first view not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.binding.holder.RootProvider;
import com.dormeren.app.R;
import com.dormeren.app.widgets.ProfileItem;

public final class PaymentSuccessDialogBinding implements RootProvider {

    /**
     * This is 0, 1 or 2 depending on the constructor used, and getRoot switches on it.
     */
    public final int kind;
    public final ViewGroup rootView;
    public final AppCompatTextView assetContentView;
    public final View secondaryView;
    public final View continueButton;
    // Kind 2 only: the ProfileItem's title.
    public AppCompatTextView valueView;

    /**
     * Kind 0, from inflate: assetContentView holds assetContent, secondaryView holds assetValue
     * and continueButton holds the continue button, while valueView stays null.
     */
    public PaymentSuccessDialogBinding(LinearLayout rootView, AppCompatButton continueButton, AppCompatTextView assetContentView, AppCompatTextView secondaryView) {
        this.kind = 0;
        this.rootView = rootView;
        this.assetContentView = assetContentView;
        this.secondaryView = secondaryView;
        this.continueButton = continueButton;
    }

    /**
     * Kind 1 fills the same field roles from a LinearLayout root, a FrameLayout, any view and a
     * text view, and valueView stays null.
     */
    public PaymentSuccessDialogBinding(LinearLayout rootView, FrameLayout secondaryView, View continueButton, AppCompatTextView assetContentView) {
        this.kind = 1;
        this.rootView = rootView;
        this.secondaryView = secondaryView;
        this.continueButton = continueButton;
        this.assetContentView = assetContentView;
    }

    public PaymentSuccessDialogBinding(ProfileItem rootView, AppCompatTextView assetContentView, View secondaryView, AppCompatImageView continueButton, AppCompatTextView valueView) {
        this.kind = 2;
        this.rootView = rootView;
        this.assetContentView = assetContentView;
        this.secondaryView = secondaryView;
        this.continueButton = continueButton;
        this.valueView = valueView;
    }

    @Override
    public final View getRoot() {
        switch(this.kind) {
            case 1:
                // Kinds 0 and 1 are both built with a LinearLayout root, so either cast matches
                // the type the constructor received.
                return ((LinearLayout)this.rootView);
            case 2:
                return ((ProfileItem)this.rootView);
            default:
                return ((LinearLayout)this.rootView);
        }
    }

    /**
     * Kind 2: the views that layout_profile_item merges into a ProfileItem (badge, divider, icon,
     * title); the first missing one is named in the exception.
     */
    public static PaymentSuccessDialogBinding bind(ProfileItem root) {
        // On success, badge lands in assetContentView, divider in secondaryView, icon in
        // continueButton and title in valueView.
        int id = R.id.badge;
        AppCompatTextView badge = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (badge != null) {
            id = R.id.divider;
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (divider != null) {
                id = R.id.icon;
                AppCompatImageView icon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (icon != null) {
                    id = R.id.title;
                    AppCompatTextView title = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                    if (title != null) {
                        return new PaymentSuccessDialogBinding(root, badge, divider, icon, title);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public static PaymentSuccessDialogBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller decides where the
        // root goes. The root must be a LinearLayout or the cast on success throws.
        View root = inflater.inflate(R.layout.dialog_payment_successful, null, false);
        // id is updated before each lookup, so after a failure it still holds the missing view's
        // id. For example, with assetContent present but no assetValue, the exception names
        // R.id.assetValue's resource.
        int id = R.id.assetContent;
        AppCompatTextView assetContent = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (assetContent != null) {
            id = R.id.assetValue;
            AppCompatTextView assetValue = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (assetValue != null) {
                id = R.id.btn_continue;
                AppCompatButton continueButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (continueButton != null) {
                    return new PaymentSuccessDialogBinding((LinearLayout)root, continueButton, assetContent, assetValue);
                }
            }
        }

        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
