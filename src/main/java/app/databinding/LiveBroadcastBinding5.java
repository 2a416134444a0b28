/*
 * Binds a live broadcast screen to a Broadcast and a LiveRoomViewModel. It shows the host slot's
 * name, avatar, role, speaking and mute state, the current user's mic and camera buttons, and the
 * background image, title and message list. Setters and observer callbacks only OR bits into
 * dirtyFlags and request a rebind; executeBindings later takes and clears those bits under the
 * lock, tests them against masks so it recomputes only the affected values, and writes those
 * values into the views. While recomputing it registers observers on the view model's LiveData,
 * the host slot field, the host and the current user, so their later changes return through
 * onFieldChange as further bits. Three click callbacks route taps to onSelected, which reads the
 * view models at tap time to toggle audio or video mute.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cast.CastUserAdapters;
import app.live.room.LiveRoomViewModel;
import app.live3.JoinedUiState;
import app.live3.RoomUiState;
import app.profile.ui.UserSession;

import app.callback.ClickCallback;
import app.ui.toggle.ClickHandler;

import com.dormeren.app.R;
import com.dormeren.app.ui.live.entity.Broadcast;
import com.dormeren.app.ui.live.entity.LiveCastUser;
import com.dormeren.app.ui.live.entity.SlotsHost;

import java.util.List;

public final class LiveBroadcastBinding5 extends LiveBroadcastBinding4 implements ClickHandler {

    /**
     * Maps the ids of views that carry no binding expression to their index in the mapped bindings
     * array, filling slots 16 to 24; slots 0 to 15 come from the views' binding tags.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Bits 0 to 15 record pending changes, and 0x8000 means rebind everything; higher bits are set
     * only on the local copy inside executeBindings to remember which way a condition went. It
     * starts fully set, but the constructor's invalidateAll replaces it with 0x8000.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.layout_top, 16);
        VIEW_IDS.put(R.id.liveState, 17);
        VIEW_IDS.put(R.id.live_duration, 18);
        VIEW_IDS.put(R.id.btn_end, 19);
        VIEW_IDS.put(R.id.countdownTimer, 20);
        VIEW_IDS.put(R.id.layout_button, 21);
        VIEW_IDS.put(R.id.iv_refresh, 22);
        VIEW_IDS.put(R.id.iv_message, 23);
        VIEW_IDS.put(R.id.newMsgBadge, 24);
    }

    public final AppCompatTextView userNameText;
    public final ImageFilterView speakingIcon;
    public final AppCompatImageView backgroundImage;
    public final FrameLayout muteVideoOverlay;
    public final ImageFilterView avatarImage4;
    public final AppCompatTextView roleText;
    public final ClickCallback avatarClickListener;
    public final ClickCallback videoClickListener;
    public final ClickCallback micClickListener;

    public LiveBroadcastBinding5(View root) {
        // Walks the view tree once and collects the 25 views into an array indexed as above.
        this(root, ViewDataBinding.mapBindings(null, root, 25, null, VIEW_IDS));
    }

    private LiveBroadcastBinding5(View root, Object[] bindings) {
        // The array positions cast here must follow the parent constructor's parameter order, or
        // views land in the wrong fields or the casts fail.
        super(null, root,
                (AppCompatButton) bindings[19],
                (AppCompatTextView) bindings[20],
                (ImageFilterView) bindings[15],
                (ImageFilterView) bindings[12],
                (FrameLayout) bindings[23],
                (ImageFilterView) bindings[14],
                (ImageFilterView) bindings[22],
                (CardView) bindings[4],
                (ConstraintLayout) bindings[16],
                (AppCompatTextView) bindings[18],
                (View) bindings[24],
                (View) bindings[2],
                (ImageFilterView) bindings[9],
                (RecyclerView) bindings[10],
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[3]);
        Flow layoutButton = (Flow) bindings[21];
        LinearLayout liveState = (LinearLayout) bindings[17];

        // Clearing the tags removes the binding markers the layout left on these views once they
        // are mapped.
        this.avatarImage.setTag(null);
        this.coverImage.setTag(null);
        this.shareImage.setTag(null);
        this.card.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.userNameText = (AppCompatTextView) bindings[11];
        this.userNameText.setTag(null);
        this.speakingIcon = (ImageFilterView) bindings[13];
        this.speakingIcon.setTag(null);
        this.backgroundImage = (AppCompatImageView) bindings[5];
        this.backgroundImage.setTag(null);
        this.muteVideoOverlay = (FrameLayout) bindings[6];
        this.muteVideoOverlay.setTag(null);
        this.avatarImage4 = (ImageFilterView) bindings[7];
        this.avatarImage4.setTag(null);
        this.roleText = (AppCompatTextView) bindings[8];
        this.roleText.setTag(null);
        this.bottomDivider.setTag(null);
        this.closeImage.setTag(null);
        this.messageList.setTag(null);
        this.countText.setTag(null);
        this.viewersText.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // The first arguments 1, 2 and 3 match the cases in onSelected: 1 toggles the host's
        // audio, 2 the current user's audio and 3 the current user's video.
        this.avatarClickListener = new ClickCallback(1, 1, this);
        this.videoClickListener = new ClickCallback(3, 1, this);
        this.micClickListener = new ClickCallback(2, 1, this);
        // Queues the first full bind.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Ids 5, 126 and 179 are this layout's variable ids; any other id returns false so the
        // caller knows the layout has no such variable.
        if (5 == variableId) {
            this.setBroadcast((Broadcast) value);
            return true;
        } else if (126 == variableId) {
            this.setChatInfo((LiveRoomViewModel) value);
            return true;
        } else if (179 == variableId) {
            this.setUserInfo((LiveRoomViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public final void setBroadcast(Broadcast broadcast) {
        // Listening on the Broadcast through slot 1 lets its later property changes reach
        // onFieldChange case 1; passing a new broadcast moves the listener off the old one.
        this.updateRegistration(1, broadcast);
        this.broadcast = broadcast;
        // The lock keeps this OR from racing with executeBindings, which reads and clears the
        // flags.
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(5);
        this.requestRebind();
    }

    @Override
    public final void setChatInfo(LiveRoomViewModel viewModel) {
        // No mask in executeBindings tests bit 64, because chatInfo is only read at tap time in
        // onSelected.
        this.chatInfo = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(126);
        this.requestRebind();
    }

    @Override
    public final void setUserInfo(LiveRoomViewModel viewModel) {
        // Only the reference is stored here; the view model's LiveData and fields are registered
        // during executeBindings, under bit 128, which every view-model mask includes.
        this.userInfo = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 128L;
        }
        this.notifyPropertyChanged(179);
        this.requestRebind();
    }

    @Override
    public final void onSelected(int sourceId) {
        // Each case does nothing when a view model it needs is null, so a tap before the variables
        // are set is ignored.
        switch (sourceId) {
            case 1:
                LiveRoomViewModel vm = this.userInfo;
                LiveRoomViewModel chat = this.chatInfo;
                // Case 1 needs both view models: the host's guid comes from userInfo's hostSlot,
                // but the toggle runs on chatInfo; a missing slot or host also ends the tap.
                if (chat != null && vm != null) {
                    ObservableField slot = vm.hostSlot;
                    if (slot != null) {
                        SlotsHost host = (SlotsHost) slot.get();
                        if (host != null) {
                            chat.toggleMuteAudio(host.getGuid());
                        }
                    }
                }
                break;
            case 2:
                LiveRoomViewModel chatAudio = this.chatInfo;
                if (chatAudio != null) {
                    // Cases 2 and 3 act on the signed-in user's guid, not the host's.
                    chatAudio.toggleMuteAudio(UserSession.INSTANCE.getUserGuid());
                }
                break;
            case 3:
                LiveRoomViewModel chatVideo = this.chatInfo;
                if (chatVideo != null) {
                    chatVideo.toggleMuteVideo(UserSession.INSTANCE.getUserGuid());
                }
                break;
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        String name = null;
        String title = null;
        String bg = null;
        SlotsHost host = null;
        int videoTint = 0;
        int videoBgColor = 0;
        Drawable videoIcon = null;
        boolean isMuteVideo = false;
        boolean hostSpeaking = false;
        int audioTint = 0;
        int audioBgColor = 0;
        String avatar = null;
        Drawable audioIcon = null;
        boolean online = false;
        boolean showVideoMute = false;
        Drawable micIcon = null;
        boolean isMsg = false;
        int slotSize = 0;
        String role = null;
        boolean hasAvatar = false;
        boolean isCreator = false;
        // Taking and clearing the flags in one locked step means changes that arrive during this
        // pass set fresh bits and cause another pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Broadcast bc = this.broadcast;
        LiveRoomViewModel vm = this.userInfo;

        // 0x8102 covers invalidate, a new broadcast and broadcast field 165; the background
        // reloads only on 0x8002, so a field-165 change updates only the title text.
        if ((dirty & 0x8102L) != 0L) {
            if (bc != null) title = bc.title;
            if ((dirty & 0x8002L) != 0L && bc != null) bg = bc.getBg();
        }

        // 0x8094 covers invalidate, a new userInfo, a new hostSlot value and any change to the
        // host object. The result sets branch bit 0x80000000 when isHost is true and 0x40000000
        // otherwise, and the first is required later before the ids are compared for the close
        // button.
        if ((dirty & 0x8094L) != 0L) {
            online = vm != null ? vm.isHost() : false;
            if ((dirty & 0x8094L) != 0L) {
                dirty = online ? dirty | 0x80000000L : dirty | 0x40000000L;
            }
        }

        if ((dirty & 0x80a0L) != 0L) {
            // Registering at slot 5 makes later liveStateLive values set bit 32; with no view
            // model the registration is cleared and isMsg stays false.
            LiveData<?> liveState = vm != null ? vm.liveStateLive : null;
            updateLiveDataRegistration(5, liveState);
            RoomUiState state = liveState != null ? (RoomUiState) liveState.getValue() : null;
            // Only a JoinedUiState shows bottomDivider and viewersText.
            isMsg = state instanceof JoinedUiState;
        }

        if ((dirty & 0xe088L) != 0L) {
            LiveCastUser me = vm != null ? vm.myself : null;
            // The current user is observed at slot 3: field 96 sets bit 8192 and drives the audio
            // branch, and field 97 sets bit 16384 and drives the video branch, so each change
            // refreshes only its own button.
            updateRegistration(3, me);

            if ((dirty & 0xa088L) != 0L) {
                boolean mute = me != null ? me.muteAudio : false;
                if ((dirty & 0xa088L) != 0L) dirty = mute ? dirty | 0xA000000L : dirty | 0x5000000L;
                // Example: when muted, the mic button gets a white background, the mic-off icon
                // and a green tint; unmuted, it gets a green background, the outline icon and a
                // white tint, so the tint always contrasts with the background.
                audioBgColor = ViewDataBinding.getColorFromResource(this.shareImage, mute ? R.color.c_white : R.color.c_green_2);
                audioIcon = mute ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.shareImage.getContext(), R.drawable.ic_mic_off) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.shareImage.getContext(), R.drawable.ic_mic_outline);
                if ((dirty & 0xa088L) != 0L) dirty = mute ? dirty | 0x40000L : dirty | 0x80000L;
                audioTint = !mute ? ViewDataBinding.getColorFromResource(this.shareImage, R.color.c_white) : ViewDataBinding.getColorFromResource(this.shareImage, R.color.c_green_2);
            }

            if ((dirty & 0xc088L) != 0L) {
                boolean camOff = me != null ? me.muteVideo : false;
                if ((dirty & 0xc088L) != 0L) dirty = camOff ? dirty | 0x20200000L : dirty | 0x10100000L;
                // The camera button on avatarImage follows the same scheme: camOff gives a white
                // background, the camera-off icon and a green tint, otherwise a green background,
                // the camera icon and a white tint.
                videoBgColor = ViewDataBinding.getColorFromResource(this.avatarImage, camOff ? R.color.c_white : R.color.c_green_2);
                videoIcon = camOff ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.ic_video_camera_off_outline) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.ic_video_camera);
                if ((dirty & 0xc088L) != 0L) dirty = camOff ? dirty | 0x10000L : dirty | 0x20000L;
                videoTint = !camOff ? ViewDataBinding.getColorFromResource(this.avatarImage, R.color.c_white) : ViewDataBinding.getColorFromResource(this.avatarImage, R.color.c_green_2);
            }
        }

        if ((dirty & 0x9e94L) != 0L) {
            ObservableField slot = vm != null ? vm.hostSlot : null;
            // There are two registrations. Slot 4 watches the hostSlot field, so putting a
            // different host in it sets bit 16. Slot 2 watches that host itself, so its property
            // changes set bit 4 and bits 512 to 4096. Registering again on each pass moves the
            // listener to whichever host is current.
            updateRegistration(4, slot);
            host = slot != null ? (SlotsHost) slot.get() : null;
            updateRegistration(2, host);

            if ((dirty & 0x8894L) != 0L) {
                boolean hostMute = host != null ? host.muteAudio : false;
                if ((dirty & 0x8894L) != 0L) dirty = hostMute ? dirty | 0x800000L : dirty | 0x400000L;
                // The red mic-off icon marks a muted host; a null host counts as unmuted.
                micIcon = hostMute ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.coverImage.getContext(), R.drawable.ic_mic_off_red) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.coverImage.getContext(), R.drawable.ic_mic_outline);
            }

            if ((dirty & 0x9094L) != 0L) {
                // 0x1000 is host field 72, so a change in speaking only touches speakingIcon.
                hostSpeaking = host != null && host.inSpeaking;
            }

            if ((dirty & 0x8094L) != 0L) {
                int role1 = 0;
                boolean isHealer = false;
                if (host != null) {
                    role1 = host.getRole();
                    avatar = host.getReachableAvatar();
                    name = host.username;
                }
                hasAvatar = host != null;
                // Example: role 10 shows the healer string and any other role shows the patner
                // string; with no host, role1 stays 0, but roleText is hidden because hasAvatar is
                // false.
                isHealer = role1 == 10;
                if ((dirty & 0x8094L) != 0L) dirty = isHealer ? dirty | 0x200000000L : dirty | 0x100000000L;
                role = isHealer ? this.roleText.getResources().getString(R.string.healer) : this.roleText.getResources().getString(R.string.patner);
            }

            if ((dirty & 0x8694L) != 0L) {
                // 0x8694 adds host fields 97 and 127. When video is not muted, branch bit
                // 0x400000000 is set, and only that bit enables the rtcOnline check below.
                isMuteVideo = host != null && host.muteVideo;
                if ((dirty & 0x8694L) != 0L) dirty = isMuteVideo ? dirty | 0x800000000L : dirty | 0x400000000L;
            }
        }

        if ((dirty & 0x8081L) != 0L) {
            LiveData<?> slots = vm != null ? vm.slotsLive : null;
            updateLiveDataRegistration(0, slots);
            List<?> list = slots != null ? (List<?>) slots.getValue() : null;
            // Example: a slot list of two entries gives slotSize 2 and shows messageList; an empty
            // or missing list gives 0 and hides it.
            slotSize = list != null ? list.size() : 0;
            isCreator = slotSize > 1;
        }

        if ((dirty & 0x400000000L) != 0L) {
            // Example: a host with video on but rtcOnline false still gets the overlay; a null
            // host counts as offline.
            showVideoMute = !(host != null ? host.rtcOnline : false);
        }

        boolean showClose = false;
        if ((dirty & 0x80000000L) != 0L) {
            int myId = UserSession.INSTANCE.getUserId();
            // With no host, hostId becomes 0 and is compared with the session id as it stands.
            int hostId = host != null ? host.id : 0;
            showClose = hostId != myId;
        }
        // The close image shows only when this pass covers the host masks, vm.isHost() is true and
        // the slot's host id differs from the signed-in user's id, for example host id 7 and user
        // id 3.
        if ((dirty & 0x8094L) == 0L || !online) showClose = false;

        boolean showVideoOverlay = false;
        if ((dirty & 0x8694L) != 0L) {
            // The overlay shows when the host has muted video, or otherwise when the host is not
            // rtc-online.
            showVideoOverlay = isMuteVideo ? true : showVideoMute;
        }

        if ((dirty & 0xc088L) != 0L) {
            this.avatarImage.setBackground(new ColorDrawable(videoBgColor));
            this.avatarImage.setImageDrawable(videoIcon);
            // Image tint lists exist only from API 21, so older devices keep the drawable's own
            // colours.
            if (21 <= ViewDataBinding.getBuildSdkInt()) {
                this.avatarImage.setImageTintList(ColorStateList.valueOf(videoTint));
            }
        }

        // The click listeners never change, so they are attached only on a full invalidation:
        // avatarImage toggles video, coverImage toggles the host's audio and shareImage toggles
        // the user's audio.
        if ((dirty & 0x8000L) != 0L) {
            BindingAdapters.setOnClick(this.avatarImage, videoClickListener);
            BindingAdapters.setOnClick(this.coverImage, avatarClickListener);
            BindingAdapters.setOnClick(this.shareImage, micClickListener);
        }

        if ((dirty & 0x8894L) != 0L) {
            this.coverImage.setImageDrawable(micIcon);
        }

        if ((dirty & 0xa088L) != 0L) {
            this.shareImage.setBackground(new ColorDrawable(audioBgColor));
            this.shareImage.setImageDrawable(audioIcon);
            if (21 <= ViewDataBinding.getBuildSdkInt()) {
                this.shareImage.setImageTintList(ColorStateList.valueOf(audioTint));
            }
        }

        // All host-derived views are written together, under the same mask that computed name,
        // avatar, role and showClose.
        if ((dirty & 0x8094L) != 0L) {
            CastUserAdapters.bindCastUser(this.card, host, 1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, name);
            BindingAdapters.loadImage(this.avatarImage4, avatar, false, null, 0, 0.0F, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roleText, role);
            BindingAdapters.setVisible(this.roleText, hasAvatar);
            BindingAdapters.setVisible(this.closeImage, showClose);
        }

        if ((dirty & 0x9094L) != 0L) {
            BindingAdapters.setVisible(this.speakingIcon, hostSpeaking);
        }

        if ((dirty & 0x8002L) != 0L) {
            // Reloads the background only when the broadcast object itself changed or on a full
            // invalidation.
            BindingAdapters.loadImage(this.backgroundImage, bg, false, null, 0, 0.0F, null);
        }

        if ((dirty & 0x8694L) != 0L) {
            BindingAdapters.setVisible(this.muteVideoOverlay, showVideoOverlay);
        }

        if ((dirty & 0x80a0L) != 0L) {
            BindingAdapters.setVisible(this.bottomDivider, isMsg);
            BindingAdapters.setVisible(this.viewersText, isMsg);
        }

        if ((dirty & 0x8081L) != 0L) {
            BindingAdapters.setVisible(this.messageList, isCreator);
        }

        if ((dirty & 0x8102L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change bit is waiting for executeBindings.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only 0x8000 is set; every mask tested against incoming changes includes it, so the
            // next pass recomputes and rewrites every view.
            this.dirtyFlags = 32768L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object observable, int fieldId) {
        boolean handled = false;
        switch (index) {
            case 0:
                MutableLiveData<?> slots = (MutableLiveData<?>) observable;
                // A new slotsLive value sets bit 1, which only the message-list mask reads.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    handled = true;
                }
                return handled;
            case 1:
                Broadcast bc = (Broadcast) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                } else if (fieldId == 165) {
                    synchronized (this) {
                        this.dirtyFlags |= 256L;
                    }
                    return true;
                }
                return false;
            case 2:
                SlotsHost hostSlot = (SlotsHost) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                    return true;
                } else if (fieldId == 97) {
                    synchronized (this) {
                        this.dirtyFlags |= 512L;
                    }
                    return true;
                } else if (fieldId == 127) {
                    synchronized (this) {
                        this.dirtyFlags |= 1024L;
                    }
                    return true;
                } else if (fieldId == 96) {
                    synchronized (this) {
                        this.dirtyFlags |= 2048L;
                    }
                    return true;
                } else if (fieldId == 72) {
                    synchronized (this) {
                        this.dirtyFlags |= 4096L;
                    }
                    return true;
                }
                return false;
            case 3:
                SlotsHost hostUser = (SlotsHost) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }
                    return true;
                } else if (fieldId == 96) {
                    synchronized (this) {
                        this.dirtyFlags |= 8192L;
                    }
                    return true;
                } else if (fieldId == 97) {
                    synchronized (this) {
                        this.dirtyFlags |= 16384L;
                    }
                    return true;
                }
                return false;
            case 4:
                ObservableField hostSlotField = (ObservableField) observable;
                // A new host put in hostSlot sets bit 16, which every host mask includes.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16L;
                    }
                    handled = true;
                }
                return handled;
            case 5:
                MutableLiveData<?> state = (MutableLiveData<?>) observable;
                // A new liveStateLive value sets bit 32 for the divider and the viewers text.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 32L;
                    }
                    handled = true;
                }
                return handled;
            default:
                return false;
        }
    }

}
