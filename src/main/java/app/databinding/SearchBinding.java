/*
 * Abstract ViewDataBinding for a layout with a text input, two RecyclerViews, an image filter
 * button and a clear button, carrying a LiveChatViewModel item and a raw ObservableField. The
 * three getters at the end are aliases that return existing fields under other names, so each pair
 * of names refers to one view object.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import uh.LiveChatViewModel;

public abstract class SearchBinding extends ViewDataBinding {

    public static final int LAYOUT_ID = 0;

    public abstract void setItem(LiveChatViewModel item);
    public abstract void setObservable(ObservableField observable);

    public final ImageFilterView filterButton;
    public final RecyclerView resultList;
    public final AppCompatEditText searchInput;
    public final RecyclerView historyList;
    public final AppCompatImageButton clearButton;

    public LiveChatViewModel item;
    /**
     * observable is a raw ObservableField, so its value type is unchecked and readers must cast
     * what get() returns.
     */
    public ObservableField observable;

    public SearchBinding(
            DataBindingComponent bindingComponent,
            View root,
            ImageFilterView filterButton,
            RecyclerView resultList,
            AppCompatEditText searchInput,
            RecyclerView historyList,
            AppCompatImageButton clearButton
    ) {
        // Two local observable slots (ids 0 and 1) are reserved for the subclass's registrations.
        super(bindingComponent, root, 2);
        this.filterButton = filterButton;
        this.resultList = resultList;
        this.searchInput = searchInput;
        this.historyList = historyList;
        this.clearButton = clearButton;
    }

    /** The chat sheet's views by their ids: the message input, the emoji toggle (chat_emoji) and the emoji list (emojis). */
    public final AppCompatEditText getEditView() {
        return searchInput;
    }

    public final ImageFilterView getChatEmoji() {
        return filterButton;
    }

    public final RecyclerView getEmojis() {
        return historyList;
    }
}
