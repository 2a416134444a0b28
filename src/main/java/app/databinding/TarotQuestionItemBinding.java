/*
 * Abstract data-binding holder for a tarot-question list item: one LinearLayout container and a
 * TarotQuestion variable. The bind helper attaches the registered binding to an item view that is
 * already inflated.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;


import com.dormeren.app.R;
import com.dormeren.app.ui.predictions.entity.TarotQuestion;

public abstract class TarotQuestionItemBinding extends androidx.databinding.ViewDataBinding {

    public TarotQuestion question;

    public final LinearLayout questionContainer;

    public TarotQuestionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
        LinearLayout questionContainer) {
        super(bindingComponent, root, 1);
        this.questionContainer = questionContainer;
    }

    public static TarotQuestionItemBinding bind(View root) {
        androidx.databinding.DataBindingComponent mapper = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The cast depends on the binding registered for item_tarot_question being a subclass of
        // this type. The null argument means no custom binding component is used.
        return (TarotQuestionItemBinding) ViewDataBinding.bind(null, root, R.layout.item_tarot_question);
    }
}
