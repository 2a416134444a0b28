/*
 * Binds the live-room views to a room view model, a room update, an online counter and a
 * mic-request event, and sends mic and camera taps back to the room owner model. Setters store a
 * value, set its dirty bit and request a rebind, while observed LiveData, ObservableInt and
 * cast-user objects set bits through onFieldChange. executeBindings snapshots and clears the bits
 * under the lock. It then derives texts, drawables and visibilities only for groups whose mask
 * meets the snapshot, and applies them. Bit 4096, set by invalidateAll, marks a full pass and is
 * the only bit that attaches the two click listeners.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.callback.ClickCallback;
import app.base.Resource;
import app.ui.toggle.ClickHandler;
import uh.LiveChatViewModel;
import app.live.room.LiveRoomViewModel;
import app.live3.AudienceRole;
import app.live3.HostRole;
import app.live3.RoleType;
import app.profile.ui.UserSession;

import com.dormeren.app.R;
import com.dormeren.app.ui.live.audioLive.entity.RtmEventMicRequests;
import com.dormeren.app.ui.live.entity.Broadcast;
import com.dormeren.app.ui.live.entity.LiveCastUser;
import com.dormeren.app.ui.live.entity.RoomUpdate;
import com.dormeren.app.ui.live.entity.SimpleBroadcast;
import com.dormeren.app.ui.live.entity.SlotsHost;
import com.dormeren.app.ui.profile.entity.BaseUserInfo;
import com.dormeren.app.widgets.ChatRoomRecyclerView;

import java.util.List;

public final class LiveRoomBinding2 extends LiveRoomBindingBase implements ClickHandler {
   /**
    * Slots 11 to 13 of the 14-entry bindings array come from these ids, and mapBindings fills the
    * other slots from view tags.
    */
   public static final SparseIntArray viewIdToIndex;
   /**
    * Starts at all bits set so a pass that runs before invalidateAll() refreshes every view.
    */
   public long dirtyFlags = -1L;
   /**
    * Listener id 1 is attached to micAvatarView, and onSelected turns it into toggleMuteAudio.
    */
   public final ClickCallback primaryListener;
   /**
    * Listener id 2 is attached to avatarView, and onSelected turns it into toggleMuteVideo.
    */
   public final ClickCallback secondaryListener;
   /**
    * Shows the mic request count. It is held here instead of in the base class and comes from slot
    * 5.
    */
   public final AppCompatTextView unreadText;

   static {
      // view id -> index in the bindings array
      SparseIntArray ids = viewIdToIndex = new SparseIntArray();
      ids.put(R.id.chat_list, 11);
      ids.put(R.id.liveNotesLayout, 12);
      ids.put(R.id.layout_op, 13);
   }

   public LiveRoomBinding2(View root) {
      // Collects the 14 bound views from the inflated tree before the private constructor casts
      // them into fields.
      this(root, ViewDataBinding.mapBindings(null, root, 14, null, viewIdToIndex));
   }

   private LiveRoomBinding2(View root, Object[] bindings) {
      // The casts decide which slot lands in which base field, so this argument order must match
      // the base constructor. For example, slot 11 (chat_list) becomes the ChatRoomRecyclerView.
      super(null, root, (AppCompatTextView)bindings[1], (AppCompatImageView)bindings[10], (AppCompatTextView)bindings[3], (ChatRoomRecyclerView)bindings[11], (ImageFilterView)bindings[7], (ImageFilterView)bindings[6], (AppCompatImageView)bindings[9], (ConstraintLayout)bindings[0], (ComposeView)bindings[12], (AppCompatTextView)bindings[2], (FrameLayout)bindings[4], (ImageFilterView)bindings[8]);
      LinearLayout opLayout = (LinearLayout)bindings[13];
      this.titleText.setTag(null);
      this.coverImage.setTag(null);
      this.subtitleText.setTag(null);
      this.avatarView.setTag(null);
      this.micAvatarView.setTag(null);
      this.giftButton.setTag(null);
      this.rootLayout.setTag(null);
      this.unreadText = (AppCompatTextView)bindings[5];
      this.unreadText.setTag(null);
      this.countText.setTag(null);
      this.overlayContainer.setTag(null);
      this.hostAvatar.setTag(null);
      this.setRootTag(root);
      // The listeners are built before invalidateAll, so the first full pass has them ready to
      // attach.
      this.primaryListener = new ClickCallback(1, 1, this);
      this.secondaryListener = new ClickCallback(2, 1, this);
      // Replaces the initial -1 with 4096. Every mask in executeBindings contains 0x1000, so the
      // first pass still refreshes every group.
      this.invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Dispatches by variable id. Ids 125, 169, 126, 87 and 95 are the ids the matching setters
      // announce through notifyPropertyChanged, and any unlisted id returns false so the caller
      // knows it was not consumed.
      if(125 == variableId) {
         this.setRoomUpdate((RoomUpdate)variable);
      } else if(145 == variableId) {
         ObservableFloat floatValue = (ObservableFloat)variable;
      } else if(169 == variableId) {
         this.setOnlineCount((ObservableInt)variable);
      } else if(126 == variableId) {
         this.setRoomOwner((LiveRoomViewModel)variable);
      } else if(87 == variableId) {
         this.setRoomInfo((LiveRoomViewModel)variable);
      } else if(11 == variableId) {
         LiveChatViewModel chatViewModel = (LiveChatViewModel)variable;
      } else {
         if(95 != variableId) {
            return false;
         }

         this.setMicRequests((RtmEventMicRequests)variable);
      }

      return true;
   }

   @Override
   public void setRoomInfo(LiveRoomViewModel roomInfo) {
      this.roomInfo = roomInfo;
      synchronized(this) {
         this.dirtyFlags |= 128L;
      }

      this.notifyPropertyChanged(87);
      this.requestRebind();
   }

   @Override
   public void setMicRequests(RtmEventMicRequests micRequests) {
      this.micRequests = micRequests;
      synchronized(this) {
         this.dirtyFlags |= 512L;
      }

      this.notifyPropertyChanged(95);
      this.requestRebind();
   }

   @Override
   public void setRoomUpdate(RoomUpdate roomUpdate) {
      this.roomUpdate = roomUpdate;
      synchronized(this) {
         this.dirtyFlags |= 32L;
      }

      this.notifyPropertyChanged(125);
      this.requestRebind();
   }

   @Override
   public void setRoomOwner(LiveRoomViewModel roomOwner) {
      this.roomOwner = roomOwner;
      synchronized(this) {
         this.dirtyFlags |= 64L;
      }

      this.notifyPropertyChanged(126);
      this.requestRebind();
   }

   @Override
   public void setOnlineCount(ObservableInt onlineCount) {
      // Registering slot 2 makes later set() calls on the ObservableInt reach onFieldChange case 2
      // as bit 4. Passing a different instance moves the registration to it.
      this.updateRegistration(2, onlineCount);
      this.onlineCount = onlineCount;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(169);
      this.requestRebind();
   }

   @Override
   public void onSelected(int listenerId) {
      LiveRoomViewModel owner;
      if(listenerId != 1) {
         if(listenerId == 2) {
            owner = this.roomOwner;
            if(owner != null) {
               owner.toggleMuteVideo(UserSession.INSTANCE.getUserGuid());
            }
         }
      } else {
         owner = this.roomOwner;
         if(owner != null) {
            owner.toggleMuteAudio(UserSession.INSTANCE.getUserGuid());
         }
      }

   }

   @Override
   public void executeBindings() {
      // each bit of dirtyFlags marks a bound value that changed since the last pass
      long dirty;
      // Reading and clearing under one lock means a change that arrives during the pass sets fresh
      // bits for the next pass instead of being lost.
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      // Fields are copied to locals once, so the whole pass works on one set of values even if a
      // setter runs meanwhile.
      RoomUpdate roomUpdate = this.roomUpdate;
      ObservableInt onlineCount = this.onlineCount;
      LiveRoomViewModel roomInfo = this.roomInfo;
      RtmEventMicRequests micRequests = this.micRequests;
      boolean countVisible;
      String moreMessagesText;
      // Online count group. For example, a count of 3 makes countText visible with more_mensagens
      // formatted with 3, while a null ObservableInt counts as 0 and hides it.
      if((dirty & 0x1004L) != 0L) {
         int count;
         if(onlineCount != null) {
            count = onlineCount.get();
         } else {
            count = 0;
         }
         if(count > 0) {
            countVisible = true;
         } else {
            countVisible = false;
         }
         moreMessagesText = this.countText.getResources().getString(R.string.more_mensagens, Integer.valueOf(count));
      } else {
         countVisible = false;
         moreMessagesText = null;
      }
      boolean giftVisible;
      boolean isHostRole;
      boolean notHostRole;
      boolean isAudienceRole;
      boolean notAudienceRole;
      Drawable videoDrawable;
      Drawable micDrawable;
      boolean hostIsHealer;
      // 0x1cb9 joins every roomInfo-derived group (tip, role, cast user, host) plus roomUpdate, so
      // all nested blocks are skipped together when none of them changed.
      if((dirty & 0x1cb9L) != 0L) {
         if((dirty & 0x1081L) != 0L) {
            LiveData tipText;
            if(roomInfo != null) {
               tipText = roomInfo.screenTextLive;
            } else {
               tipText = null;
            }
            // Slot 0 now follows the current roomInfo's tip LiveData, or drops observation when
            // roomInfo is null. Its changes come back as bit 1.
            this.updateLiveDataRegistration(0, tipText);
            // The gift button shows only when the tip text is non-empty. A null LiveData or a null
            // value hides it.
            giftVisible = !TextUtils.isEmpty(tipText != null ? (String)tipText.getValue() : null);
         } else {
            giftVisible = false;
         }
         long roleDirty = dirty & 0x10a8L;
         if(roleDirty != 0L) {
            LiveData role;
            if(roomInfo != null) {
               role = roomInfo.roleLive;
            } else {
               role = null;
            }
            // Slot 3 follows the role LiveData, and its changes return as bit 8.
            this.updateLiveDataRegistration(3, role);
            RoleType roleValue;
            if(role != null) {
               roleValue = (RoleType)role.getValue();
            } else {
               roleValue = null;
            }
            // Any role that is not a HostRole, including null, counts as not host.
            isHostRole = roleValue instanceof HostRole;
            if(roleDirty != 0L) {
               if(isHostRole) {
                  // Bits 0x10000 and 0x8000 exist only in this local copy and record which branch
                  // was taken. 0x8000 later decides whether the barrage model is consulted.
                  dirty |= 0x10000L;
               } else {
                  dirty |= 0x8000L;
               }
            }
            long visibilityDirty = dirty & 0x1088L;
            // notHostRole and the audience flags are computed only when mask 0x1088 hit. A change
            // to roomUpdate alone leaves them false, and the views that use them are not touched
            // on that pass.
            notHostRole = visibilityDirty != 0L ? !isHostRole : false;
            if(visibilityDirty != 0L) {
               isAudienceRole = roleValue instanceof AudienceRole;
               if(visibilityDirty != 0L) {
                  dirty |= isAudienceRole ? 262144L : 131072L;
               }
               notAudienceRole = !isAudienceRole;
            } else {
               isAudienceRole = false;
               notAudienceRole = false;
            }
         } else {
            isAudienceRole = false;
            isHostRole = false;
            notAudienceRole = false;
            notHostRole = false;
         }
         if((dirty & 0x1c90L) != 0L) {
            LiveCastUser castUser;
            if(roomInfo != null) {
               castUser = roomInfo.myself;
            } else {
               castUser = null;
            }
            // Slot 4 follows the cast user. Field id 0 returns as bit 16, 96 as bit 1024 and 97 as
            // bit 2048.
            this.updateRegistration(4, castUser);
            // The video group mask 0x1890 includes bit 2048 (field 97) but not 1024. For example,
            // muteVideo true selects the camera-off icon, and false or a null cast user selects
            // the plain camera.
            long videoDirty = dirty & 0x1890L;
            if(videoDirty != 0L) {
               boolean muteVideo;
               if(castUser != null) {
                  muteVideo = castUser.muteVideo;
               } else {
                  muteVideo = false;
               }
               if(videoDirty != 0L) {
                  dirty |= muteVideo ? 1048576L : 524288L;
               }
               videoDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarView.getContext(), muteVideo ? R.drawable.ic_video_camera_off_outline : R.drawable.ic_video_camera);
            } else {
               videoDrawable = null;
            }
            // The audio group mask 0x1490 includes bit 1024 (field 96). muteAudio true selects
            // ic_mic_off, and anything else selects ic_mic_outline.
            long audioDirty = dirty & 0x1490L;
            if(audioDirty != 0L) {
               boolean muteAudio;
               if(castUser != null) {
                  muteAudio = castUser.muteAudio;
               } else {
                  muteAudio = false;
               }
               if(audioDirty != 0L) {
                  dirty |= muteAudio ? 16384L : 8192L;
               }
               micDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.micAvatarView.getContext(), muteAudio ? R.drawable.ic_mic_off : R.drawable.ic_mic_outline);
            } else {
               micDrawable = null;
            }
         } else {
            videoDrawable = null;
            micDrawable = null;
         }
         // Runs only for viewers who are not the host. currentBroadcastLive is read directly and
         // not registered here, so its own changes are picked up only on a roomInfo change or a
         // full pass.
         if((dirty & 0x1080L) != 0L && roomInfo != null && !roomInfo.isHost()) {
            Resource resource = (Resource)roomInfo.currentBroadcastLive.getValue();
            if(resource != null) {
               SimpleBroadcast broadcast = (Broadcast)resource.data;
               if(broadcast != null) {
                  BaseUserInfo host = broadcast.getHost();
                  // The title shows only when the broadcast host's getAsHealer() is 1. A missing
                  // resource, broadcast or host gives false.
                  if(host != null && host.getAsHealer() == 1) {
                     hostIsHealer = true;
                  } else {
                     hostIsHealer = false;
                  }
               } else {
                  hostIsHealer = false;
               }
            } else {
               hostIsHealer = false;
            }
         } else {
            hostIsHealer = false;
         }
      } else {
         videoDrawable = null;
         micDrawable = null;
         isAudienceRole = false;
         isHostRole = false;
         hostIsHealer = false;
         giftVisible = false;
         notAudienceRole = false;
         notHostRole = false;
      }
      // For example, a list of 2 requests gives the text "2" and shows unreadText. A null event or
      // list gives "0" and hides it.
      long micRequestsDirty = dirty & 0x1200L;
      boolean hasMicRequests;
      String micRequestCount;
      if(micRequestsDirty != 0L) {
         List<LiveCastUser> requestList;
         if(micRequests != null) {
            requestList = micRequests.getMicRequests();
         } else {
            requestList = null;
         }
         int size;
         if(requestList != null) {
            size = requestList.size();
         } else {
            size = 0;
         }
         micRequestCount = String.valueOf(size);
         hasMicRequests = size > 0;
      } else {
         hasMicRequests = false;
         micRequestCount = null;
      }
      boolean subtitleEnabled;
      // The barrage model counts only when this pass found a non-host role (local bit 0x8000).
      // safeUnbox turns a null value into 0, so a null roomUpdate leaves it false.
      if((dirty & 0x8000L) != 0L && ViewDataBinding.safeUnbox(roomUpdate != null ? roomUpdate.getBarrageModel() : null) == 1) {
         subtitleEnabled = true;
      } else {
         subtitleEnabled = false;
      }
      long visibilityDirty = dirty & 0x1088L;
      // The overlay is visible for host and audience roles, and hidden for any other role or a
      // null role.
      boolean overlayVisible = visibilityDirty != 0L ? isAudienceRole ? true : isHostRole : false;
      long subtitleDirty = dirty & 0x10a8L;
      // Net effect: subtitleText is enabled for the host, or for others when the barrage model is
      // 1. For example, an audience member with barrage 0 gets it disabled.
      if(subtitleDirty != 0L) {
         if(isHostRole) {
            subtitleEnabled = true;
         }
      } else {
         subtitleEnabled = false;
      }
      if((dirty & 0x1080L) != 0L) {
         BindingAdapters.setVisible(this.titleText, hostIsHealer);
      }
      // Host: coverImage is hidden and the avatar, mic and hostAvatar are shown. Audience: the
      // reverse.
      if(visibilityDirty != 0L) {
         BindingAdapters.setVisible(this.coverImage, notHostRole);
         BindingAdapters.setVisible(this.avatarView, notAudienceRole);
         BindingAdapters.setVisible(this.micAvatarView, notAudienceRole);
         BindingAdapters.setVisible(this.overlayContainer, overlayVisible);
         BindingAdapters.setVisible(this.hostAvatar, notAudienceRole);
      }
      if(subtitleDirty != 0L) {
         this.subtitleText.setEnabled(subtitleEnabled);
      }
      if((dirty & 0x1890L) != 0L) {
         this.avatarView.setImageDrawable(videoDrawable);
      }
      // The listeners never change after construction, so they are attached only on a full pass.
      if((0x1000L & dirty) != 0L) {
         BindingAdapters.setOnClick(this.avatarView, this.secondaryListener);
         BindingAdapters.setOnClick(this.micAvatarView, this.primaryListener);
      }
      if((dirty & 0x1490L) != 0L) {
         this.micAvatarView.setImageDrawable(micDrawable);
      }
      if((dirty & 0x1081L) != 0L) {
         BindingAdapters.setVisible(this.giftButton, giftVisible);
      }
      if(micRequestsDirty != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unreadText, micRequestCount);
         BindingAdapters.setVisible(this.unreadText, hasMicRequests);
      }
      if((dirty & 0x1004L) != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, moreMessagesText);
         BindingAdapters.setVisible(this.countText, countVisible);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 4096L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
      case 0: {
         LiveData tipData = (LiveData)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 1L;
            }

            return true;
         }
         break;
      }
      case 1: {
         ObservableFloat floatValue = (ObservableFloat)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 2L;
            }

            return true;
         }
         break;
      }
      case 2: {
         ObservableInt count = (ObservableInt)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 4L;
            }

            return true;
         }
         break;
      }
      case 3: {
         LiveData roleData = (LiveData)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 8L;
            }

            return true;
         }
         break;
      }
      case 4: {
         SlotsHost host = (SlotsHost)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 16L;
            }

            return true;
         } else if(fieldId == 96) {
            synchronized(this) {
               this.dirtyFlags |= 1024L;
            }

            return true;
         } else if(fieldId == 97) {
            synchronized(this) {
               this.dirtyFlags |= 2048L;
            }

            return true;
         }
      }
      }

      return false;
   }
}
