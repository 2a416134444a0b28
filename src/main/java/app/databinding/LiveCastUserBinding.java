/*
 * Binds one cast user's tile in a live room. The avatar frame and image follow the bound user, the
 * mute icon and camera frame share one video-off visibility, and the inherited image view depends
 * on the host's role state and the user's role. The user object and the host's roleLive LiveData
 * are both observed; their callbacks, like the setters, only set bits in mDirtyFlags and request a
 * rebind. executeBindings snapshots and clears the bits, adds derived bits to its local copy
 * (0x40/0x80 for mute, 0x100/0x200 for role match) and updates only views whose masks are hit.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.lifecycle.LiveData;

import com.dormeren.app.ui.live.entity.LiveCastUser;

import cast.CastUserAdapters;
import app.live.room.LiveRoomViewModel;
import app.live3.RoleType;

public final class LiveCastUserBinding extends VideoHostItemBinding {
   public final FrameLayout avatarFrame;
   public final ImageFilterView avatarImage;
   public final FrameLayout cameraFrame;
   public final ImageFilterView muteIcon;
   /**
    * Bits: 1 user object, 2 roleLive value, 4 host, 8 and 0x10 two observed user fields, 0x20 full
    * invalidation; the -1 start is replaced by 0x20 in the constructor.
    */
   public long mDirtyFlags = -1L;

   public LiveCastUserBinding(View view) {
      // A null id map means every bound view carries a binding tag; slot 0 is the root and slot 5
      // the inherited image view.
      this(view, ViewDataBinding.mapBindings(null, view, 6, null, null));
   }

   private LiveCastUserBinding(View view, Object[] bindings) {
      super(null, view, (FrameLayout)bindings[0], (ImageFilterView)bindings[5]);
      this.frameLayout.setTag((Object)null);
      this.avatarFrame = (FrameLayout)bindings[1];
      this.avatarFrame.setTag((Object)null);
      this.muteIcon = (ImageFilterView)bindings[2];
      this.muteIcon.setTag((Object)null);
      this.cameraFrame = (FrameLayout)bindings[3];
      this.cameraFrame.setTag((Object)null);
      this.avatarImage = (ImageFilterView)bindings[4];
      this.avatarImage.setTag((Object)null);
      this.imageView.setTag((Object)null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      boolean handled = false;
      if(76 == variableId) {
         LiveCastUser liveCastUser = (LiveCastUser)variable;
         // Registering the user in slot 0 lets its field changes reach onFieldChange, replacing
         // whatever was registered in that slot before.
         this.updateRegistration(0, liveCastUser);
         this.liveCastUser = liveCastUser;
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         this.notifyPropertyChanged(76);
         this.requestRebind();
      } else {
         // Any id other than 76 or 87 returns false so the caller knows it was not consumed.
         if(87 != variableId) {
            return handled;
         }

         this.setHost((LiveRoomViewModel)variable);
      }

      return true;
   }

   @Override
   public final void setHost(LiveRoomViewModel liveRoomViewModel) {
      this.host = liveRoomViewModel;
      synchronized(this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(87);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      LiveCastUser user = this.liveCastUser;
      LiveRoomViewModel host = this.host;
      // 0x39 is user (1), the two user fields (8, 0x10) and invalidation (0x20): everything that
      // can change muteVideo.
      long userDirty = dirtyFlags & 0x39L;
      boolean muteVideo;
      String reachableAvatar;
      if(userDirty != 0L) {
         if(user != null) {
            muteVideo = user.muteVideo;
         } else {
            muteVideo = false;
         }

         // The derived bits exist only in the local copy: 0x80 records muted and 0x40 not muted,
         // so rtcOnline is read later only when it matters.
         if(userDirty != 0L) {
            if(muteVideo) {
               dirtyFlags |= 0x80L;
            } else {
               dirtyFlags |= 0x40L;
            }
         }

         // The avatar depends only on the user object itself, so 0x21 leaves out the per-field
         // bits 8 and 0x10.
         if((dirtyFlags & 0x21L) != 0L && user != null) {
            reachableAvatar = user.getReachableAvatar();
         } else {
            reachableAvatar = null;
         }
      } else {
         muteVideo = false;
         reachableAvatar = null;
      }

      // 0x27 covers user, roleLive value, host and invalidation; the user is included because the
      // visibility check below reads its role.
      long roleDirty = dirtyFlags & 0x27L;
      boolean videoOff = true;
      int targetRole;
      boolean roleMatches;
      if(roleDirty != 0L) {
         LiveData roleData;
         if(host != null) {
            roleData = host.roleLive;
         } else {
            roleData = null;
         }

         // Slot 1 follows the current host's roleLive; with no host the registration is cleared
         // and the role code falls back to 0.
         this.updateLiveDataRegistration(1, roleData);
         RoleType roleState;
         if(roleData != null) {
            roleState = (RoleType)roleData.getValue();
         } else {
            roleState = null;
         }

         // A null role state reads as code 0, which never equals 10, so the image stays hidden
         // until a role value arrives.
         int currentRole = roleState != null ? roleState.code : 0;
         targetRole = 10;
         if(currentRole == 10) {
            roleMatches = true;
         } else {
            roleMatches = false;
         }

         if(roleDirty != 0L) {
            if(roleMatches) {
               dirtyFlags |= 0x200L;
            } else {
               dirtyFlags |= 0x100L;
            }
         }
      } else {
         roleMatches = false;
         targetRole = 0;
      }

      // The image is shown only while the role state is 10 and the user's own role differs from it.
      boolean imageVisible;
      boolean offline;
      if((dirtyFlags & 0x240L) != 0L) {
         // Example: role state code 10 and user role 5 set 0x200 and 5 != 10, giving true; with
         // user role 10 the result is false.
         imageVisible = (dirtyFlags & 0x200L) != 0L && (user != null ? user.getRole() : 0) != targetRole;
         // rtcOnline is read only when not muted (0x40); a null user counts as offline.
         if((dirtyFlags & 0x40L) != 0L) {
            offline = !(user != null ? user.rtcOnline : false);
         } else {
            offline = false;
         }
      } else {
         imageVisible = false;
         offline = false;
      }

      // Video counts as off when it is muted or the user is not online in RTC.
      long videoDirty = 0x39L & dirtyFlags;
      if(videoDirty != 0L) {
         if(!muteVideo) {
            // videoOff starts true, so a muted user keeps it; otherwise it copies offline, e.g.
            // not muted with rtcOnline false gives true and rtcOnline true gives false.
            videoOff = offline;
         }
      } else {
         videoOff = false;
      }

      long imageDirty = dirtyFlags & 0x27L;
      // Forces false whenever the role did not match, whatever the 0x240 branch computed.
      if(imageDirty == 0L || !roleMatches) {
         imageVisible = false;
      }

      if((dirtyFlags & 0x21L) != 0L) {
         // Runs on a user object change or full invalidation; with a null user the avatar URL
         // passed on is null.
         CastUserAdapters.bindCastUser(this.avatarFrame, user, 0);
         BindingAdapters.loadImage(this.avatarImage, reachableAvatar, false, null, 0, 0.0F, null);
      }

      if(videoDirty != 0L) {
         // Both views receive the same flag, so they are always shown and hidden together.
         BindingAdapters.setVisible(this.muteIcon, videoOff);
         BindingAdapters.setVisible(this.cameraFrame, videoOff);
      }

      if(imageDirty != 0L) {
         BindingAdapters.setVisible(this.imageView, imageVisible);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // 0x20 is in every mask executeBindings checks, so the next pass writes all views.
         this.mDirtyFlags = 32L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      if(localFieldId != 0) {
         // Slot 1 is the roleLive LiveData; a value change (fieldId 0) sets bit 2.
         if(localFieldId != 1) {
            return false;
         }

         LiveData roleData = (LiveData)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 2L;
               changed = true;
            }
         }

         return changed;
      }

      LiveCastUser user = (LiveCastUser)object;
      // For the user, fieldId 0 marks the whole object, while 97 and 127 set bits 8 and 0x10,
      // which only the 0x39 video mask reads; any other field returns false.
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }
      } else if(fieldId == 97) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
         }
      } else {
         if(fieldId != 127) {
            return changed;
         }

         synchronized(this) {
            this.mDirtyFlags |= 0x10L;
         }
      }

      return true;
   }
}
