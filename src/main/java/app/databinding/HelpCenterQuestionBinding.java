/*
 * Binds a help-center question to its title and two answer lines. setQuestion, or setVariable with
 * id 119, stores the question and sets dirty bit 0x1, while invalidateAll sets bit 0x2; either bit
 * makes executeBindings read the question and write all three texts. The dirty flags are read and
 * cleared under the object's lock, so a change made during a pass is kept for the next one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dormeren.app.R;
import com.dormeren.app.ui.helpCenter.entity.HelpCenterQuestion;


public final class HelpCenterQuestionBinding extends HelpCenterQuestionBaseBinding {

    /**
     * Maps the contact button, the only view found by id, to slot 4 of the five-slot bindings
     * array; the other slots are filled from view tags.
     */
    public static final SparseIntArray sViewIndexes = new SparseIntArray();

    static {
        sViewIndexes.put(R.id.btn_contact_us, 4);
    }

    @NonNull
    public final AppCompatTextView title;

    /**
     * Starts with every bit set until the constructor's invalidateAll() narrows it to 0x2.
     */
    public long dirtyFlags = -1L;

    public HelpCenterQuestionBinding(@NonNull View rootView) {
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 5, null, sViewIndexes));
    }

    private HelpCenterQuestionBinding(View rootView, Object[] bindings) {
        // Slots 4, 3 and 2 become the contact button, the advisors line and the users line; slot 1
        // is the title.
        super(null, rootView, (AppCompatButton) bindings[4], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);

        this.title = (AppCompatTextView) bindings[1];
        this.title.setTag(null);

        this.forAdvisors.setTag(null);
        this.forUsers.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object userState, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object userState) {
        boolean variable = true;
        if (119 == variableId) {
            setQuestion((HelpCenterQuestion) userState);
        } else {
            variable = false;
        }
        return variable;
    }

    @Override
    public final void setQuestion(@Nullable HelpCenterQuestion question) {
        this.question = question;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(119);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock lets a setter that runs during this pass set fresh bits for
            // the next pass.
            this.dirtyFlags = 0L;
        }
        final HelpCenterQuestion question = this.question;

        String questionQuestion = null;
        String forUsersText = null;
        String questionUserAnswer = null;
        String questionAdvisorAnswer = null;
        String forAdvisorsText = null;
        // True after either a question change (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

            // With no question the three strings stay null, and string concatenation then turns
            // each null answer into the text null, so a line reads as its label followed by "
            // null".
            if (question != null) {
                // read question.question
                questionQuestion = question.getQuestion();
                // read question.userAnswer
                questionUserAnswer = question.getUserAnswer();
                // read question.advisorsAnswer
                questionAdvisorAnswer = question.getAdvisorsAnswer();
            }

            // read @string/for_users_with_colon + " " + question.userAnswer

            forUsersText = this.forUsers.getResources().getString(R.string.for_users_with_colon) + " " + questionUserAnswer;

            // read @string/for_advisors_with_colon + " " + question.advisorsAnswer

            forAdvisorsText = this.forAdvisors.getResources().getString(R.string.for_advisors_with_colon) + " " + questionAdvisorAnswer;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, questionQuestion);

            // Passes the full line, the label it starts with, and the white colour read from
            // resources.
            BindingAdapters.setHighlightText(this.forAdvisors, forAdvisorsText, this.forAdvisors.getResources().getString(R.string.for_advisors_with_colon), ViewDataBinding.getColorFromResource(this.forAdvisors, R.color.white));

            BindingAdapters.setHighlightText(this.forUsers, forUsersText, this.forUsers.getResources().getString(R.string.for_users_with_colon), ViewDataBinding.getColorFromResource(this.forUsers, R.color.white));

        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the initial -1, counts as pending.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so a pending 0x1 is replaced by 0x2; both trigger the
            // same writes in executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
