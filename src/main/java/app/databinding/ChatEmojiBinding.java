/*
 * Binds a search screen to a keyword held in an ObservableField and to the message list held by a
 * LiveChatViewModel. Setters and change callbacks only set bits in dirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and pushes only the
 * affected values to the views. Bit 0x1 marks the keyword, 0x2 a new list value, 0x4 a new item
 * and 0x8 a full refresh, so the keyword half runs on mask 0x9 and the list half on mask 0xe. The
 * keyword drives the search text and the clear button's enabled state and tint, while the list
 * size drives the empty state.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import uh.LiveChatViewModel;
import state.ContentState;

import com.dormeren.app.R;
import com.drake.statelayout.StateLayout;

import java.util.List;

public final class ChatEmojiBinding extends SearchBinding {
  /**
   * Installed on searchInput as the text-attribute-changed listener in executeBindings, so edits
   * in the field are reported back through it.
   */
  public final LiveTypeListener clickHandler;

  public long dirtyFlags;

  public final StateLayout emptyStateLayout;

  public ChatEmojiBinding(View _root) {
    // mapBindings fills seven slots: tagged views take slots 0 to 4, and the two views whose ids
    // are in sViewsWithIds take slots 5 and 6.
    this(_root, ViewDataBinding.mapBindings(null, _root, 7, null, sViewsWithIds));
  }

  private ChatEmojiBinding(View _root, Object[] bindings) {
    super(null, _root, (ImageFilterView) bindings[5], (RecyclerView) bindings[2], (AppCompatEditText) bindings[3],
        (RecyclerView) bindings[6], (AppCompatImageButton) bindings[4]);
    this.clickHandler = new LiveTypeListener(this, 22);
    this.dirtyFlags = -1;
    // Clearing the tags removes the binding markers that mapBindings used to find these views.
    this.resultList.setTag(null);
    this.searchInput.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.emptyStateLayout = (StateLayout) bindings[1];
    this.emptyStateLayout.setTag(null);
    this.clearButton.setTag(null);
    setRootTag(_root);
    // invalidateAll sets the full-refresh bit, so the first executeBindings fills every view.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    boolean getKeywordEmpty = false;
    String keywordGet = null;
    int clearButtonColor = 0;
    ContentState itemMessagesLiveDataEmptyStateLayoutState = null;
    List itemMessages = null;
    LiveData itemMessagesLiveData = null;

    // Copying and zeroing the flags inside the lock means a change that arrives during binding
    // sets fresh bits and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ObservableField observable = this.observable;
    LiveChatViewModel item = this.item;
    if ((dirtyFlags & 0x9) != 0) {
      if(observable != null) {
        keywordGet = (String) observable.get();
      }

      // A null field and a null value both count as an empty keyword.
      getKeywordEmpty = TextUtils.isEmpty(keywordGet);
      if(getKeywordEmpty) {
          dirtyFlags |= 0x80;
      }
      else {
          dirtyFlags |= 0x40;
      }
      // An empty keyword picks c_green_2 and any text picks c_green_bg; for example, the keyword
      // "ab" gives c_green_bg and an enabled button.
      int clearButtonColorRes = getKeywordEmpty ? R.color.c_green_2 : R.color.c_green_bg;
      // the clear button is enabled only when a keyword is present
      getKeywordEmpty = !getKeywordEmpty;
      clearButtonColor = ViewDataBinding.getColorFromResource(this.clearButton, clearButtonColorRes);
    }
    if ((dirtyFlags & 0xe) != 0) {
      if(item != null) {
        itemMessagesLiveData = item.getMessagesLiveData();
      }
      // Registering in slot 1 moves the observer to the current LiveData, so its later value
      // changes arrive in onFieldChange as local field 1.
      updateLiveDataRegistration(1, itemMessagesLiveData);

      if(itemMessagesLiveData != null) {
        itemMessages = (List) itemMessagesLiveData.getValue();
      }

      // A null LiveData, a null value and an empty list all count as size 0 and give
      // ContentState.EMPTY; a list of 3 gives CONTENT.
      int itemMessagesLiveDataSize = itemMessages != null ? itemMessages.size() : 0;
      if (itemMessagesLiveDataSize == 0) {
        dirtyFlags |= 0x20;
        itemMessagesLiveDataEmptyStateLayoutState = ContentState.EMPTY;
      }
      else {
        dirtyFlags |= 0x10;
        itemMessagesLiveDataEmptyStateLayoutState = ContentState.CONTENT;
      }
    }
    // Example: after setItem alone the flags are 0x4, which misses mask 0x9 but hits 0xe, so only
    // the list and the state layout are rebound.
    if ((dirtyFlags & 0xe) != 0) {
      BindingAdapters.setModels(this.resultList, itemMessages, Boolean.TRUE);
      BindingAdapters.setState(this.emptyStateLayout, itemMessagesLiveDataEmptyStateLayoutState);
    }
    if ((dirtyFlags & 0x9) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, keywordGet);
      this.clearButton.setEnabled(getKeywordEmpty);
      // The tint is applied only on API 21 and above; older devices keep the default background.
      if(ViewDataBinding.getBuildSdkInt() >= 21) {
          this.clearButton.setBackgroundTintList(ColorStateList.valueOf(clearButtonColor));
      }
    }
    // The watcher is installed only on a full refresh, since only invalidateAll sets bit 0x8.
    if ((dirtyFlags & 0x8) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, clickHandler);
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This replaces any pending bits rather than adding to them, because 0x8 already passes
        // both masks in executeBindings.
        dirtyFlags = 0x8;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only ids 73 and 11 are accepted; any other id returns false and leaves the binding
    // unchanged.
    if (73 == variableId) {
      setObservable((ObservableField) variable);
    }
    else if (11 == variableId) {
      setItem((LiveChatViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(LiveChatViewModel item) {
    this.item = item;
    synchronized(this) {
      dirtyFlags |= 0x4;
    }
    notifyPropertyChanged(11);
    requestRebind();
  }
  @Override
  public void setObservable(ObservableField observable) {
    // Registration in slot 0 makes later changes to the ObservableField come back through
    // onChangeObservable.
    updateRegistration(0, observable);
    this.observable = observable;
    synchronized(this) {
      dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(73);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
      {
        return onChangeObservable((ObservableField) object, fieldId);
      }
      case 1 :
      {
        return onChangeItemMessagesLiveData((MutableLiveData) object, fieldId);
      }
    }
    return false;
  }
  private boolean onChangeObservable(ObservableField Observable, int fieldId) {
    // Only field id 0 marks the keyword dirty; any other field id returns false and sets nothing.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemMessagesLiveData(MutableLiveData ItemMessagesLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2;
      }
      return true;
    }
    return false;
  }

  /**
   * Maps the two views that have no binding tags to their slots in the bindings array.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.chat_emoji, 5);
    sViewsWithIds.put(R.id.emojis, 6);
  }

}
