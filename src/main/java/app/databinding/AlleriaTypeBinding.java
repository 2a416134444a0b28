package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.r_2;

import com.dormeren.app.R;
import com.dormeren.app.ui.alleria.entity.AlleriaCategory;

import app.mirelia.AlleriaViewModel;

public abstract class AlleriaTypeBinding extends r_2 {
    public final AppCompatTextView titleText;
    public final LinearLayout itemLayout;
    public AlleriaViewModel viewModel;
    public AlleriaCategory category;

    public AlleriaTypeBinding(f_2 bindingComponent, View root,
                               AppCompatTextView titleText, LinearLayout itemLayout) {
        super(1, root, bindingComponent);
        this.titleText = titleText;
        this.itemLayout = itemLayout;
    }

    public static AlleriaTypeBinding inflate(View view) {
        // reading the shared mapper makes sure it is loaded before binding
        DataBinderMapperImpl mapper = androidx.databinding.g.a;
        return (AlleriaTypeBinding) r_2.b(R.layout.item_alleria_type, view, null);
    }

    /**
     * Subclasses store the model and schedule a rebind.
     */
    public abstract void setViewModel(AlleriaViewModel viewModel);
}
