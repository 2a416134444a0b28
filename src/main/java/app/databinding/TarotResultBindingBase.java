/*
 * Extends the tarot question binding with typed fields for the chat button, card frame, refresh
 * and share rows and the results list, plus abstract setters for the reading being shown. The
 * constructor forwards every view to TarotQuestionBinding. It looks up the question input and the
 * loading dots on the root while building that call's arguments. The concrete binding implements
 * setQuestion and setQuestions and keeps mQuestion and mQuestions.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dormeren.app.ui.predictions.entity.TarotQuestionResult;
import com.dormeren.app.widgets.percentratingbar.PercentRatingBar;

import java.util.List;

/**
 * The tarot question sheet's binding (TarotQuestionBinding, the layout fragment_ai_spread): the three cards, the healer who read them with a rating, the question
 * results list and the chat, refresh and share buttons; mQuestion and mQuestions are the reading.
 */
public abstract class TarotResultBindingBase extends TarotQuestionBinding {
    public final AppCompatButton btnChat;
    public final FrameLayout layoutCard;
    public final LinearLayout layoutRefresh;
    public final LinearLayout layoutShare;
    public final RecyclerView questionResultRecyclerView;
    public TarotQuestionResult mQuestion;
    /**
     * A raw List: its element type is not checked, so readers must cast each element.
     */
    public List mQuestions;

    public TarotResultBindingBase(DataBindingComponent bindingComponent, View root, AppCompatButton btnChat, PercentRatingBar ratingBar,
                                  ImageFilterView avatarView, FrameLayout layoutCard, LinearLayout layoutRefresh, LinearLayout layoutShare,
                                  RecyclerView questionResultRecyclerView, ConstraintLayout rootLayout, AppCompatTextView titleText) {
        // The question input and its loading dots are plain views of the layout (no binding slot).
        super(bindingComponent, root, btnChat, ratingBar, avatarView, layoutCard, layoutRefresh, layoutShare, questionResultRecyclerView,
                rootLayout, titleText, root.findViewById(com.dormeren.app.R.id.et_question), root.findViewById(com.dormeren.app.R.id.tv_dots));
        // These fields hold the same objects that were just passed to the superclass constructor.
        this.btnChat = btnChat;
        this.layoutCard = layoutCard;
        this.layoutRefresh = layoutRefresh;
        this.layoutShare = layoutShare;
        this.questionResultRecyclerView = questionResultRecyclerView;
    }

    public abstract void setQuestion(TarotQuestionResult question);

    /**
     * Together with setQuestion, this is the only way the reading reaches the bound views.
     * Assigning mQuestion or mQuestions directly schedules no rebind.
     */
    public abstract void setQuestions(List questions);
}
