/*
 * Shows a reward count from NotificationViewModel as badge text on titleText, and passes whether
 * the count is positive to BindingAdapters.setVisible. setViewModel sets bit 0x2, a new LiveData
 * value sets 0x1 and invalidateAll sets 0x4. executeBindings handles all three the same way under
 * mask 0x7. The remaining views are only looked up and handed to MainTabsBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.format.NumberUtils;
import app.notification.NotificationViewModel;

import com.dormeren.app.R;
import com.google.android.material.tabs.TabLayout;

public final class HomeTabsBinding extends MainTabsBinding {
  /**
   * Assigns slots 2 to 6 of the bindings array to views found by id; slot 0 is the root and slot 1
   * the tagged titleText.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags;

  public final AppCompatTextView titleText;

  static {
    viewIdMap.put(R.id.simple_title, 2);
    viewIdMap.put(R.id.iconBack, 3);
    viewIdMap.put(R.id.iconCalendar, 4);
    viewIdMap.put(R.id.tabLayout, 5);
    viewIdMap.put(R.id.vpContent, 6);
  }

  public HomeTabsBinding(View _root) {
    this(_root, ViewDataBinding.mapBindings(null, _root, 7, null, viewIdMap));
  }

  private HomeTabsBinding(View _root, Object[] bindings) {
    super(null, _root, (AppCompatImageView) bindings[3], (FrameLayout) bindings[4], (FrameLayout) bindings[2],
        (TabLayout) bindings[5], (ViewPager2) bindings[6]);
    this.dirtyFlags = -1;
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleText = (AppCompatTextView) bindings[1];
    this.titleText.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    String badgeText = null;
    boolean visible = false;
    LiveData rewardCount = null;
    int rewardCountGetValue = 0;

    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    NotificationViewModel viewModel = this.viewModel;
    if ((dirtyFlags & 0x7) != 0) {
      if(viewModel != null) {
        rewardCount = viewModel.getRewardCount();
      }
      // Registering slot 0 moves the observer to the view model's current LiveData, so a later
      // value change calls onChangeViewModelRewardCount.
      updateLiveDataRegistration(0, rewardCount);
      // A null view model, a null LiveData and a null value all unbox to 0, which gives visible
      // false; a count of 5 gives visible true and the badge text from formatBadgeCount(5).
      rewardCountGetValue = ViewDataBinding.safeUnbox(rewardCount != null ? (Integer) rewardCount.getValue() : null);

      badgeText = NumberUtils.INSTANCE.formatBadgeCount(rewardCountGetValue);
      visible = rewardCountGetValue > 0;
    }
    if ((dirtyFlags & 0x7) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, badgeText);
      BindingAdapters.setVisible(this.titleText, visible);
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 is covered by mask 0x7, so a full refresh reads the count again.
        dirtyFlags = 0x4;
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
    // Only id 102 is accepted; other ids return false.
    if (102 == variableId) {
      setViewModel((NotificationViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(NotificationViewModel viewModel) {
    // The view model reference itself is not observed; only its reward-count LiveData is, once the
    // next executeBindings registers it.
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(102);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
      {
        return onChangeViewModelRewardCount((LiveData) object, fieldId);
      }
    }
    return false;
  }
  private boolean onChangeViewModelRewardCount(LiveData ViewModelRewardCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }
}
