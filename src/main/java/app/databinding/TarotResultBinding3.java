/*
 * Binds a tarot question result and a TarotViewModel to the result screen. The result supplies the
 * message, the first three card images and two rows shown in opposite cases depending on whether a
 * result exists. It also supplies a recommended-healer section (rating, avatar, name, score text)
 * whose divider, label and content show only when that healer has a non-empty guid. The view model
 * supplies three observed LiveData: answers for the comment list, a loading flag for the secondary
 * button, and question text for a text view, the input and an n/500 counter. Setters and observers
 * only set bits; executeBindings reads, clears and applies them.
 */
package app.databinding;

import app.challenge.ui.StringUtils;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dormeren.app.R;
import com.dormeren.app.feat.predictions.entity.TarotCard;
import com.dormeren.app.ui.predictions.entity.TarotQuestionResult;
import com.dormeren.app.ui.profile.entity.SimpleUser;
import com.dormeren.app.widgets.percentratingbar.PercentRatingBar;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import app.wrapper.ClickHandler;
import app.prediction.TarotViewModel;

import java.util.List;

public final class TarotResultBinding3 extends TarotResultBinding2 {
    /**
     * Maps six ids without binding expressions to slots 19 to 24 of the mapBindings array, so the
     * constructor can reach them.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 answers LiveData, 0x2 recommended healer, 0x4 loading LiveData, 0x8 question-text
     * LiveData, 0x10 result, 0x20 view model, 0x40 full rebind. 0x80 and 0x100 are set only on
     * executeBindings' local copy.
     */
    public long mDirtyFlags;
    public final ImageFilterView cardImageThree;
    public final AppCompatTextView questionText;
    /**
     * Passed to setTextWatcher in the inverse-binding slot, so text edits in questionInput are
     * reported through it; it is built with this binding and the id 22.
     */
    public final ClickHandler textWatcherListener;
    public final View divider;
    public final AppCompatTextView askHealerLabel;
    public final AppCompatTextView healerNameText;
    public final AppCompatTextView healerScoreText;
    public final ImageFilterView cardImageTwo;
    public final ImageFilterView cardImageOne;
    public final AppCompatEditText questionInput;
    public final AppCompatTextView questionCounter;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.tv_notice, 19);
        sViewsWithIds.put(R.id.aiAskInformation, 20);
        sViewsWithIds.put(R.id.layout_card, 21);
        sViewsWithIds.put(R.id.layout_refresh, 22);
        sViewsWithIds.put(R.id.layout_share, 23);
        sViewsWithIds.put(R.id.btn_chat, 24);
    }

    public TarotResultBinding3(View root) {
        // mapBindings returns 25 slots: 0 to 18 are tagged views, and 19 to 24 come from
        // sViewsWithIds.
        this(root, ViewDataBinding.mapBindings(null, root, 25, null, sViewsWithIds));
    }

    private TarotResultBinding3(View root, Object[] bindings) {
        // Super receives the shared views in its own parameter order. Several arguments share a
        // type, so a swapped index would compile yet bind the wrong view.
        super(null, root, ((AppCompatImageView) bindings[20]),
                ((AppCompatButton) bindings[24]), ((AppCompatButton) bindings[8]), ((ExpandableTextView) bindings[11]),
                ((PercentRatingBar) bindings[17]), ((ImageFilterView) bindings[15]), ((FrameLayout) bindings[21]),
                ((LinearLayout) bindings[4]), ((LinearLayout) bindings[22]), ((LinearLayout) bindings[9]),
                ((LinearLayout) bindings[23]), ((RecyclerView) bindings[5]), ((ConstraintLayout) bindings[14]));
        this.textWatcherListener = new ClickHandler(this, 22);
        // invalidateAll below replaces this -1 with 0x40, which drives the first full bind.
        this.mDirtyFlags = -1L;
        this.secondaryButton.setTag(null);
        this.description.setTag(null);
        this.ratingBar.setTag(null);
        this.avatar.setTag(null);
        this.optionsRow.setTag(null);
        this.tagsRow.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        this.cardImageThree = ((ImageFilterView) bindings[1]);
        this.cardImageThree.setTag(null);
        this.questionText = ((AppCompatTextView) bindings[10]);
        this.questionText.setTag(null);
        this.divider = ((View) bindings[12]);
        this.divider.setTag(null);
        this.askHealerLabel = ((AppCompatTextView) bindings[13]);
        this.askHealerLabel.setTag(null);
        this.healerNameText = ((AppCompatTextView) bindings[16]);
        this.healerNameText.setTag(null);
        this.healerScoreText = ((AppCompatTextView) bindings[18]);
        this.healerScoreText.setTag(null);
        this.cardImageTwo = ((ImageFilterView) bindings[2]);
        this.cardImageTwo.setTag(null);
        this.cardImageOne = ((ImageFilterView) bindings[3]);
        this.cardImageOne.setTag(null);
        this.questionInput = ((AppCompatEditText) bindings[6]);
        this.questionInput.setTag(null);
        this.questionCounter = ((AppCompatTextView) bindings[7]);
        this.questionCounter.setTag(null);
        this.commentList.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Id 156 is the result and 158 the view model; any other id returns false.
        if (156 == variableId) {
            setResult((TarotQuestionResult) variable);
        } else if (158 == variableId) {
            setViewModel((TarotViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setResult(TarotQuestionResult result) {
        // Only stores the result, marks 0x10 and schedules a rebind. The card, message and healer
        // observation are refreshed on the next bind.
        this.result = result;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(156);
        super.requestRebind();
    }

    @Override
    public void setViewModel(TarotViewModel viewModel) {
        // Swapping the view model marks 0x20, which is in the answers, loading and text masks, so
        // all three LiveData are re-read and re-registered on the next bind.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock; a change arriving mid-bind sets a new bit and
            // triggers its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TarotQuestionResult result = this.result;
        TarotViewModel viewModel = this.viewModel;
        // 0x52 is result, healer and full rebind, and any of these re-reads the healer fields. The
        // narrower 0x50 alone governs the message, rows and card images.
        long resultFlags = dirtyFlags & 0x52L;
        float healerRatingScore = 0.0F;
        String cardImageTwoFileName;
        String cardImageOneFileName;
        SimpleUser userRecommendHealer;
        String healerName;
        String healerAvatar;
        int recommendHealerInt14;
        String healerScoreText;
        String cardImageThreeFileName;
        String resultMessage;
        boolean resultNoCards;
        boolean resultNoCards2;

        if (resultFlags != 0L) {

            if ((dirtyFlags & 0x50L) != 0L) {
                List<TarotCard> resultCardList;
                if (result != null) {
                    resultMessage = result.getMessage();
                    resultCardList = result.getCardList();
                } else {
                    resultCardList = null;
                    resultMessage = null;
                }
                // Exactly one of these is true when this branch runs: optionsRow shows for a null
                // result and tagsRow for a present one.
                resultNoCards = result == null;
                resultNoCards2 = result != null;

                TarotCard tarotCardThree;
                TarotCard tarotCardTwo;
                TarotCard tarotCardOne;
                // A card list with fewer than three cards leaves the later images empty rather
                // than throwing from get.
                if (resultCardList != null) {
                    tarotCardTwo = resultCardList.size() > 1 ? resultCardList.get(1) : null;
                    tarotCardOne = resultCardList.size() > 0 ? resultCardList.get(0) : null;
                    tarotCardThree = resultCardList.size() > 2 ? resultCardList.get(2) : null;
                } else {
                    tarotCardThree = null;
                    tarotCardTwo = null;
                    tarotCardOne = null;
                }

                // A missing card leaves its file name null; loadImage still gets the ic_tarot_card
                // drawable passed beside it.
                cardImageTwoFileName = tarotCardTwo != null ? tarotCardTwo.getFileName() : null;
                cardImageOneFileName = tarotCardOne != null ? tarotCardOne.getFileName() : null;
                cardImageThreeFileName = tarotCardThree != null ? tarotCardThree.getFileName() : null;
            } else {
                resultNoCards = false;
                resultNoCards2 = false;
                cardImageThreeFileName = null;
                resultMessage = null;
                cardImageTwoFileName = null;
                cardImageOneFileName = null;
            }
            if (result != null) {
                userRecommendHealer = result.getRecommendHealer();
            } else {
                userRecommendHealer = null;
            }
            // Observes the healer in slot 1 so its whole-object changes dirty 0x2. Registering
            // null drops the previous healer's observation.
            updateRegistration(1, userRecommendHealer);
            if (userRecommendHealer != null) {
                // With no healer, the score stays 0.0 and the name and avatar stay null, so the
                // rating bar and texts are reset rather than left stale.
                healerRatingScore = userRecommendHealer.getHealerScore();
                healerName = userRecommendHealer.username;
                healerAvatar = userRecommendHealer.getReachableAvatar();
            } else {
                healerName = null;
                healerAvatar = null;
            }
            if (userRecommendHealer != null) {
                recommendHealerInt14 = 1;
            } else {
                recommendHealerInt14 = 0;
            }
            // 0x100 marks a present recommended healer, 0x80 an absent one
            if (resultFlags != 0L) {
                if (recommendHealerInt14 != 0) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // The parts are "(", String.valueOf of the score and ")". A score of 4.5f gives the
            // piece "4.5", and a missing healer gives "0.0".
            healerScoreText = StringUtils.concat(StringUtils.concat("(", String.valueOf(healerRatingScore)), ")");
        } else {
            recommendHealerInt14 = 0;
            resultNoCards = false;
            resultNoCards2 = false;
            healerRatingScore = 0.0F;
            userRecommendHealer = null;
            healerScoreText = null;
            healerName = null;
            healerAvatar = null;
            resultMessage = null;
            cardImageTwoFileName = null;
            cardImageOneFileName = null;
            cardImageThreeFileName = null;
        }
        List viewModelAnswersLiveDataGetValue;
        Boolean viewModelLoadingLiveDataGetValue;
        String viewModelFlowLiveDataGetValue;
        String viewModelFlowLiveDataGetValueLength;
        // 0x6d joins every view-model bit, and each LiveData below is re-read only for its own
        // mask. Example: a loading change alone (0x4) hits only 0x64, so the answers and text
        // views are not touched and their null locals are never applied.
        if ((dirtyFlags & 0x6dL) != 0L) {

            if ((dirtyFlags & 0x61L) != 0L) {
                LiveData getAnswersLiveData;
                if (viewModel != null) {
                    getAnswersLiveData = viewModel.answersLiveData;
                } else {
                    getAnswersLiveData = null;
                }
                // Re-registering slot 0 on each pass moves observation to the current view model's
                // LiveData, or drops it when the view model is null.
                updateLiveDataRegistration(0, getAnswersLiveData);
                if (getAnswersLiveData != null) {
                    viewModelAnswersLiveDataGetValue = (List) getAnswersLiveData.getValue();
                } else {
                    viewModelAnswersLiveDataGetValue = null;
                }
            } else {
                viewModelAnswersLiveDataGetValue = null;
            }

            if ((dirtyFlags & 0x64L) != 0L) {
                LiveData getLoadingLiveData;
                if (viewModel != null) {
                    getLoadingLiveData = viewModel.loadingLiveData;
                } else {
                    getLoadingLiveData = null;
                }
                updateLiveDataRegistration(2, getLoadingLiveData);
                if (getLoadingLiveData != null) {
                    // A LiveData with no value yields null, which setLoading receives as is.
                    viewModelLoadingLiveDataGetValue = (Boolean) getLoadingLiveData.getValue();
                } else {
                    viewModelLoadingLiveDataGetValue = null;
                }
            } else {
                viewModelLoadingLiveDataGetValue = null;
            }

            if ((dirtyFlags & 0x68L) != 0L) {
                LiveData getFlowLiveData;
                if (viewModel != null) {
                    getFlowLiveData = viewModel.flowLiveData;
                } else {
                    getFlowLiveData = null;
                }
                updateLiveDataRegistration(3, getFlowLiveData);
                if (getFlowLiveData != null) {
                    viewModelFlowLiveDataGetValue = (String) getFlowLiveData.getValue();
                } else {
                    viewModelFlowLiveDataGetValue = null;
                }
                // Counter example: the text "hello" gives the pieces 5 and "/500", and null text
                // gives 0.
                viewModelFlowLiveDataGetValueLength = StringUtils.concat(viewModelFlowLiveDataGetValue != null ? viewModelFlowLiveDataGetValue.length() : 0, "/500");
            } else {
                viewModelFlowLiveDataGetValue = null;
                viewModelFlowLiveDataGetValueLength = null;
            }
        } else {
            viewModelFlowLiveDataGetValue = null;
            viewModelFlowLiveDataGetValueLength = null;
            viewModelAnswersLiveDataGetValue = null;
            viewModelLoadingLiveDataGetValue = null;
        }
        boolean recommendHealerInt9;
        // The guid is checked only when the present-healer bit was set; an absent healer leaves
        // the section hidden.
        if ((dirtyFlags & 0x100L) != 0L) {
            recommendHealerInt9 = !TextUtils.isEmpty(userRecommendHealer != null ? userRecommendHealer.getGuid() : null);
        } else {
            recommendHealerInt9 = false;
        }
        // Forces the section hidden when the result branch did not run or no healer exists. As a
        // result, the divider, label and content show only for a healer whose guid is neither null
        // nor empty.
        if (resultFlags == 0L || recommendHealerInt14 == 0) {
            recommendHealerInt9 = false;
        }
        if ((dirtyFlags & 0x64L) != 0L) {

            BindingAdapters.setLoading(this.secondaryButton, viewModelLoadingLiveDataGetValue);
        }
        if ((dirtyFlags & 0x50L) != 0L) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, resultMessage);
            BindingAdapters.setVisible(this.optionsRow, resultNoCards);
            BindingAdapters.setVisible(this.tagsRow, resultNoCards2);

            // Each card image gets the ic_tarot_card drawable as its drawable argument, resolved
            // from that view's context on every pass.
            BindingAdapters.loadImage(this.cardImageThree, cardImageThreeFileName, false, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.cardImageThree.getContext(), R.drawable.ic_tarot_card), 0, 0.0F, null);
            BindingAdapters.loadImage(this.cardImageTwo, cardImageTwoFileName, false, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.cardImageTwo.getContext(), R.drawable.ic_tarot_card), 0, 0.0F, null);
            BindingAdapters.loadImage(this.cardImageOne, cardImageOneFileName, false, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.cardImageOne.getContext(), R.drawable.ic_tarot_card), 0, 0.0F, null);
        }
        if (resultFlags != 0L) {

            // Runs for result, healer or full-rebind changes. With no healer, the avatar and name
            // get null and the rating gets 0.0.
            BindingAdapters.setRating(this.ratingBar, healerRatingScore);

            BindingAdapters.loadImage(this.avatar, healerAvatar, false, null, 0, 0.0F, null);

            BindingAdapters.setVisible(this.divider, recommendHealerInt9);
            BindingAdapters.setVisible(this.askHealerLabel, recommendHealerInt9);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.healerNameText, healerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.healerScoreText, healerScoreText);

            BindingAdapters.setVisible(this.contentLayout, recommendHealerInt9);
        }
        if ((dirtyFlags & 0x68L) != 0L) {

            // The same LiveData string drives the question text view, the input and the counter,
            // so the first two always show identical text after a bind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionText, viewModelFlowLiveDataGetValue);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionInput, viewModelFlowLiveDataGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionCounter, viewModelFlowLiveDataGetValueLength);
        }
        // Only on full rebind: the label text, the input hint and the text watcher do not depend
        // on any variable, so they are set once rather than on each change.
        if ((dirtyFlags & 0x40L) != 0L) {

            // The label is the resource string with "?" appended.
            String textViewAskHealerLabelAndroidStringDoNeedAHearReadingJava0 = this.askHealerLabel.getResources().getString(R.string.do_you_need_a_hear_reading) + "?";
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.askHealerLabel, textViewAskHealerLabelAndroidStringDoNeedAHearReadingJava0);
            this.questionInput.setHint(this.questionInput.getResources().getString(R.string.tarot_question_input_hint_text));
            // Only the last slot is filled; no before, on or after text-change callbacks are
            // installed.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.questionInput, null, null, null, textWatcherListener);
        }
        if ((dirtyFlags & 0x61L) != 0L) {

            // Runs when the answers LiveData, the view model or a full rebind is dirty; a null
            // list is passed through as is.
            BindingAdapters.setModels(this.commentList, viewModelAnswersLiveDataGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x40 from invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x40 alone reaches every branch.
            mDirtyFlags = 0x40L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local ids match the registrations in executeBindings: 0 answers, 1 healer, 2 loading, 3
        // question text.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAnswersLiveData((MutableLiveData) object, fieldId);
            case 1:
                {
                    return onChangeResultRecommendHealer((SimpleUser) object, fieldId);
                }
            case 2:
                return onChangeViewModelLoadingLiveData((MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelFlowLiveData((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAnswersLiveData(MutableLiveData ViewModelAnswersLiveData, int fieldId) {
        // LiveData observers report only fieldId 0, the whole-value change; other ids return false
        // and request no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeResultRecommendHealer(SimpleUser ResultRecommendHealer, int fieldId) {
        // Only whole-object changes of the healer are handled; a property-level id on the healer
        // is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadingLiveData(MutableLiveData ViewModelLoadingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFlowLiveData(MutableLiveData ViewModelFlowLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
}
