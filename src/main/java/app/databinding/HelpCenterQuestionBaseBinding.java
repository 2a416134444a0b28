package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;
import androidx.databinding.r_2;

import com.dormeren.app.ui.helpCenter.entity.HelpCenterQuestion;

/**
 * Base binding for one help-center question, with separate answer lines for users and advisors.
 */
public abstract class HelpCenterQuestionBaseBinding extends r_2 {

    @NonNull
    public final AppCompatButton btnContactUs;
    @NonNull
    public final AppCompatTextView forAdvisors;
    @NonNull
    public final AppCompatTextView forUsers;
    @Nullable
    public HelpCenterQuestion question;

    public HelpCenterQuestionBaseBinding(f_2 bindingComponent, View root, AppCompatButton btnContactUs, AppCompatTextView forAdvisors, AppCompatTextView forUsers) {
        super(0, root, bindingComponent);
        this.btnContactUs = btnContactUs;
        this.forAdvisors = forAdvisors;
        this.forUsers = forUsers;
    }

    /**
     * Implementations store the question and schedule a rebind; null clears the bound texts.
     */
    public abstract void setQuestion(@Nullable HelpCenterQuestion question);

}
