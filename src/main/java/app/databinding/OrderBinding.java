package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import com.dormeren.app.ui.order.entity.Order;
import com.dormeren.app.widgets.SimpleTitle;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.healer.report.OrderReportViewModel;

/**
 * Binding for an order card: a header with avatar, logo and close icon, a content area with four
 * labels, a list and an action button.
 */
public abstract class OrderBinding extends ViewDataBinding {

    // views
    public final CardView card;
    public final RecyclerView recyclerView;
    public final AppCompatButton actionButton;
    public final AppCompatImageView avatarView;
    public final ImageFilterView logoView;
    public final AppCompatImageView closeView;
    public final LinearLayout headerLayout;
    public final LinearLayout contentLayout;
    public final AppCompatTextView titleText;
    public final SimpleTitle titleBar;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    public final AppCompatTextView labelThree;
    public final AppCompatTextView labelFour;

    // variables
    public Order order;
    public OrderReportViewModel orderViewModel;
    public static final int sNoValue = 0;

    // Constructor
    public OrderBinding(DataBindingComponent bindingComponent, View root, CardView card, RecyclerView recyclerView, AppCompatButton actionButton, AppCompatImageView avatarView,
                         ImageFilterView logoView, AppCompatImageView closeView, LinearLayout headerLayout, LinearLayout contentLayout, AppCompatTextView titleText,
                         SimpleTitle titleBar, AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree, AppCompatTextView labelFour) {
        // Reserves 5 observable local fields for the implementing subclass. Each view argument
        // must follow the parameter order, because many share the same type.
        super(bindingComponent, root, 5);
        this.card = card;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.avatarView = avatarView;
        this.logoView = logoView;
        this.closeView = closeView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.titleBar = titleBar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    /**
     * The subclass must implement both setters. Each one stores its value and schedules a rebind
     * covering the views it affects.
     */
    public abstract void setOrderViewModel(OrderReportViewModel orderViewModel);
    public abstract void setOrder(Order order);

    /** The views by the ids the report screen (activity_create_report) gives them. */
    public final RecyclerView getAttachedImages() {
        return recyclerView;
    }

    public final SimpleTitle getSimpleTitle() {
        return titleBar;
    }

    /** The report form's views under the names its binding (OrderFormBinding) gives them, in the order it passes them up. */
    public final CardView getCardView() {
        return card;
    }

    public final AppCompatButton getSubmitButton() {
        return actionButton;
    }

    public final AppCompatImageView getPdfRemoveIcon() {
        return avatarView;
    }

    public final ImageFilterView getAvatarImage() {
        return logoView;
    }

    public final AppCompatImageView getAttachFileIcon() {
        return closeView;
    }

    public final LinearLayout getPdfLayout() {
        return headerLayout;
    }

    public final LinearLayout getPdfPlaceholderLayout() {
        return contentLayout;
    }

    public final AppCompatTextView getLocationText() {
        return titleText;
    }

    /** The title bar, birthday and time lines the order loader fills (simpleTitle, tv_birthday, tv_time). */
    public final SimpleTitle getToolbar() {
        return titleBar;
    }

    public final AppCompatTextView getBirthdayText() {
        return labelOne;
    }

    public final AppCompatTextView getTimeText() {
        return labelThree;
    }

    /** The picked PDF's name line (tv_pdf_name). */
    public final AppCompatTextView getFileNameText() {
        return labelTwo;
    }

    /** The report screen's click targets under the names CreateReportActivity gives them, by what ReportClickListener does with each. */
    // kind 1 picks a video (after the size check): the media card
    public final CardView getAttachButton() {
        return card;
    }

    // kind 2 clears the picked file: the remove icon
    public final AppCompatImageView getSendButton() {
        return avatarView;
    }

    // kind 3 submits the report with the picked media: the submit button
    public final AppCompatButton getCancelButton() {
        return actionButton;
    }

    // kind 0 picks a PDF: the placeholder shown while no file is picked
    public final LinearLayout getAttachVideoButton() {
        return contentLayout;
    }

    /** The report screen sets its view model under this name. */
    public final void setViewModel(OrderReportViewModel viewModel) {
        setOrderViewModel(viewModel);
    }
}
