/*
 * Abstract binding for the feedback form. It holds the submit button, the percentage rating bar,
 * the title and two labels, plus comment, feedback and rating variables that the concrete subclass
 * binds through the abstract setters. inflate() creates it without attaching it to any parent.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.feedback2.FeedbackViewModel;

import com.dormeren.app.ui.feedback.entity.Feedback;
import com.dormeren.app.widgets.SimpleTitle;
import com.dormeren.app.widgets.percentratingbar.PercentRatingBar;

public abstract class FeedbackFormBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public final AppCompatButton submitButton;
    public final PercentRatingBar ratingBar;
    public final SimpleTitle titleView;
    public final AppCompatTextView ratingLabel;
    public final AppCompatTextView commentLabel;
    public String comment;
    public Feedback feedback;
    /**
     * Holds the FeedbackViewModel that setRating() receives.
     */
    public FeedbackViewModel rating;
    public FeedbackFormBinding(androidx.databinding.DataBindingComponent component, View root, AppCompatButton submitButton, PercentRatingBar ratingBar, SimpleTitle titleView, AppCompatTextView ratingLabel, AppCompatTextView commentLabel) {
        // Reserves three observable slots for the subclass's registrations.
        super(component, root, 3);
        this.submitButton = submitButton;
        this.ratingBar = ratingBar;
        this.titleView = titleView;
        this.ratingLabel = ratingLabel;
        this.commentLabel = commentLabel;
    }

    public abstract void setComment(String comment);

    public abstract void setRating(FeedbackViewModel rating);

    public abstract void setFeedback(Feedback feedback);

    /** Inflates activity_feedback; its generated binding comes from the app's DataBinderMapperImpl. */
    public static FeedbackFormBinding inflate(android.view.LayoutInflater inflater) {
        // With no parent and no attach, the caller must add the root view to a hierarchy, and
        // layout parameters come only from the layout itself.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dormeren.app.R.layout.activity_feedback, null, false);
    }
}
