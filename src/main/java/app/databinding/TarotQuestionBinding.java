/*
 * Declares the shared shape of a data binding for the question sheet layout: eleven view
 * references fixed at construction and two bindable variables, a single TarotQuestionResult and a
 * list, whose setters a concrete subclass implements. Instances come from the static inflate,
 * which lets DataBindingUtil pick the concrete class for the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dormeren.app.ui.predictions.entity.TarotQuestionResult;
import com.dormeren.app.widgets.percentratingbar.PercentRatingBar;

import java.util.List;

public abstract class TarotQuestionBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final PercentRatingBar ratingBar;

    @NonNull
    public final ImageFilterView avatarView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final RecyclerView answerList;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    /** The question typed in, and the dots that animate while the reading loads. */
    @NonNull
    public final AppCompatEditText btnInput;

    @NonNull
    public final AppCompatTextView dots;

    /**
     * Null until setQuestion runs; the subclass decides how the value reaches the views.
     */
    @Nullable
    public TarotQuestionResult question;

    /**
     * A raw List, so element types are not checked at this level; null until setQuestions runs.
     */
    @Nullable
    public List questions;

    public TarotQuestionBinding(
            androidx.databinding.DataBindingComponent component,
            View boundView,
            AppCompatButton submitButton,
            PercentRatingBar ratingBar,
            ImageFilterView avatarView,
            FrameLayout contentFrame,
            LinearLayout leftPanel,
            LinearLayout rightPanel,
            RecyclerView answerList,
            ConstraintLayout rootLayout,
            AppCompatTextView titleText,
            AppCompatEditText btnInput,
            AppCompatTextView dots
    ) {
        // 1 is the number of local observable slots the subclass may register, id 0 only.
        super(component, boundView, 1);
        this.submitButton = submitButton;
        this.ratingBar = ratingBar;
        this.avatarView = avatarView;
        this.contentFrame = contentFrame;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.answerList = answerList;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.btnInput = btnInput;
        this.dots = dots;
    }

    public abstract void setQuestion(@Nullable TarotQuestionResult question);

    public abstract void setQuestions(@Nullable List questions);

    /** Inflates fragment_ai_spread (the question sheet; dialog_tarot_result is the AI spread's own); its binding comes from the app's DataBinderMapperImpl. */
    public static TarotQuestionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The result type is inferred from the return type, so the mapper must yield a subclass of
        // this class for the layout or the call fails with ClassCastException; attachToRoot is
        // passed through unchanged.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dormeren.app.R.layout.fragment_ai_spread, root, attachToRoot);
    }
}
