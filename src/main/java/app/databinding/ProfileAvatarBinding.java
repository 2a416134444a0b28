/*
 * Shows the avatar of the user held in UserSession.userLiveData rather than one passed in as a
 * layout variable. Each bind pass re-registers the LiveData in slot 1 and the current user object
 * in slot 0. A new LiveData value or a change inside the user marks the binding dirty, and the
 * next pass reloads the avatar URL into the image.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dormeren.app.R;
import com.dormeren.app.entities.BaseUser;
import com.dormeren.app.ui.profile.entity.ProfileUser;

import app.profile.ui.UserSession;

public final class ProfileAvatarBinding extends ImageFilterBinding {
   public static final SparseIntArray viewIdMap;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewIdMap = ids;
      // Only the add badge comes from the id map, and it is kept in no field. Slot 1, the avatar,
      // is found through its binding tag.
      ids.put(R.id.add_post, 2);
   }

   public ProfileAvatarBinding(DataBindingComponent component, View root, ImageFilterView avatarView) {
      super(component, root, avatarView);
   }

   /** The story row's own entry (item_community_user_me): the root (0), the avatar (1) and the add badge (2). */
   public ProfileAvatarBinding(View root) {
      this(root, mapBindings(null, root, 3, null, viewIdMap));
   }

   private ProfileAvatarBinding(View root, Object[] views) {
      super(null, root, (ImageFilterView) views[1]);
      ((View) views[0]).setTag(null);
      this.imageFilter.setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      // 7 covers bit 1 (user object changed), bit 2 (LiveData value changed) and bit 4 (full
      // invalidate).
      long changed = flags & 7L;
      String avatarUrl = null;
      if (changed != 0L) {
         LiveData userData = UserSession.userLiveData;
         // Registering on every pass follows whichever user the LiveData holds now. LiveData
         // updates only arrive once the binding has a lifecycle owner.
         this.updateLiveDataRegistration(1, userData);
         BaseUser user;
         if (userData != null) {
            user = (ProfileUser) userData.getValue();
         } else {
            user = null;
         }
         this.updateRegistration(0, user);
         // With no LiveData or no user, avatarUrl stays null and loadImage receives null.
         if (user != null) {
            avatarUrl = user.getReachableAvatar();
         }
      }
      if (changed != 0L) {
         BindingAdapters.loadImage(this.imageFilter, avatarUrl, false, null, 0, 0.0F, null);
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
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
      boolean handled = false;
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            return false;
         }
         MutableLiveData userData = (MutableLiveData) observable;
         if (fieldId == 0) {
            synchronized (this) {
               this.dirtyFlags |= 2L;
               handled = true;
            }
         }
         return handled;
      }
      ProfileUser user = (ProfileUser) observable;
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
      // Every variable id is reported as used, though the layout binds nothing through variables.
      return true;
   }
}
