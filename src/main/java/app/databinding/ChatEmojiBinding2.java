/*
 * Binds a text input to an ObservableField view model in both directions. setViewModel registers
 * the field as observed slot 0 and sets bit 0x1, onFieldChange sets the same bit when the field's
 * value changes, and invalidateAll() sets 0x2. executeBindings() writes the field's text into the
 * edit view, enables the clear button only when there is text and tints it by emptiness. On a full
 * rebind it also attaches a text watcher whose inverse listener pushes typed text back into the
 * field, closing the loop.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.dormeren.app.R;

public final class ChatEmojiBinding2 extends SearchInputBaseBinding {

  public static final SparseIntArray viewIds = new SparseIntArray();

  /**
   * Bit 0x1 means the view model or its value changed and 0x2 means a full rebind; executeBindings
   * only ORs 0x4 or 0x8 into its local copy.
   */
  public long dirtyFlags;

  /**
   * The input's two-way text binding: what the user types goes back into the view model.
   */
  public androidx.databinding.InverseBindingListener emojiPicker = () -> {
    // The current text is read from editView on each edit; when no view model is set, the typed
    // text is not stored anywhere.
    String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editView);
    ObservableField field = viewModel;
    if (field != null) {
      field.set(text);
    }
  };

  static {
    viewIds.put(R.id.chat_emoji, 3);
    viewIds.put(R.id.emojis, 4);
  }

  public ChatEmojiBinding2(View root) {
    // Five slots: 0 is the root, 1 and 2 are the tagged input and clear button, and 3 and 4 come
    // from viewIds.
    this(root, ViewDataBinding.mapBindings(null, root, 5, null, viewIds));
  }

  private ChatEmojiBinding2(View root, Object[] bindings) {
    // Slots 1 and 2 are the tagged input and clear button; 3 and 4 carry ids only.
    this(null, root, (ImageFilterView) bindings[3], (AppCompatEditText) bindings[1], (RecyclerView) bindings[4],
        (AppCompatImageButton) bindings[2]);
    ((View) bindings[0]).setTag(null);
    this.editView.setTag(null);
    this.clearButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public ChatEmojiBinding2(androidx.databinding.DataBindingComponent bindingComponent,
      View root
      , ImageFilterView chatEmoji, AppCompatEditText inputEmoji, RecyclerView emojis
      , AppCompatImageButton clearInputButton) {
    super(bindingComponent, root, chatEmoji, inputEmoji, emojis, clearInputButton);
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean result = true;

    // Id 73 is the view model variable; the value is cast to ObservableField.
    if (73 == variableId) {
      // A value that is not an ObservableField makes this cast throw ClassCastException instead of
      // returning false.
      setViewModel((ObservableField) variable);
    } else {
      result = false;
    }
    return result;
  }

  @Override
  public final void setViewModel(ObservableField viewModel0) {
    // Registering under local id 0 ties the new field to onFieldChange's case 0, so later set()
    // calls on it mark this binding dirty.
    updateRegistration(0, viewModel0);
    this.viewModel = viewModel0;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(73);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlagsLocal = 0;
    synchronized (this) {
      dirtyFlagsLocal = dirtyFlags;
      dirtyFlags = 0;
    }
    ObservableField viewModel0 = this.viewModel;
    // Either bit forces a re-read; after invalidateAll() only 0x2 is set, and 0x2 & 0x3 = 0x2,
    // which is non-zero.
    long textChanged = dirtyFlagsLocal & 0x3L;
    String ecText = null;
    int tintColor;
    boolean hasText;

    if (textChanged != 0) {
      if (viewModel0 != null) {
        // A null view model leaves ecText null, which TextUtils.isEmpty treats as empty, so the
        // button is disabled and tinted as for empty text.
        ecText = (String) viewModel0.get();
      }
      boolean textEmpty = TextUtils.isEmpty(ecText);
      if (textChanged != 0) {
        dirtyFlagsLocal |= textEmpty ? 0x8L : 0x4L;
      }
      // empty input tints the send button with c_green_2, otherwise with c_green_bg
      tintColor = ViewDataBinding.getColorFromResource(this.clearButton, textEmpty ? R.color.c_green_2 : R.color.c_green_bg);
      hasText = !textEmpty;
    } else {
      // These defaults are never applied, because the block that writes the views tests the same
      // 0x3 mask that skipped this branch.
      tintColor = 0;
      hasText = false;
    }
    if ((dirtyFlagsLocal & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editView, ecText);
      this.clearButton.setEnabled(hasText);
      // setBackgroundTintList exists only from API 21, so older devices get the enabled state but
      // no tint.
      if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
        this.clearButton.setBackgroundTintList(ColorStateList.valueOf(tintColor));
      }
    }
    // The watcher is attached only on a full rebind, not on every value change, so it is installed
    // once after each invalidateAll().
    if ((dirtyFlagsLocal & 0x2L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editView, null, null, null, this.emojiPicker);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 : {
        ObservableField viewModel0 = (ObservableField) object;
        // ObservableField.set notifies with field id 0 for the whole value; any other id is
        // ignored and reported as not handled.
        if (fieldId == 0) {
          synchronized (this) {
            dirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
      }
    }
    return false;
  }
}
