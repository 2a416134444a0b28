/*
 * Drives a bottom tab bar: it inflates a merge layout, binds five tab icons and five labels plus
 * live and message count badges, and routes taps to a tab listener. Three ObservableFields (live
 * count, selected tab, message count) are registered in local slots 0, 1 and 2 and map to dirty
 * bits 1, 2 and 4; bit 8 marks the listener and bit 16 a full invalidate. Setters and
 * onFieldChange record dirty bits, and executeBindings turns them into drawables, colours, texts
 * and visibility. Click callbacks carry source ids 1 to 5, which onSelected translates into tab
 * numbers.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickCallback;
import com.dormeren.app.R;
import app.ui.toggle.ClickHandler;
import app.ui.navigation.TabChangedListener;
import app.ui.navigation.TabSelectionHandler;

public final class MainTabBinding extends ViewDataBinding implements ClickHandler {
   public static final int DEFAULT_VALUE;
   public final AppCompatTextView communityLabel;
   public final AppCompatImageView communityIcon;
   public final View tabOverlay;
   public final View messageDot;
   public final AppCompatTextView healingLabel;
   public final AppCompatImageView healingIcon;
   public final View tabBar;
   public final View liveTabView;
   public final AppCompatImageView homeIcon;
   public final AppCompatTextView homeLabel;
   public final AppCompatTextView messageCountBadge;
   public final AppCompatTextView profileLabel;
   public final AppCompatImageView profileIcon;
   public final AppCompatTextView practiceLabel;
   public ObservableField liveCount;
   public final AppCompatTextView liveCountBadge;
   public final ImageFilterView liveIcon;
   public ObservableField messageCount;
   public final ClickCallback communityListener;
   public final ClickCallback healingListener;
   public final ClickCallback homeListener;
   public final ClickCallback liveListener;
   public final ClickCallback profileListener;
   public ObservableField selectedTab;
   public TabChangedListener tabListener;
   public long dirtyFlags;

   static {
      DEFAULT_VALUE = 0;
   }

   /**
    * Inflates the tab bar's merge layout into parent, which it always joins (a merge layout has no
    * root of its own), and binds the views it added.
    */
   public static MainTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Counting the children first lets the loop pick out only the views this inflation appended.
      // For example, a parent with 2 children that gains 3 yields roots from indexes 2, 3 and 4.
      int start = parent.getChildCount();
      inflater.inflate(R.layout.layout_bottom_navigation_bar, parent, true);
      View[] roots = new View[parent.getChildCount() - start];
      for (int i = 0; i < roots.length; i++) {
         roots[i] = parent.getChildAt(start + i);
      }
      return new MainTabBinding(roots);
   }

   public MainTabBinding(View[] roots) {
      this(roots, collectViews(roots));
   }

   private static Object[] collectViews(View[] roots) {
      // 17 is the number of binding slots in the tab layouts; every index read below must be under
      // 17.
      // Each root is walked into the same array so tags spread over several roots resolve to
      // one set of views.
      Object[] bindings = ViewDataBinding.mapBindings(null, roots, 17, null, null);
      return bindings;
   }

   private MainTabBinding(View[] roots, Object[] bindings) {
      // The first appended view becomes the binding's root, and three local observable slots are
      // reserved, one per ObservableField. If inflation appended nothing, roots[0] throws
      // ArrayIndexOutOfBoundsException.
      super(null, roots[0], 3);
      // Each view's index comes from its binding tag in the layout. Views are cast to concrete
      // widget types, so a layout change that swaps a widget type fails here with
      // ClassCastException.
      this.tabBar = (View) bindings[0];
      this.homeIcon = (AppCompatImageView) bindings[2];
      this.communityIcon = (AppCompatImageView) bindings[4];
      this.tabOverlay = (View) bindings[6];
      this.liveTabView = (View) bindings[10];
      this.healingIcon = (AppCompatImageView) bindings[7];
      this.profileIcon = (AppCompatImageView) bindings[8];
      this.homeLabel = (AppCompatTextView) bindings[12];
      this.communityLabel = (AppCompatTextView) bindings[13];
      this.practiceLabel = (AppCompatTextView) bindings[14];
      this.healingLabel = (AppCompatTextView) bindings[15];
      this.profileLabel = (AppCompatTextView) bindings[16];
      this.dirtyFlags = -1L;
      ((Flow) bindings[1]).setTag(null);
      this.liveIcon = (ImageFilterView) bindings[11];
      this.liveIcon.setTag(null);
      this.liveCountBadge = (AppCompatTextView) bindings[3];
      this.liveCountBadge.setTag(null);
      this.messageCountBadge = (AppCompatTextView) bindings[5];
      this.messageCountBadge.setTag(null);
      this.messageDot = (View) bindings[9];
      this.messageDot.setTag(null);
      this.tabBar.setTag(null);
      this.homeIcon.setTag(null);
      this.communityIcon.setTag(null);
      this.tabOverlay.setTag(null);
      this.liveTabView.setTag(null);
      this.healingIcon.setTag(null);
      this.profileIcon.setTag(null);
      this.homeLabel.setTag(null);
      this.communityLabel.setTag(null);
      this.practiceLabel.setTag(null);
      this.healingLabel.setTag(null);
      this.profileLabel.setTag(null);
      // Every root carries the binding tag, so the binding can be fetched from whichever top-level
      // view of the merge layout is at hand.
      for (View root : roots) {
         root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      }
      // Each callback's source id comes back into onSelected. The ids are not tab numbers: for
      // example, liveListener's id 5 selects tab 2.
      this.homeListener = new ClickCallback(1, 1, this);
      this.liveListener = new ClickCallback(5, 1, this);
      this.profileListener = new ClickCallback(4, 1, this);
      this.communityListener = new ClickCallback(2, 1, this);
      this.healingListener = new ClickCallback(3, 1, this);
      // Setting the dirty flags to 16 makes the first pass fill every view and attach the click
      // callbacks.
      this.invalidateAll();
   }

   public final void setSelectedTab(ObservableField selectedTab) {
      // Slot 1 subscribes this binding to the field and replaces any earlier field in that slot,
      // so later set() calls reach onFieldChange with localFieldId 1. 138 is the same id that
      // setVariable routes here.
      this.updateRegistration(1, selectedTab);
      this.selectedTab = selectedTab;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(138);
      this.requestRebind();
   }

   public final void setLiveCount(ObservableField liveCount) {
      // Same pattern as setSelected: the live count uses slot 0 and dirty bit 1, and 151 is the id
      // setVariable uses.
      this.updateRegistration(0, liveCount);
      this.liveCount = liveCount;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(151);
      this.requestRebind();
   }

   public final void setMessageCount(ObservableField messageCount) {
      // The message count uses slot 2 and dirty bit 4, and 152 matches setVariable.
      this.updateRegistration(2, messageCount);
      this.messageCount = messageCount;
      synchronized (this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(152);
      this.requestRebind();
   }

   public final void setTabListener(TabChangedListener tabListener) {
      // The listener is not observable, so nothing is registered. Bit 8 is never tested in
      // executeBindings because onSelected reads tabListener at click time, so a new listener
      // takes effect without a rebind.
      this.tabListener = tabListener;
      synchronized (this) {
         this.dirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(153);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long flags;
      // Bits are copied and cleared under the lock, so a setter running during the pass marks
      // fresh bits for the next pass instead of being lost.
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      ObservableField liveCount = this.liveCount;
      ObservableField selectedTab = this.selectedTab;
      ObservableField messageCount = this.messageCount;
      String liveCountText;
      boolean liveCountVisible;
      // 0x11 is the live-count bit or the full-invalidate bit. A null field or value unboxes to 0,
      // so the badge gets text "0" and stays hidden; a count of 3 gives text "3" and a visible
      // badge.
      if ((flags & 0x11L) != 0L) {
         int count = ViewDataBinding.safeUnbox(liveCount != null ? (Integer) liveCount.get() : null);
         liveCountText = String.valueOf(count);
         liveCountVisible = count > 0;
      } else {
         // These defaults never reach the badge, because it is only written under the same 0x11
         // test.
         liveCountVisible = false;
         liveCountText = null;
      }
      long tabFlags = flags & 0x12L;
      Drawable communityDrawable;
      int communityColor;
      int homeColor;
      boolean liveSelected;
      Drawable liveDrawable;
      int practiceColor;
      Drawable profileDrawable;
      int healingColor;
      Drawable healingDrawable;
      int profileColor;
      Drawable homeDrawable;
      if (tabFlags != 0L) {
         // Tab numbers are 0 home, 1 community, 2 live, 3 healing and 4 profile; a null field or
         // value unboxes to 0, which selects home. Each flag picks its tab's selected drawable and
         // colour, or the normal drawable and c_green_light.
         int tab = ViewDataBinding.safeUnbox(selectedTab != null ? (Integer) selectedTab.get() : null);
         liveSelected = tab == 2;
         boolean communitySelected = tab == 1;
         boolean profileSelected = tab == 4;
         boolean homeSelected = tab == 0;
         boolean healingSelected = tab == 3;
         // These extra dirty bits are not read again below
         if (tabFlags != 0L) {
            flags |= liveSelected ? 65600L : 32800L;
         }
         if ((flags & 0x12L) != 0L) {
            flags |= communitySelected ? 4210688L : 2105344L;
         }
         if ((flags & 0x12L) != 0L) {
            flags |= profileSelected ? 16778240L : 8389120L;
         }
         if ((flags & 0x12L) != 0L) {
            flags |= homeSelected ? 262400L : 131200L;
         }
         if ((flags & 0x12L) != 0L) {
            flags |= healingSelected ? 1052672L : 526336L;
         }
         liveDrawable = liveSelected
               ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.liveIcon.getContext(), R.drawable.ic_tab_live_selected)
               : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.liveIcon.getContext(), R.drawable.ic_tab_live_normal);
         // The practice label's colour follows liveSelected, the same flag that picks the live
         // icon.
         practiceColor = ViewDataBinding.getColorFromResource(this.practiceLabel, liveSelected ? R.color.c_tab_practice_selected : R.color.c_green_light);
         communityDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.communityIcon.getContext(),
               communitySelected ? R.drawable.ic_tab_community_selected : R.drawable.ic_tab_community);
         communityColor = ViewDataBinding.getColorFromResource(this.communityLabel, communitySelected ? R.color.c_tab_community_selected : R.color.c_green_light);
         profileColor = ViewDataBinding.getColorFromResource(this.profileLabel, profileSelected ? R.color.c_tab_profile_selected : R.color.c_green_light);
         profileDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.profileIcon.getContext(),
               profileSelected ? R.drawable.ic_tab_profile_selected : R.drawable.ic_tab_profile);
         homeColor = ViewDataBinding.getColorFromResource(this.homeLabel, homeSelected ? R.color.c_tab_home_selected : R.color.c_green_light);
         homeDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.homeIcon.getContext(),
               homeSelected ? R.drawable.ic_tab_home_selected : R.drawable.ic_tab_home);
         healingDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.healingIcon.getContext(),
               healingSelected ? R.drawable.ic_tab_healing_selected : R.drawable.ic_tab_healing);
         healingColor = ViewDataBinding.getColorFromResource(this.healingLabel, healingSelected ? R.color.c_tab_healing_selected : R.color.c_green_light);
      } else {
         // These defaults reach no view, because every tab view is written only under the 0x12
         // test.
         communityColor = 0;
         homeDrawable = null;
         healingDrawable = null;
         profileColor = 0;
         profileDrawable = null;
         healingColor = 0;
         liveDrawable = null;
         practiceColor = 0;
         homeColor = 0;
         liveSelected = false;
         communityDrawable = null;
      }
      // 0x14 is the message-count bit or the full invalidate. The count follows the live-count
      // rule: null gives a hidden "0".
      long messageFlags = flags & 0x14L;
      boolean messageCountVisible;
      String messageCountText;
      if (messageFlags != 0L) {
         int count = ViewDataBinding.safeUnbox(messageCount != null ? (Integer) messageCount.get() : null);
         messageCountVisible = count > 0;
         messageCountText = String.valueOf(count);
      } else {
         messageCountText = null;
         messageCountVisible = false;
      }
      if ((flags & 0x12L) != 0L) {
         this.liveIcon.setImageDrawable(liveDrawable);
         // The message dot is shown only while tab 2 is selected.
         BindingAdapters.setVisible(this.messageDot, liveSelected);
         this.homeIcon.setImageDrawable(homeDrawable);
         this.communityIcon.setImageDrawable(communityDrawable);
         this.healingIcon.setImageDrawable(healingDrawable);
         this.profileIcon.setImageDrawable(profileDrawable);
         this.homeLabel.setTextColor(homeColor);
         this.communityLabel.setTextColor(communityColor);
         this.practiceLabel.setTextColor(practiceColor);
         this.healingLabel.setTextColor(healingColor);
         this.profileLabel.setTextColor(profileColor);
      }
      if ((0x11L & flags) != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveCountBadge, liveCountText);
         BindingAdapters.setVisible(this.liveCountBadge, liveCountVisible);
      }
      if (messageFlags != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageCountBadge, messageCountText);
         BindingAdapters.setVisible(this.messageCountBadge, messageCountVisible);
      }
      // Only invalidateAll sets 0x10. The callbacks are final and never change, so attaching them
      // once per full invalidate is enough.
      if ((flags & 0x10L) != 0L) {
         BindingAdapters.setOnClick(this.homeIcon, this.homeListener);
         BindingAdapters.setOnClick(this.communityIcon, this.communityListener);
         BindingAdapters.setOnClick(this.liveTabView, this.liveListener);
         BindingAdapters.setOnClick(this.healingIcon, this.healingListener);
         BindingAdapters.setOnClick(this.profileIcon, this.profileListener);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void onSelected(int sourceId) {
      // Maps a callback source id to a tab number and passes it to the listener; if no listener is
      // set, the tap is dropped. The listener must also be a TabSelectionHandler, or the cast
      // throws ClassCastException.
      TabChangedListener listener = this.tabListener;
      switch (sourceId) {
      case 1:
         if (listener != null) {
            ((TabSelectionHandler) listener).selectTab(0);
         }
         break;
      case 2:
         if (listener != null) {
            ((TabSelectionHandler) listener).selectTab(1);
         }
         break;
      case 3:
         if (listener != null) {
            ((TabSelectionHandler) listener).selectTab(3);
         }
         break;
      case 4:
         if (listener != null) {
            ((TabSelectionHandler) listener).selectTab(4);
         }
         break;
      case 5:
         if (listener != null) {
            ((TabSelectionHandler) listener).selectTab(2);
         }
         break;
      default:
         break;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // 16 passes each of the 0x11, 0x12, 0x14 and 0x10 tests, so every part of executeBindings
         // runs.
         this.dirtyFlags = 16L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
      boolean handled = false;
      // localFieldId is the slot given to updateRegistration (0 live count, 1 selected tab, 2
      // message count), and fieldId 0 is the whole-object change an ObservableField sends from
      // set(). A matching change sets that slot's dirty bit and returns true, which makes
      // ViewDataBinding schedule a rebind; any other id returns false.
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            if (localFieldId != 2) {
               return false;
            }
            ObservableField messageCount = (ObservableField) observable;
            if (fieldId == 0) {
               synchronized (this) {
                  this.dirtyFlags |= 4L;
                  handled = true;
               }
            }
            return handled;
         }
         ObservableField selectedTab = (ObservableField) observable;
         if (fieldId == 0) {
            synchronized (this) {
               this.dirtyFlags |= 2L;
               handled = true;
            }
         }
         return handled;
      }
      ObservableField liveCount = (ObservableField) observable;
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            handled = true;
         }
      }
      return handled;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Variable ids route to the setters that raise the same ids in notifyPropertyChanged. An
      // unknown id returns false, and a value of the wrong type throws ClassCastException.
      if (151 == variableId) {
         this.setLiveCount((ObservableField) variable);
      } else if (138 == variableId) {
         this.setSelectedTab((ObservableField) variable);
      } else if (153 == variableId) {
         this.setTabListener((TabChangedListener) variable);
      } else {
         if (152 != variableId) {
            return false;
         }

         this.setMessageCount((ObservableField) variable);
      }

      return true;
   }
}
