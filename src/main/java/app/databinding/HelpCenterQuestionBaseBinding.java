/*
 * Base binding for a help-center question screen: a contact button, two answer text views and the
 * question entry that subclasses display.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormeren.app.ui.helpCenter.entity.HelpCenterQuestion;

public abstract class HelpCenterQuestionBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnContactUs;
    @NonNull
    public final AppCompatTextView forAdvisors;
    @NonNull
    public final AppCompatTextView forUsers;
    /**
     * Subclasses write it in setQuestion and read it when binding.
     */
    @Nullable
    public HelpCenterQuestion question;

    public HelpCenterQuestionBaseBinding(DataBindingComponent bindingComponent, View root, AppCompatButton btnContactUs, AppCompatTextView forAdvisors, AppCompatTextView forUsers) {
        super(bindingComponent, root, 0);
        this.btnContactUs = btnContactUs;
        this.forAdvisors = forAdvisors;
        this.forUsers = forUsers;
    }

    /**
     * Implementations store the question and mark the views for rebinding.
     */
    public abstract void setQuestion(@Nullable HelpCenterQuestion question);

}
