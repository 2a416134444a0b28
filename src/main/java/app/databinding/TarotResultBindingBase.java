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
 * Tarot reading result: the three cards, the healer who read them with a rating, the question
 * results list and the chat, refresh and share buttons; mQuestion and mQuestions are the reading.
 */
public abstract class TarotResultBindingBase extends ViewDataBinding {
    public final AppCompatButton btnChat;
    public final PercentRatingBar ratingBar;
    public final ImageFilterView avatarView;
    public final FrameLayout layoutCard;
    public final LinearLayout layoutRefresh;
    public final LinearLayout layoutShare;
    public final RecyclerView questionResultRecyclerView;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleText;
    public TarotQuestionResult mQuestion;
    public List mQuestions;

    public TarotResultBindingBase(DataBindingComponent bindingComponent, View root, AppCompatButton btnChat, PercentRatingBar ratingBar,
                                  ImageFilterView avatarView, FrameLayout layoutCard, LinearLayout layoutRefresh, LinearLayout layoutShare,
                                  RecyclerView questionResultRecyclerView, ConstraintLayout rootLayout, AppCompatTextView titleText) {
        super(bindingComponent, root, 1);
        this.btnChat = btnChat;
        this.ratingBar = ratingBar;
        this.avatarView = avatarView;
        this.layoutCard = layoutCard;
        this.layoutRefresh = layoutRefresh;
        this.layoutShare = layoutShare;
        this.questionResultRecyclerView = questionResultRecyclerView;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    public abstract void setQuestion(TarotQuestionResult question);

    public abstract void setQuestions(List questions);
}
