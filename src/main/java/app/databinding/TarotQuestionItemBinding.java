package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBinderMapperImpl;

import com.dormeren.app.R;
import com.dormeren.app.ui.predictions.entity.TarotQuestion;

/**
 * Base binding for one tarot question row; the question variable is applied by the subclass.
 */
public abstract class TarotQuestionItemBinding extends androidx.databinding.r_2 {

    public TarotQuestion question;

    public final LinearLayout questionContainer;

    public TarotQuestionItemBinding(androidx.databinding.f_2 bindingComponent, View root,
        LinearLayout questionContainer) {
        super(1, root, bindingComponent);
        this.questionContainer = questionContainer;
    }

    public static TarotQuestionItemBinding bind(View root) {
        // The mapper local is never read; only the layout-based bind call below has any effect.
        DataBinderMapperImpl mapper = androidx.databinding.g.a;
        // Fails with a ClassCastException if root was not inflated from item_tarot_question.
        return (TarotQuestionItemBinding) androidx.databinding.r_2.b(R.layout.item_tarot_question, root, null);
    }
}
