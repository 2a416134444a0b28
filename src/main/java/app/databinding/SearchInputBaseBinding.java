/*
 * Base binding for a comment-input layout with an emoji button, an edit field, an emoji list and a
 * clear button, plus an observable view-model field that subclasses set through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchInputBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageFilterView chatEmoji;
    @NonNull
    public final AppCompatImageButton clearButton;
    @NonNull
    public final AppCompatEditText editView;
    @NonNull
    public final RecyclerView emojis;
    /**
     * A raw ObservableField, so its value type is unchecked here.
     */
    @Nullable
    public ObservableField viewModel;

    public SearchInputBaseBinding(DataBindingComponent bindingComponent, View root, ImageFilterView chatEmoji, AppCompatEditText editView, RecyclerView emojis, AppCompatImageButton clearButton) {
        // Reserves one local field slot, the count ViewDataBinding uses for the observable fields
        // its subclasses track.
        super(bindingComponent, root, 1);
        this.chatEmoji = chatEmoji;
        this.editView = editView;
        this.emojis = emojis;
        this.clearButton = clearButton;
    }

    /** The comment input dialog's layout, bound by ChatEmojiBinding2. */
    public static SearchInputBaseBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dormeren.app.R.layout.dialog_simple_comment_input, null, false);
    }

    /**
     * Implementations store the field; the raw type lets any ObservableField through.
     */
    public abstract void setViewModel(@Nullable ObservableField viewModel);

}
