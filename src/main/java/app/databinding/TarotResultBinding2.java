/*
 * Abstract ViewDataBinding for a tarot result dialog, holding thirteen view references and two
 * variables, a TarotViewModel and a TarotQuestionResult, each with an abstract setter. The static
 * inflate inflates the layout with the plain LayoutInflater and wraps the view in
 * TarotResultBinding3, which, since it is constructed and returned as this type, is a concrete
 * subclass supplying the setters and the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.prediction.TarotViewModel;

import com.dormeren.app.ui.predictions.entity.TarotQuestionResult;
import com.dormeren.app.widgets.percentratingbar.PercentRatingBar;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;

public abstract class TarotResultBinding2 extends ViewDataBinding {

    public static final int LAYOUT_ID = 0;

    /** The tarot result layout (dialog_tarot_result), bound by TarotResultBinding3. */
    public static TarotResultBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup container, boolean attachToParent) {
        // Construction goes straight to TarotResultBinding3 rather than through DataBindingUtil,
        // so callers get that class whatever the framework's mapper holds.
        return new TarotResultBinding3(inflater.inflate(com.dormeren.app.R.layout.dialog_tarot_result, container, attachToParent));
    }

    public abstract void setResult(TarotQuestionResult result);
    public abstract void setViewModel(TarotViewModel viewModel);

    public final AppCompatImageView backIcon;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final ExpandableTextView description;
    public final PercentRatingBar ratingBar;
    public final ImageFilterView avatar;
    public final FrameLayout container;
    public final LinearLayout optionsRow;
    public final LinearLayout detailsRow;
    public final LinearLayout tagsRow;
    public final LinearLayout footerRow;
    public final RecyclerView commentList;
    public final ConstraintLayout contentLayout;

    /**
     * Unlike the view fields, these two are neither final nor set by the constructor, so they stay
     * null until assigned.
     */
    public TarotViewModel viewModel;
    public TarotQuestionResult result;

    public TarotResultBinding2(
            DataBindingComponent bindingComponent,
            View root,
            AppCompatImageView backIcon,
            AppCompatButton primaryButton,
            AppCompatButton secondaryButton,
            ExpandableTextView description,
            PercentRatingBar ratingBar,
            ImageFilterView avatar,
            FrameLayout container,
            LinearLayout optionsRow,
            LinearLayout detailsRow,
            LinearLayout tagsRow,
            LinearLayout footerRow,
            RecyclerView commentList,
            ConstraintLayout contentLayout
    ) {
        // Four local observable slots (ids 0 to 3) are reserved for the subclass's registrations.
        super(bindingComponent, root, 4);
        this.backIcon = backIcon;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.description = description;
        this.ratingBar = ratingBar;
        this.avatar = avatar;
        this.container = container;
        this.optionsRow = optionsRow;
        this.detailsRow = detailsRow;
        this.tagsRow = tagsRow;
        this.footerRow = footerRow;
        this.commentList = commentList;
        this.contentLayout = contentLayout;
    }
}
