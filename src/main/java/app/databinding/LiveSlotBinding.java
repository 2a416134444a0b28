/*
 * Draws one small tile for a live-room slot: the user's name and avatar, a mic icon for audio
 * mute, a camera-off overlay, a speaking ring and icon, and an avatar image shown only to the
 * host. The slot object is registered as an observable, so changes to its muteVideo, rtcOnline,
 * inSpeaking and muteAudio properties each set their own dirty bit. The handler supplies whether
 * the local user is host. executeBindings masks the bits per view group and recomputes only what
 * changed. Bits: 0x1 slot, 0x2 handler, 0x4 muteVideo, 0x8 rtcOnline, 0x10 inSpeaking, 0x20
 * muteAudio, 0x40 full invalidate.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import cast.CastUserAdapters;
import app.live.room.LiveRoomViewModel;
import app.profile.ui.UserSession;
import com.dormeren.app.R;
import com.dormeren.app.ui.live.entity.SlotsHost;

public final class LiveSlotBinding extends ItemSmallLiveVideoBinding {

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x40 before
     * any binding runs.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout hostAvatarFrame;
    public final ImageFilterView avatarImage3;
    public final AppCompatTextView nameText;
    public final FrameLayout cameraFrame;
    public final View cameraOffIcon;
    public final ImageFilterView speakingIcon;
    public final View speakingRing;

    public LiveSlotBinding(View root) {
        // mapBindings fills a 10-slot array with this layout's bound views by index; no id-only
        // views are passed.
        this(root, ViewDataBinding.mapBindings(null, root, 10, null, null));
    }

    private LiveSlotBinding(View root, Object[] bindings) {
        // Indices 0, 7 and 9 go to the base class's views, and every bound view has its tag
        // cleared after it is stored.
        super(null, root, (ImageFilterView) bindings[7], (CardView) bindings[0], (ImageFilterView) bindings[9]);
        this.coverImage.setTag(null);
        this.cardView.setTag(null);
        this.hostAvatarFrame = (FrameLayout) bindings[1];
        this.hostAvatarFrame.setTag(null);
        this.cameraFrame = (FrameLayout) bindings[2];
        this.cameraFrame.setTag(null);
        this.avatarImage3 = (ImageFilterView) bindings[3];
        this.avatarImage3.setTag(null);
        this.cameraOffIcon = (View) bindings[4];
        this.cameraOffIcon.setTag(null);
        this.speakingRing = (View) bindings[5];
        this.speakingRing.setTag(null);
        this.nameText = (AppCompatTextView) bindings[6];
        this.nameText.setTag(null);
        this.speakingIcon = (ImageFilterView) bindings[8];
        this.speakingIcon.setTag(null);
        this.avatarImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        if (76 == variableId) {
            SlotsHost host = (SlotsHost) variable;
            // Registering the slot as local field 0 routes its property-change events to
            // onFieldChange and drops the registration on the previous slot.
            updateRegistration(0, host);
            slotsHost = host;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(76);
            requestRebind();
            handled = true;
        } else {
            if (87 == variableId) {
                setLiveHandler((LiveRoomViewModel) variable);
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSlot((SlotsHost) variable, fieldId);
        }
        return false;
    }

    private boolean onChangeSlot(SlotsHost slot, int fieldId) {
        // Field 0 is a change to the whole object. Each named property id sets its own bit, so a
        // muteAudio change, for example, only reaches the mic icon (mask 0x61) and leaves the
        // camera and speaking views alone.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // muteVideo
            case 97: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // rtcOnline
            case 127: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // inSpeaking
            case 72: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // muteAudio
            case 96: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLiveHandler( LiveRoomViewModel Handler) {
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(87);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SlotsHost slot = this.slotsHost;
        LiveRoomViewModel handler = this.handler;
        Drawable audioDrawable;
        boolean muteVideo;
        boolean rtcOnline;
        boolean offline;
        boolean inSpeaking;
        String slotUsername;
        String reachableAvatar;
        // 0x7d is every source bit except the handler bit 0x2, so slot-derived values are read
        // only when the slot or one of its properties changed.
        if ((dirtyFlags & 0x7dL) != 0) {
            // 0x61 is muteAudio, slot or invalidate; a null slot counts as unmuted and shows the
            // mic-outline icon.
            long audioFlags = dirtyFlags & 0x61L;
            if (audioFlags != 0) {
                boolean muteAudio;
                if (slot != null) {
                    muteAudio = slot.muteAudio;
                } else {
                    muteAudio = false;
                }
                if (audioFlags != 0) {
                    dirtyFlags |= muteAudio ? 0x4000L : 0x2000L;
                }
                audioDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(coverImage.getContext(),
                        muteAudio ? R.drawable.ic_mic_off_red : R.drawable.ic_mic_outline);
            } else {
                audioDrawable = null;
            }
            // 0x4d covers muteVideo, rtcOnline, slot and invalidate; offline is the inverse of
            // rtcOnline, so a null slot gives muteVideo false and offline true.
            long videoFlags = dirtyFlags & 0x4dL;
            if (videoFlags != 0) {
                if (slot != null) {
                    muteVideo = slot.muteVideo;
                    rtcOnline = slot.rtcOnline;
                } else {
                    muteVideo = false;
                    rtcOnline = false;
                }
                if (videoFlags != 0) {
                    dirtyFlags |= muteVideo ? 0x1000L : 0x800L;
                }
                offline = !rtcOnline;
                if ((dirtyFlags & 0x4dL) != 0) {
                    dirtyFlags |= !rtcOnline ? 0x10000L : 0x8000L;
                }
            } else {
                muteVideo = false;
                offline = false;
                rtcOnline = false;
            }
            // The speaking mask 0x59 includes rtcOnline (0x8) because the ring depends on both
            // inSpeaking and rtcOnline.
            long speakingFlags = dirtyFlags & 0x59L;
            if (speakingFlags != 0) {
                if (slot != null) {
                    inSpeaking = slot.inSpeaking;
                } else {
                    inSpeaking = false;
                }
                if (speakingFlags != 0) {
                    if (inSpeaking) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                inSpeaking = false;
            }
            // Name and avatar URL change only with the slot object itself or a full invalidate
            // (0x41), not with the flag properties.
            if ((dirtyFlags & 0x41L) != 0 && slot != null) {
                slotUsername = slot.username;
                reachableAvatar = slot.getReachableAvatar();
            } else {
                slotUsername = null;
                reachableAvatar = null;
            }
        } else {
            audioDrawable = null;
            slotUsername = null;
            reachableAvatar = null;
            muteVideo = false;
            offline = false;
            inSpeaking = false;
            rtcOnline = false;
        }
        // 0x43 is slot, handler or invalidate; bit 0x400 records that the local user is host and
        // 0x200 that they are not.
        long handlerFlags = dirtyFlags & 0x43L;
        boolean isLocalHost;
        if (handlerFlags != 0) {
            if (handler != null) {
                isLocalHost = handler.isHost();
            } else {
                isLocalHost = false;
            }
            if (handlerFlags != 0) {
                if (isLocalHost) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            isLocalHost = false;
        }
        int hostId;
        if ((dirtyFlags & 0x500L) != 0) {
            // When only inSpeaking changed, the video block did not run and rtcOnline is still
            // false, so it is reread here whenever the slot is speaking (bit 0x100).
            if ((0x100L & dirtyFlags) != 0 && slot != null) {
                rtcOnline = slot.rtcOnline;
            }
            // The slot id is read only when the local user is host, otherwise it stays 0. With a
            // null slot and a host, hostId is 0, so the avatar shows unless the session user id is
            // also 0.
            if ((dirtyFlags & 0x400L) != 0 && slot != null) {
                hostId = slot.id;
            } else {
                hostId = 0;
            }
        } else {
            hostId = 0;
        }
        // only shown to the local host, and not on the host's own slot
        boolean showAvatar = (dirtyFlags & 0x400L) != 0 && hostId != UserSession.INSTANCE.getUserId();
        long videoFlags = dirtyFlags & 0x4dL;
        boolean showCameraFrame;
        if (videoFlags != 0) {
            // The frame and the camera-off icon end up with the same visibility: shown when video
            // is muted or the slot is offline. For example, muteVideo false and rtcOnline false
            // give offline true, so both become visible.
            showCameraFrame = muteVideo ? true : offline;
            if (offline) {
                muteVideo = true;
            }
        } else {
            muteVideo = false;
            showCameraFrame = false;
        }
        long speakingFlags = 0x59L & dirtyFlags;
        // From here rtcOnline means speaking and connected: it is cleared unless inSpeaking is
        // true, so inSpeaking true with rtcOnline false hides the ring and icon.
        if (speakingFlags == 0 || !inSpeaking) {
            rtcOnline = false;
        }
        long localHostFlags = dirtyFlags & 0x43L;
        // The avatar stays hidden unless the local user is host, even when the slot id differs
        // from the session id.
        if (localHostFlags == 0 || !isLocalHost) {
            showAvatar = false;
        }
        // Each view group is written only when one of its mask bits is set, so views whose inputs
        // did not change keep their current state.
        if ((dirtyFlags & 0x61L) != 0) {
            this.coverImage.setImageDrawable(audioDrawable);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            CastUserAdapters.bindCastUser(this.hostAvatarFrame, slot, 0);
            BindingAdapters.loadImage(this.avatarImage3, reachableAvatar, false, null, 0, 0, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, slotUsername);
        }
        if (videoFlags != 0) {
            BindingAdapters.setVisible(this.cameraFrame, showCameraFrame);
            BindingAdapters.setVisible(this.cameraOffIcon, muteVideo);
        }
        if (speakingFlags != 0) {
            BindingAdapters.setVisible(this.speakingRing, rtcOnline);
            BindingAdapters.setVisible(this.speakingIcon, rtcOnline);
        }
        if (localHostFlags != 0) {
            BindingAdapters.setVisible(this.avatarImage, showAvatar);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x40 lies inside every mask above, so a full invalidate recomputes and writes every
            // view on the next pass.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
}
