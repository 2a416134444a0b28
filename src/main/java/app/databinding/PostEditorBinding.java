/*
 * Abstract binding for a screen with a title bar, two text editors, a publish button, labels, a
 * tag container and two RecyclerViews, plus three variables. Subclasses must implement the three
 * abstract setters, one for each variable type: an ObservableField, a PublishViewModel and an
 * ObservableBoolean. The constructor stores each view and reserves seven observable slots in
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.post.publish.PublishViewModel;
import com.dormeren.app.widgets.SimpleTitle;
import com.hendraanggrian.appcompat.socialview.widget.SocialEditText;

public abstract class PostEditorBinding extends ViewDataBinding {

    public static final int dataBindingInternalCanceledDefault;

    /**
     * The three variables are public and start null; nothing in this class assigns them, so the
     * abstract setters are the way in.
     */
    public PublishViewModel viewModel;
    public ObservableBoolean editable;
    public ObservableField titleField;

    public final AppCompatTextView titleLabel;
    public final AppCompatTextView countLabel;
    public final LinearLayout tagContainer;
    public final AppCompatButton publishButton;
    public final AppCompatTextView emptyText;
    public final RecyclerView mediaList;
    public final SocialEditText contentEditor;
    public final AppCompatEditText titleEditor;
    public final RecyclerView suggestionList;
    public final SimpleTitle titleBar;

    static {
        dataBindingInternalCanceledDefault = 0;
    }

    public PostEditorBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView titleLabel, AppCompatTextView countLabel, LinearLayout tagContainer, AppCompatButton publishButton, AppCompatTextView emptyText, RecyclerView mediaList, SocialEditText contentEditor, AppCompatEditText titleEditor, RecyclerView suggestionList, SimpleTitle titleBar) {
        super(bindingComponent, root, 7);
        this.titleLabel = titleLabel;
        this.countLabel = countLabel;
        this.tagContainer = tagContainer;
        this.publishButton = publishButton;
        this.emptyText = emptyText;
        this.mediaList = mediaList;
        this.contentEditor = contentEditor;
        this.titleEditor = titleEditor;
        this.suggestionList = suggestionList;
        this.titleBar = titleBar;
    }

    /**
     * The setter names do not match the field names: setEditorTitle takes the ObservableField,
     * setAuthor the PublishViewModel and setUser the ObservableBoolean.
     */
    public abstract void setEditorTitle(ObservableField p0);

    public abstract void setAuthor(PublishViewModel p0);

    public abstract void setUser(ObservableBoolean p0);
}
