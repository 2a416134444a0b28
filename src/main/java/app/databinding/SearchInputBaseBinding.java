package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.f_2;
import androidx.databinding.j_2;
import androidx.databinding.r_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for a search screen, with back and clear buttons, an input field and a result list.
 */
public abstract class SearchInputBaseBinding extends r_2 {

    @NonNull
    public final ImageFilterView backButton;
    @NonNull
    public final AppCompatImageButton clearButton;
    @NonNull
    public final AppCompatEditText inputField;
    @NonNull
    public final RecyclerView resultList;
    @Nullable
    public j_2 viewModel;

    public SearchInputBaseBinding(f_2 bindingComponent, View root, ImageFilterView backButton, AppCompatEditText inputField, RecyclerView resultList, AppCompatImageButton clearButton) {
        // 1 reserves one observable-field slot for the view model.
        super(1, root, bindingComponent);
        this.backButton = backButton;
        this.inputField = inputField;
        this.resultList = resultList;
        this.clearButton = clearButton;
    }

    /**
     * Implementations observe the given model through that slot; null is allowed.
     */
    public abstract void setViewModel(@Nullable j_2 viewModel);

}
