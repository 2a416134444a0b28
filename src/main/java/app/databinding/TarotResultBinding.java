/*
 * Binds a tarot result screen from two variables: a list of drawn cards and a question result. The
 * first three card file names fill three card images; a present question shows the reading panel,
 * and its recommended healer fills the healer row. The list setter records bit 2, the question
 * setter bit 4, an observed healer change bit 1, and invalidateAll sets bit 16. executeBindings
 * takes and clears these under the lock and updates only the view groups whose bits are set. Each
 * pass that recomputes the healer registers it in local slot 0, which is how onFieldChange hears
 * of its changes.
 */
package app.databinding;

import app.challenge.ui.StringUtils;

import androidx.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.prediction.TarotViewModel;

import com.dormeren.app.R;
import com.dormeren.app.feat.predictions.entity.TarotCard;
import com.dormeren.app.ui.predictions.entity.TarotQuestionResult;
import com.dormeren.app.ui.profile.entity.SimpleUser;
import com.dormeren.app.widgets.percentratingbar.PercentRatingBar;

import java.util.List;

public final class TarotResultBinding extends TarotResultBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * The -1 holds only while the constructor runs; invalidateAll at its end overwrites it with
     * 16.
     */
    public long mDirtyFlags = -1L;
    public final ImageFilterView cardThreeImage;
    public final AppCompatTextView nameView;
    public final AppCompatTextView scoreView;
    public final ImageFilterView cardTwoImage;
    public final ImageFilterView cardOneImage;
    public final AppCompatTextView readingHint;
    public final LinearLayout readingPanel;
    public final View dividerView;
    public final AppCompatTextView needReadingView;

    static {
        viewIdMap.put(R.id.layout_card, 14);
        viewIdMap.put(R.id.question_result_RecyclerView, 15);
        viewIdMap.put(R.id.layout_refresh, 16);
        viewIdMap.put(R.id.layout_share, 17);
        viewIdMap.put(R.id.btn_chat, 18);
    }

    public TarotResultBinding(View view) {
        // Nineteen slots, 0 to 18, match the highest viewIdMap index; slots 0 to 13 are the views
        // whose tags the constructor clears.
        this(view, ViewDataBinding.mapBindings(null, view, 19, null, viewIdMap));
    }

    private TarotResultBinding(View view, Object[] bindings) {
        super(null, view, (AppCompatButton) bindings[18], (PercentRatingBar) bindings[12], (ImageFilterView) bindings[10],
                (FrameLayout) bindings[14], (LinearLayout) bindings[16], (LinearLayout) bindings[17],
                (RecyclerView) bindings[15], (ConstraintLayout) bindings[9], (AppCompatTextView) bindings[4]);
        ratingBar.setTag(null);
        avatarView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        cardThreeImage = (ImageFilterView) bindings[1];
        cardThreeImage.setTag(null);
        nameView = (AppCompatTextView) bindings[11];
        nameView.setTag(null);
        scoreView = (AppCompatTextView) bindings[13];
        scoreView.setTag(null);
        cardTwoImage = (ImageFilterView) bindings[2];
        cardTwoImage.setTag(null);
        cardOneImage = (ImageFilterView) bindings[3];
        cardOneImage.setTag(null);
        readingHint = (AppCompatTextView) bindings[5];
        readingHint.setTag(null);
        readingPanel = (LinearLayout) bindings[6];
        readingPanel.setTag(null);
        dividerView = (View) bindings[7];
        dividerView.setTag(null);
        needReadingView = (AppCompatTextView) bindings[8];
        needReadingView.setTag(null);
        rootLayout.setTag(null);
        titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // 157 sets the card list and 124 the question result, both through their setters so dirty
        // bits and notifications follow; a value of the wrong type fails its cast with
        // ClassCastException.
        if (157 == variableId) {
            setQuestions((List) value);
        } else if (124 == variableId) {
            setQuestion((TarotQuestionResult) value);
        } else {
            if (158 != variableId) {
                // Any id other than 157, 124 or 158 is reported as unhandled.
                return false;
            }
            // The view model is accepted but not bound by this layout
            TarotViewModel viewModel = (TarotViewModel) value;
        }
        return true;
    }

    @Override
    public final void setQuestion(TarotQuestionResult question) {
        this.mQuestion = question;
        synchronized (this) {
            // Bit 4 makes the next pass rebind the healer row and the reading hint and panel.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(124);
        requestRebind();
    }

    @Override
    public final void setQuestions(List questions) {
        this.mQuestions = questions;
        synchronized (this) {
            // Bit 2 makes the next pass rebind only the three card images.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(157);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing together under the lock means a setter running during this pass
            // sets its bit again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        List questions = this.mQuestions;
        TarotQuestionResult question = this.mQuestion;
        String firstFileName;
        String secondFileName;
        String thirdFileName;
        // 0x12 means the card list changed or everything was invalidated.
        if ((dirtyFlags & 0x12L) != 0L) {
            TarotCard firstCard;
            TarotCard thirdCard;
            TarotCard secondCard;
            // A non-null list must hold at least three TarotCard elements, or get throws
            // IndexOutOfBoundsException; a null list leaves all three file names null.
            if (questions != null) {
                firstCard = (TarotCard) questions.get(0);
                thirdCard = (TarotCard) questions.get(2);
                secondCard = (TarotCard) questions.get(1);
            } else {
                secondCard = null;
                firstCard = null;
                thirdCard = null;
            }
            firstFileName = firstCard != null ? firstCard.getFileName() : null;
            if (thirdCard != null) {
                thirdFileName = thirdCard.getFileName();
            } else {
                thirdFileName = null;
            }
            if (secondCard != null) {
                secondFileName = secondCard.getFileName();
            } else {
                secondFileName = null;
            }
        } else {
            firstFileName = null;
            secondFileName = null;
            thirdFileName = null;
        }
        // 0x15 covers a change inside the healer, a new question, or a full invalidate.
        long healerFlags = dirtyFlags & 0x15L;
        float score = 0.0F;
        SimpleUser recommendHealer;
        String username;
        String scoreText;
        String reachableAvatar;
        boolean hasQuestion;
        if (healerFlags != 0L) {
            if (question != null) {
                hasQuestion = true;
            } else {
                hasQuestion = false;
            }
            if (healerFlags != 0L) {
                // Bits 0x100 and 0x80 exist only in this local copy, recording whether a question
                // is present for the hasHealer test below; they are never written back to
                // mDirtyFlags.
                if (hasQuestion) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if (question != null) {
                recommendHealer = question.getRecommendHealer();
            } else {
                recommendHealer = null;
            }
            // Registers the current healer in local slot 0 so its change notifications reach
            // onFieldChange; the library replaces the previous registration, and a null healer
            // leaves none.
            updateRegistration(0, recommendHealer);
            if (recommendHealer != null) {
                reachableAvatar = recommendHealer.getReachableAvatar();
                username = recommendHealer.username;
                // With no healer, score keeps its initial 0.0.
                score = recommendHealer.getHealerScore();
            } else {
                reachableAvatar = null;
                username = null;
            }
            // Example: a score of 4.5 gives "(4.5)"; with no healer the text is "(0.0)".
            scoreText = StringUtils.concat(StringUtils.concat("(", String.valueOf(score)), ")");
        } else {
            score = 0.0F;
            recommendHealer = null;
            scoreText = null;
            hasQuestion = false;
            username = null;
            reachableAvatar = null;
        }
        int hasHealer;
        // hasHealer is 1 only when this pass found a question and that question has a recommended
        // healer.
        if ((dirtyFlags & 0x100L) != 0L && recommendHealer != null) {
            hasHealer = 1;
        } else {
            hasHealer = 0;
        }
        long questionFlags = dirtyFlags & 0x15L;
        if (questionFlags != 0L) {
            if (!hasQuestion) {
                hasHealer = 0;
            }
            if (questionFlags != 0L) {
                if (hasHealer != 0) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            hasHealer = 0;
        }
        boolean showHealer;
        // The healer row needs a question, a healer and a non-empty guid. Example: a question
        // whose healer has a non-empty guid sets 0x100, then 0x40, and showHealer becomes true. A
        // null question sets 0x80 and 0x20 instead, so the divider, need-reading text and
        // rootLayout are hidden.
        if ((dirtyFlags & 0x40L) != 0L) {
            showHealer = !TextUtils.isEmpty(recommendHealer != null ? recommendHealer.getGuid() : null);
        } else {
            showHealer = false;
        }
        long healerBindFlags = 0x15L & dirtyFlags;
        // Keeps the row hidden when no healer bits are set or no healer was found.
        if (healerBindFlags == 0L || hasHealer == 0) {
            showHealer = false;
        }
        if (healerBindFlags != 0L) {
            // Rating, avatar, name and score text are rebound together with the row's visibility,
            // even when the row ends up hidden.
            BindingAdapters.setRating(ratingBar, score);
            BindingAdapters.loadImage(avatarView, reachableAvatar, false, null, 0, 0.0F, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameView, username);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(scoreView, scoreText);
            BindingAdapters.setVisible(dividerView, showHealer);
            BindingAdapters.setVisible(needReadingView, showHealer);
            BindingAdapters.setVisible(rootLayout, showHealer);
        }
        // Card images are rebound on a list change or full invalidate; each goes to loadImage with
        // its file name, which may be null, and the ic_tarot_card drawable.
        if ((0x12L & dirtyFlags) != 0L) {
            ImageFilterView cardThreeImage = this.cardThreeImage;
            BindingAdapters.loadImage(cardThreeImage, thirdFileName, false,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(cardThreeImage.getContext(), R.drawable.ic_tarot_card), 0, 0.0F, null);
            ImageFilterView cardTwoImage = this.cardTwoImage;
            BindingAdapters.loadImage(cardTwoImage, secondFileName, false,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(cardTwoImage.getContext(), R.drawable.ic_tarot_card), 0, 0.0F, null);
            ImageFilterView cardOneImage = this.cardOneImage;
            BindingAdapters.loadImage(cardOneImage, firstFileName, false,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(cardOneImage.getContext(), R.drawable.ic_tarot_card), 0, 0.0F, null);
        }
        // 0x14 leaves out bit 1, so a change inside the healer does not touch the reading hint and
        // panel; they follow only whether a question is set.
        if ((0x14L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(readingHint, hasQuestion);
            BindingAdapters.setVisible(readingPanel, hasQuestion);
        }
        // Bit 16 comes only from invalidateAll, so these fixed strings are written on the first
        // bind and on each full invalidate, never on variable changes.
        if ((dirtyFlags & 0x10L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(needReadingView, needReadingView.getResources().getString(R.string.do_you_need_a_hear_reading) + "?");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, titleText.getResources().getString(R.string.ai_reading_for_you) + "   ");
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping pending bits 1, 2 or 4; bit 16 is inside every
            // mask that executeBindings tests, so every group is still recomputed from the current
            // fields.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local slot 0, the healer registered in executeBindings, is observed.
        if (localFieldId != 0) {
            return false;
        }
        SimpleUser user = (SimpleUser) object;
        // fieldId 0 is the data binding id for a change to the whole object; other field ids are
        // ignored. Returning true makes the library request a rebind, and that pass sees bit 1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }
}
