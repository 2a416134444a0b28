/*
 * Binds one LiveCastUser to a co-host video card. The mic icon and its selected state follow
 * muteAudio. Two RTC rings and a video-off icon show when video is muted or the user is RTC
 * offline. Two speaking indicators show only when the user is speaking and RTC online, and the
 * avatar container, avatar image and name follow the user object. setVariable and onFieldChange
 * only set bits in mDirtyFlags and request a rebind; executeBindings later takes and clears the
 * bits under the lock and updates only the views whose masks match.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import com.dormeren.app.R;
import com.dormeren.app.ui.live.entity.LiveCastUser;
import cast.CastUserAdapters;
import app.live.room.LiveRoomViewModel;

public final class LiveCastUserItemBinding2 extends CoHostVideoBinding {

    /**
     * Maps view ids that carry no binding expression to their slot in the mapBindings array; only
     * slotMenu, at slot 10, is listed.
     */
    public static final SparseIntArray sViewsWithIds;
    public final FrameLayout avatarContainer;
    public final ImageFilterView rtcRingOne;
    public final FrameLayout rtcRingTwo;
    public final ImageFilterView avatarImage;
    public final View videoOffIcon;
    public final View speakingIndicatorOne;
    public final AppCompatTextView usernameText;
    public final ImageFilterView speakingIndicatorTwo;
    /**
     * Bits: 0x1 means the user object was replaced or changed as a whole. 0x4, 0x8, 0x10 and 0x20
     * are property ids 97, 127, 72 and 96 from onChangeCastUser. 0x40 means a full rebind. Higher
     * bits are set only on executeBindings' local copy.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.slotMenu, 10);
    }

    public LiveCastUserItemBinding2(View root) {
        // mapBindings walks the inflated tree and returns 11 slots, filled from tagged views and
        // from sViewsWithIds.
        this(root, ViewDataBinding.mapBindings(null, root, 11, null, sViewsWithIds));
    }

    private LiveCastUserItemBinding2(View root, Object[] bindings) {
        super(null, root,
                (ImageFilterView) bindings[8], (CardView) bindings[0]);
        ImageFilterView slotMenu = (ImageFilterView) bindings[10];
        // invalidateAll below overwrites this -1 with 0x40, so the first executeBindings runs
        // every branch.
        this.mDirtyFlags = -1L;
        // The binding tags were needed only by mapBindings to find these views; they are cleared
        // now that the references are held in fields.
        this.videoView.setTag(null);
        this.cardView.setTag(null);
        this.avatarContainer = ((FrameLayout) bindings[1]);
        this.avatarContainer.setTag(null);
        this.rtcRingOne = ((ImageFilterView) bindings[2]);
        this.rtcRingOne.setTag(null);
        this.rtcRingTwo = ((FrameLayout) bindings[3]);
        this.rtcRingTwo.setTag(null);
        this.avatarImage = ((ImageFilterView) bindings[4]);
        this.avatarImage.setTag(null);
        this.videoOffIcon = ((View) bindings[5]);
        this.videoOffIcon.setTag(null);
        this.speakingIndicatorOne = ((View) bindings[6]);
        this.speakingIndicatorOne.setTag(null);
        this.usernameText = ((AppCompatTextView) bindings[7]);
        this.usernameText.setTag(null);
        this.speakingIndicatorTwo = ((ImageFilterView) bindings[9]);
        this.speakingIndicatorTwo.setTag(null);
        // setRootTag links the root view to this binding, which is how the binding is found again
        // from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Id 76 is the cast user. Any id other than 76 or 87 returns false, so the caller knows
        // the variable does not belong to this layout.
        if (76 == variableId) {
            LiveCastUser castUser = (LiveCastUser) variable;
            // Registers castUser in local slot 0, replacing any previously observed user, so its
            // property changes arrive through onFieldChange case 0.
            updateRegistration(0, castUser);
            this.castUser = castUser;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(76);
            // requestRebind schedules executeBindings rather than running it now, so several
            // setters in a row cost one bind.
            super.requestRebind();
        } else if (87 == variableId) {
            // The host state is accepted but not bound in this layout
            LiveRoomViewModel hostState = (LiveRoomViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that lands during binding
            // sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LiveCastUser castUser = this.castUser;
        boolean castUserMuteAudio;
        Drawable drawableVideoViewJava0IntIntDrawableDrawableJava0;
        boolean castUserMuteVideo;
        boolean castUserRtcOnline;
        boolean castUserRtcOffline;
        boolean castUsereInSpeaking;
        String castUserUserName;
        String castUserGetReachableAvatar;

        // 0x7d covers every bit that feeds a computed value; when none is set, all locals take
        // their empty defaults.
        if ((dirtyFlags & 0x7dL) != 0L) {

            // 0x61 is the user object, property 96 and full rebind. With a null user, muteAudio
            // reads as false and the mic outline is chosen.
            long muteAudioFlags = dirtyFlags & 0x61L;
            if (muteAudioFlags != 0L) {
                if (castUser != null) {
                    castUserMuteAudio = castUser.muteAudio;
                } else {
                    castUserMuteAudio = false;
                }
                if (muteAudioFlags != 0L) {
                    if (castUserMuteAudio) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }

                // Example: muteAudio true picks ic_mic_off_red and, below, marks videoView
                // selected; false picks ic_mic_outline and unselects it.
                drawableVideoViewJava0IntIntDrawableDrawableJava0 = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.videoView.getContext(), castUserMuteAudio ? R.drawable.ic_mic_off_red : R.drawable.ic_mic_outline);
            } else {
                drawableVideoViewJava0IntIntDrawableDrawableJava0 = null;
                castUserMuteAudio = false;
            }

            // 0x4d is the user object, properties 97 and 127, and full rebind. rtcOnline is read
            // here alongside muteVideo because both decide the rings and the video-off icon.
            long muteVideoFlags = dirtyFlags & 0x4dL;
            if (muteVideoFlags != 0L) {
                if (castUser != null) {
                    castUserMuteVideo = castUser.muteVideo;
                    castUserRtcOnline = castUser.rtcOnline;
                } else {
                    castUserMuteVideo = false;
                    castUserRtcOnline = false;
                }
                if (muteVideoFlags != 0L) {
                    if (castUserMuteVideo) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // When this branch runs, a null user counts as RTC offline, so the rings and
                // video-off icon show for an empty slot.
                castUserRtcOffline = !castUserRtcOnline;
                if ((dirtyFlags & 0x4dL) != 0L) {
                    if (castUserRtcOffline) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                castUserRtcOffline = false;
                castUserMuteVideo = false;
                castUserRtcOnline = false;
            }

            // 0x59 is the user object, properties 72 and 127, and full rebind.
            long speakingFlags = dirtyFlags & 0x59L;
            if (speakingFlags != 0L) {
                if (castUser != null) {
                    castUsereInSpeaking = castUser.inSpeaking;
                } else {
                    castUsereInSpeaking = false;
                }
                if (speakingFlags != 0L) {
                    if (castUsereInSpeaking) {
                        // 0x100 marks the speaking case, which is what lets rtcOnline be reread
                        // further down.
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                castUsereInSpeaking = false;
            }

            // Name and avatar are read only when the user object itself changed or on full rebind;
            // a null user clears both.
            if ((dirtyFlags & 0x41L) != 0L && castUser != null) {
                castUserUserName = castUser.username;
                castUserGetReachableAvatar = castUser.getReachableAvatar();
            } else {
                castUserUserName = null;
                castUserGetReachableAvatar = null;
            }
        } else {
            drawableVideoViewJava0IntIntDrawableDrawableJava0 = null;
            castUserUserName = null;
            castUserGetReachableAvatar = null;
            castUserRtcOffline = false;
            castUserMuteAudio = false;
            castUsereInSpeaking = false;
            castUserMuteVideo = false;
            castUserRtcOnline = false;
        }
        long videoFlags = dirtyFlags & 0x4dL;
        boolean castUserRtcOnlineInt16Int512;
        if (videoFlags != 0L) {
            // Rings show when video is muted or the user is offline. The same test then decides
            // the video-off icon by forcing castUserMuteVideo true when offline. Example:
            // muteVideo false and rtcOnline false show rings and icon; muteVideo false and
            // rtcOnline true hide both.
            castUserRtcOnlineInt16Int512 = castUserMuteVideo ? true : castUserRtcOffline;
            if (castUserRtcOffline) {
                castUserMuteVideo = true;
            }
        } else {
            castUserRtcOnlineInt16Int512 = false;
            castUserMuteVideo = false;
        }
        // In the speaking case, rtcOnline is reread from the user because the muteVideo branch may
        // not have run and left it false.
        if ((dirtyFlags & 0x100L) != 0L && castUser != null) {
            castUserRtcOnline = castUser.rtcOnline;
        }

        long speakingDirtyFlags = dirtyFlags & 0x59L;
        if (speakingDirtyFlags != 0L) {
            // Net result: the speaking indicators show only for inSpeaking true and rtcOnline
            // true. For example, a user speaking while RTC offline keeps them hidden.
            if (!castUsereInSpeaking) {
                castUserRtcOnline = false;
            }
        } else {
            castUserRtcOnline = false;
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            this.videoView.setSelected(castUserMuteAudio);
            this.videoView.setImageDrawable(drawableVideoViewJava0IntIntDrawableDrawableJava0);
        }
        if ((dirtyFlags & 0x41L) != 0L) {

            // The avatar URL comes from getReachableAvatar and is null for a null user, as is the
            // name.
            CastUserAdapters.bindCastUser(this.avatarContainer, castUser, 0);
            BindingAdapters.loadImage(this.avatarImage, castUserGetReachableAvatar, false, null, 0, 0.0F, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameText, castUserUserName);
        }
        if (videoFlags != 0L) {

            BindingAdapters.setVisible(this.rtcRingOne, castUserRtcOnlineInt16Int512);
            BindingAdapters.setVisible(this.rtcRingTwo, castUserRtcOnlineInt16Int512);
            BindingAdapters.setVisible(this.videoOffIcon, castUserMuteVideo);
        }
        if (speakingDirtyFlags != 0L) {

            BindingAdapters.setVisible(this.speakingIndicatorOne, castUserRtcOnline);
            BindingAdapters.setVisible(this.speakingIndicatorTwo, castUserRtcOnline);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x40 left by invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: earlier pending bits are dropped because 0x40 alone
            // reaches every branch.
            mDirtyFlags = 0x40L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only slot 0 is registered, so any other local id is ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeCastUser((LiveCastUser) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCastUser(LiveCastUser CastUser, int fieldId) {
        // fieldId 0 means the whole object changed. Ids 97, 127, 72 and 96 each dirty one bit, so
        // only the views that depend on that property rebind. Returning false for other ids tells
        // the framework no rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 97) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 127) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 72) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 96) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
}
