/*
 * Abstract data-binding base for a profile menu layout with fifteen ProfileItem rows, two
 * constraint sections and a divider. Its static inflate methods inflate activity_menu and return
 * the concrete ProfileMenuBinding. The base holds the view references that subclass passes in,
 * plus the user, count and selected-item variables that its abstract setters cover. Callers work
 * against this type and those setters, without naming the concrete class.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableInt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.notification.NotificationViewModel;

import com.dormeren.app.ui.profile.entity.ProfileUser;
import com.dormeren.app.widgets.ProfileItem;

public abstract class ProfileItemsBinding extends ViewDataBinding implements app.binding.holder.RootProvider {

    /** The activity_menu layout, bound by ProfileMenuBinding. */
    public static ProfileItemsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup container, boolean attachToParent) {
        return new ProfileMenuBinding(inflater.inflate(com.dormeren.app.R.layout.activity_menu, container, attachToParent));
    }

    /**
     * Inflates without a parent and without attaching, so the caller has to place the returned
     * root view itself.
     */
    public static ProfileItemsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
   public static final int NO_DIRTY_FLAGS = 0;
   public final View divider;
   public final ConstraintLayout layoutBottom;
   public final ConstraintLayout layoutTop;
   /**
    * These variables start as null and are plain fields with no change notification of their own.
    */
   public ObservableInt observedCount;
   public NotificationViewModel selectedItem;
   public final ProfileItem profileItem1;
   public final ProfileItem profileItem10;
   public final ProfileItem profileItem11;
   public final ProfileItem profileItem12;
   public final ProfileItem profileItem13;
   public final ProfileItem profileItem14;
   public final ProfileItem profileItem15;
   public final ProfileItem profileItem2;
   public final ProfileItem profileItem3;
   public final ProfileItem profileItem4;
   public final ProfileItem profileItem5;
   public final ProfileItem profileItem6;
   public final ProfileItem profileItem7;
   public final ProfileItem profileItem8;
   public final ProfileItem profileItem9;
   public ProfileUser user;

   /**
    * Arguments follow layout order, not field order: divider comes after profileItem4, layoutTop
    * after profileItem8 and layoutBottom after profileItem9. A subclass must pass them in exactly
    * this sequence.
    */
   public ProfileItemsBinding(DataBindingComponent component, View root, ProfileItem profileItem1, ProfileItem profileItem2, ProfileItem profileItem3, ProfileItem profileItem4, View divider, ProfileItem profileItem5, ProfileItem profileItem6, ProfileItem profileItem7, ProfileItem profileItem8, ConstraintLayout layoutTop, ProfileItem profileItem9, ConstraintLayout layoutBottom, ProfileItem profileItem10, ProfileItem profileItem11, ProfileItem profileItem12, ProfileItem profileItem13, ProfileItem profileItem14, ProfileItem profileItem15) {
      // Reserves 5 local observer slots for the concrete binding's registrations.
      super(component, root, 5);
      this.profileItem1 = profileItem1;
      this.profileItem2 = profileItem2;
      this.profileItem3 = profileItem3;
      this.profileItem4 = profileItem4;
      this.divider = divider;
      this.profileItem5 = profileItem5;
      this.profileItem6 = profileItem6;
      this.profileItem7 = profileItem7;
      this.profileItem8 = profileItem8;
      this.layoutTop = layoutTop;
      this.profileItem9 = profileItem9;
      this.layoutBottom = layoutBottom;
      this.profileItem10 = profileItem10;
      this.profileItem11 = profileItem11;
      this.profileItem12 = profileItem12;
      this.profileItem13 = profileItem13;
      this.profileItem14 = profileItem14;
      this.profileItem15 = profileItem15;
   }

   /**
    * Abstract, so the concrete binding decides how each new value is stored and rebound.
    */
   public abstract void setSelectedItem(NotificationViewModel selectedItem);

   public abstract void setCount(ObservableInt count);

   public abstract void setUser(ProfileUser user);
}
