/*
 * Binds the live-room header and control views to the room view model, the caller's own
 * LiveCastUser, the role LiveData, the online count and the mic request list. Setters and
 * observable callbacks each OR a bit into mDirtyFlags and request a rebind. executeBindings then
 * reads and clears the bits and recomputes only the views whose inputs are marked. The role
 * decides which controls show, the user's mute state picks the camera and mic icons, and clicks on
 * those icons come back through onSelected to toggle the current user's audio or video.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dormeren.app.R;
import com.dormeren.app.ui.live.audioLive.entity.RtmEventMicRequests;
import com.dormeren.app.ui.live.entity.LiveCastUser;
import com.dormeren.app.ui.live.entity.RoomUpdate;
import com.dormeren.app.ui.live.entity.SlotsHost;
import com.dormeren.app.widgets.ChatRoomRecyclerView;

import app.callback.ClickCallback;
import app.ui.toggle.ClickHandler;
import uh.LiveChatViewModel;
import app.live.room.LiveRoomViewModel;
import app.live3.AudienceRole;
import app.live3.HostRole;
import app.live3.RoleType;
import app.profile.ui.UserSession;

import java.util.List;

public final class LiveRoomBinding4 extends LiveRoomBinding3 implements ClickHandler {
    public final AppCompatTextView micRequestCountText;

    /**
     * Created with first argument 1, matching control 1 in onSelected, which toggles audio. It is
     * attached to secondAvatar, which shows the mic icon.
     */
    public final ClickCallback micAcceptListener;

    /**
     * Created with first argument 2, matching control 2 in onSelected, which toggles video. It is
     * attached to avatarView, which shows the camera icon.
     */
    public final ClickCallback micRejectListener;

    /**
     * Pending-work bits, guarded by this object's monitor: 2 online count, 4 role LiveData, 8 own
     * user, 16 room update, 32 room settings, 64 viewer, 256 mic requests, 512 and 1024 for fields
     * 96 and 97 of the own user, 2048 full refresh. Bits from 4096 upward are written only during
     * a bind, to record which branch was taken.
     */
    public long mDirtyFlags;
    /**
     * Id-mapped views that mapBindings places at indexes 9 and 10 of its 11-entry array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.chat_list, 9);
        sViewsWithIds.put(R.id.layout_op, 10);
    }

    public LiveRoomBinding4(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 11, null, sViewsWithIds));
    }

    private LiveRoomBinding4(View root, Object[] data) {
        // The indexes must match the order in which mapBindings filled the array. data[4] is not
        // passed up; it is stored in micRequestCountText below.
        super(null, root, (AppCompatImageView) data[8], (AppCompatTextView) data[2],
                (ChatRoomRecyclerView) data[9], (ImageFilterView) data[6], (ImageFilterView) data[5],
                (ConstraintLayout) data[0], (AppCompatTextView) data[1], (FrameLayout) data[3],
                (ImageFilterView) data[7]);

        mDirtyFlags = -1;

        coverImage.setTag(null);
        titleText.setTag(null);
        avatarView.setTag(null);
        secondAvatar.setTag(null);
        rootLayout.setTag(null);
        micRequestCountText = (AppCompatTextView) data[4];
        micRequestCountText.setTag(null);
        countText.setTag(null);
        giftContainer.setTag(null);
        hostAvatar.setTag(null);
        setRootTag(root);

        // The listeners are built once here. executeBindings attaches them only on a full refresh
        // because they never change.
        micAcceptListener = new ClickCallback(1, 1, this);
        micRejectListener = new ClickCallback(2, 1, this);

        // Replaces the -1 set above with the full-refresh bit 2048 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under one lock keeps a change that arrives mid-bind for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        RoomUpdate roomUpdate = this.roomUpdate;
        ObservableInt onlineCount = this.onlineCount;
        LiveRoomViewModel viewer = this.viewer;
        RtmEventMicRequests micRequests = this.micRequests;

        boolean barrageEnabled = true;
        boolean countTextVisible;
        String countString;
        // 0x802 means online count or full refresh. A null ObservableInt counts as 0, which gives
        // the count text visibility false. The count is formatted through the more_mensagens
        // string resource.
        if ((dirtyFlags & 0x802L) != 0L) {
            int size;
            if (onlineCount != null) {
                size = onlineCount.get();
            } else {
                size = 0;
            }
            countTextVisible = size > 0;
            countString = countText.getResources().getString(R.string.more_mensagens, Integer.valueOf(size));
        } else {
            countString = null;
            countTextVisible = false;
        }

        boolean isHighRole;
        boolean audienceRole;
        boolean notAudienceRole;
        Drawable video;
        Drawable audio;
        boolean notHighRole;
        // 0xe5c combines every input feeding the role and own-user steps: role, own user, room
        // update, viewer, fields 96 and 97, and the full refresh.
        if ((dirtyFlags & 0xe5cL) != 0L) {
            long roleFlags = dirtyFlags & 0x854L;
            if (roleFlags != 0L) {
                LiveData liveData;
                if (viewer != null) {
                    liveData = viewer.roleLive;
                } else {
                    liveData = null;
                }
                // Re-registering slot 2 on each bind moves the observer to the current viewer's
                // roleLive, so a viewer replaced through setViewer is followed. LiveData is only
                // observed while a lifecycle owner is set on the binding.
                updateLiveDataRegistration(2, liveData);

                RoleType roleType;
                if (liveData != null) {
                    roleType = (RoleType) liveData.getValue();
                } else {
                    roleType = null;
                }

                // Host is tested with instanceof, so a null value or any other RoleType counts as
                // not host.
                isHighRole = roleType instanceof HostRole;

                if (roleFlags != 0L) {
                    if (isHighRole) {
                        // The outcome is written back as 0x8000 or 0x4000. Only 0x4000 (not host)
                        // is tested later, to gate the barrage check.
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                long roleVisibilityFlags = dirtyFlags & 0x844L;
                if (roleVisibilityFlags != 0L) {
                    notHighRole = !isHighRole;
                } else {
                    notHighRole = false;
                }

                if (roleVisibilityFlags != 0L) {
                    audienceRole = roleType instanceof AudienceRole;
                    if (roleVisibilityFlags != 0L) {
                        dirtyFlags |= audienceRole ? 131072L : 65536L;
                    }
                    notAudienceRole = !audienceRole;
                } else {
                    notAudienceRole = false;
                    audienceRole = false;
                }
            } else {
                notAudienceRole = false;
                audienceRole = false;
                isHighRole = false;
                notHighRole = false;
            }

            if ((dirtyFlags & 0xe48L) != 0L) {
                LiveCastUser liveCastUser;
                if (viewer != null) {
                    liveCastUser = viewer.myself;
                } else {
                    liveCastUser = null;
                }
                // Slot 3 follows the viewer's myself object. Its field 96 and 97 changes set bits
                // 512 and 1024, which fall only in the audio mask 0xa48 and only in the video mask
                // 0xc48 respectively, so each change redraws just its own icon.
                updateRegistration(3, liveCastUser);

                long videoFlags = dirtyFlags & 0xc48L;
                if (videoFlags != 0L) {
                    boolean muteVideo;
                    if (liveCastUser != null) {
                        // A missing user counts as unmuted, which gives the plain camera icon; the
                        // mic branch below does the same.
                        muteVideo = liveCastUser.muteVideo;
                    } else {
                        muteVideo = false;
                    }

                    if (videoFlags != 0L) {
                        dirtyFlags |= muteVideo ? 524288L : 262144L;
                    }
                    video = androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarView.getContext(),
                            muteVideo ? R.drawable.ic_video_camera_off_outline : R.drawable.ic_video_camera);
                } else {
                    video = null;
                }

                long audioFlags = dirtyFlags & 0xa48L;
                if (audioFlags != 0L) {
                    boolean muteAudio;
                    if (liveCastUser != null) {
                        muteAudio = liveCastUser.muteAudio;
                    } else {
                        muteAudio = false;
                    }
                    if (audioFlags != 0L) {
                        dirtyFlags |= muteAudio ? 8192L : 4096L;
                    }
                    Context context;
                    int iconRes;
                    if (muteAudio) {
                        context = secondAvatar.getContext();
                        iconRes = R.drawable.ic_mic_off;
                    } else {
                        context = secondAvatar.getContext();
                        iconRes = R.drawable.ic_mic_outline;
                    }
                    audio = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, iconRes);
                } else {
                    audio = null;
                }
            } else {
                audio = null;
                video = null;
            }

        } else {
            audio = null;
            video = null;
            notHighRole = false;
            notAudienceRole = false;
            audienceRole = false;
            isHighRole = false;
        }

        // 0x900 means mic requests or full refresh. A null holder or list gives size 0, shown as
        // "0" with visibility false.
        long micRequestFlags = dirtyFlags & 0x900L;
        boolean micRequestCountVisibility;
        String micRequestCount;
        if (micRequestFlags != 0L) {
            List<LiveCastUser> micRequestList;
            if (micRequests != null) {
                micRequestList = micRequests.getMicRequests();
            } else {
                micRequestList = null;
            }
            int size;
            if (micRequestList != null) {
                size = micRequestList.size();
            } else {
                size = 0;
            }
            micRequestCount = String.valueOf(size);
            micRequestCountVisibility = size > 0;
        } else {
            micRequestCountVisibility = false;
            micRequestCount = null;
        }

        // This is evaluated only for a non-host role (bit 0x4000). A null room update or barrage
        // model unboxes to 0 and so counts as off.
        boolean liveLayoutVisibility = (dirtyFlags & 0x4000L) != 0L
                && ViewDataBinding.safeUnbox(roomUpdate != null ? roomUpdate.getBarrageModel() : null) == 1;

        long visibilityFlags = dirtyFlags & 0x844L;
        // True for a host or an audience role. False for any other role, or when no role input is
        // marked.
        boolean micRequestListVisibility = visibilityFlags != 0L ? audienceRole ? true : isHighRole : false;

        long barrageFlags = dirtyFlags & 0x854L;
        // Hosts keep the title enabled; other roles enable it only when the barrage model is 1.
        // For example, an audience member in a room whose barrage model is 0 gets a disabled
        // title.
        if (barrageFlags != 0L) {
            if (!isHighRole) {
                barrageEnabled = liveLayoutVisibility;
            }
        } else {
            barrageEnabled = false;
        }

        // For a HostRole, coverImage is hidden and the three avatars and giftContainer show. For
        // an AudienceRole, coverImage and giftContainer show and the avatars are hidden. For a
        // null role, coverImage and the avatars show but giftContainer is hidden.
        if (visibilityFlags != 0L) {
            BindingAdapters.setVisible(coverImage, notHighRole);
            BindingAdapters.setVisible(avatarView, notAudienceRole);
            BindingAdapters.setVisible(secondAvatar, notAudienceRole);
            BindingAdapters.setVisible(giftContainer, micRequestListVisibility);
            BindingAdapters.setVisible(hostAvatar, notAudienceRole);
        }

        if (barrageFlags != 0L) {
            titleText.setEnabled(barrageEnabled);
        }
        if ((dirtyFlags & 0xc48L) != 0L) {
            avatarView.setImageDrawable(video);
        }

        // Listeners are attached only on a full refresh (bit 2048) because they are final and need
        // binding once.
        if ((0x800L & dirtyFlags) != 0L) {
            BindingAdapters.setOnClick(avatarView, micRejectListener);
            BindingAdapters.setOnClick(secondAvatar, micAcceptListener);
        }

        if ((dirtyFlags & 0xa48L) != 0L) {
            secondAvatar.setImageDrawable(audio);
        }

        if (micRequestFlags != 0L) {
            BindingAdapters.setVisible(micRequestCountText, micRequestCountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(micRequestCountText, micRequestCount);
        }
        if ((dirtyFlags & 0x802L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(countText, countString);
            BindingAdapters.setVisible(countText, countTextVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites all pending bits with 2048 alone. Every input mask in executeBindings
            // includes that bit, so a full refresh redoes every view.
            mDirtyFlags = 2048;
        }
        requestRebind();
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int i) {
        // Dispatches by the slot a value was registered in: slot 1 comes from setOnlineCount,
        // slots 2 and 3 from executeBindings.
        switch (localFieldId) {
            case 0:
                return onFloatChange((ObservableFloat) object, i);
            case 1:
                return onOnlineCountChange((ObservableInt) object, i);
            case 2:
                return onRoleChange((LiveData) object, i);
            case 3:
                return onMyselfChange((SlotsHost) object, i);
            default:
                return false;
        }
    }

    private boolean onFloatChange(ObservableFloat observableFloat, int i) {
        boolean z = false;
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            z = true;
        }
        return z;
    }


    private boolean onOnlineCountChange(ObservableInt observableInt, int i) {
        boolean z = false;
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            z = true;
        }
        return z;
    }

    private boolean onRoleChange(LiveData actionHandler, int i) {
        boolean z = false;
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            z = true;
        }
        return z;
    }

    /**
     * Field id 0 is the all-properties notice and marks the whole user. Ids 96 and 97 mark only
     * the mic icon or only the camera icon.
     */
    private boolean onMyselfChange(SlotsHost slotsHost, int i) {
        boolean z = false;
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            z = true;
        } else if (i == 96) {
            synchronized (this) {
                mDirtyFlags |= 512;
            }
            z = true;
        } else if (i == 97) {
            synchronized (this) {
                mDirtyFlags |= 1024;
            }
            z = true;
        }
        return z;
    }


    @Override
    public final boolean setVariable(int fieldId, Object variable) {
        switch (fieldId) {
            case 11:
                LiveChatViewModel chatViewModel = (LiveChatViewModel) variable;
                return true;
            case 87:
                setViewer((LiveRoomViewModel) variable);
                return true;
            case 95:
                setMicRequests((RtmEventMicRequests) variable);
                return true;
            case 125:
                setRoomUpdate((RoomUpdate) variable);
                return true;
            case 126:
                setRoomSettings((LiveRoomViewModel) variable);
                return true;
            case 145:
                ObservableFloat observableFloat = (ObservableFloat) variable;
                return true;
            case 169:
                setOnlineCount((ObservableInt) variable);
                return true;
            default:
                return false;
        }
    }


    @Override
    public final void onSelected(int control) {
        LiveRoomViewModel roomSettings;
        String uuid;

        if (control == 1) {

            roomSettings = this.roomSettings;
            if (roomSettings != null) {
                uuid = UserSession.INSTANCE.getUserGuid();
                roomSettings.toggleMuteAudio(uuid);
            }
        } else if (control == 2) {

            roomSettings = this.roomSettings;
            if (roomSettings != null) {
                uuid = UserSession.INSTANCE.getUserGuid();
                roomSettings.toggleMuteVideo(uuid);
            }
        }
    }

    @Override
    public final void setViewer(LiveRoomViewModel viewer) {
        // Unlike setOnlineCount, this registers no observer. The viewer's LiveData and user are
        // registered during the next bind.
        this.viewer = viewer;
        synchronized (this) {
            mDirtyFlags |= 64;
        }
        notifyPropertyChanged(87);
        requestRebind();
    }

    @Override
    public final void setMicRequests(RtmEventMicRequests micRequests) {
        this.micRequests = micRequests;
        synchronized (this) {
            mDirtyFlags |= 256;
        }
        notifyPropertyChanged(95);
        requestRebind();
    }

    @Override
    public final void setRoomUpdate(RoomUpdate roomUpdate) {
        this.roomUpdate = roomUpdate;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(125);
        requestRebind();
    }

    @Override
    public final void setRoomSettings(LiveRoomViewModel roomSettings) {
        this.roomSettings = roomSettings;
        synchronized (this) {
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(126);
        requestRebind();
    }

    /**
     * Registers slot 1 before storing, so later set calls on the ObservableInt mark bit 2 and
     * redraw the count text.
     */
    @Override
    public final void setOnlineCount(ObservableInt onlineCount) {
        updateRegistration(1, onlineCount);
        this.onlineCount = onlineCount;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(169);
        requestRebind();
    }
}
