/*
 * Drives a menu's texts and visibility from three inputs: liveStatus, pinnedStatus and a slot
 * host's muteAudio and muteVideo. Setters and onFieldChange set input bits: 0x1 slot host, 0x2
 * pinned, 0x4 live, 0x8 and 0x10 for slot host fields 96 and 97, and 0x20 for a full rebind.
 * executeBindings snapshots and clears them, adds branch bits from 0x40 upward for the values it
 * reads, and sets the microphone and camera texts and four views' visibility only where their mask
 * matches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormeren.app.R;
import com.dormeren.app.ui.live.entity.LiveCastUser;
import com.dormeren.app.ui.live.entity.SlotsHost;

public final class LiveControlsBinding extends SlotsHostBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0, so nothing is bound until a setter, a field change or invalidateAll marks a
     * bit.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu_dismiss, 5);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Each id goes through its setter, so setVariable and direct setter calls mark the same
        // bits.
        if (69 == variableId) {
            setLiveStatus((java.lang.Boolean) variable);
        }
        else if (146 == variableId) {
            setSlotsHost((SlotsHost) variable);
        }
        else {
            if (100 != variableId) {
                return false;
            }
            setPinnedStatus((java.lang.Boolean) variable);
        }
            return true;
    }

    @Override
    public final void setLiveStatus(java.lang.Boolean LiveStatus) {
        // liveStatus is bit 0x4 and pinnedStatus bit 0x2, the bits executeBindings reads them under.
        this.liveStatus = LiveStatus;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        requestRebind();
    }

    @Override
    public final void setPinnedStatus(java.lang.Boolean PinnedStatus) {
        this.pinnedStatus = PinnedStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }

    @Override
    public final void setSlotsHost(SlotsHost SlotsHost) {
        // Registers the slot host under local id 0, so its change events reach onFieldChange and
        // set 0x1, 0x8 or 0x10.
        updateRegistration(0, SlotsHost);
        this.slotsHost = SlotsHost;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(146);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.Boolean pinnedStatus = this.pinnedStatus;
        LiveCastUser slotsHost = this.slotsHost;
        java.lang.Boolean liveStatus = this.liveStatus;
        boolean hiddenByDefault = false;
        boolean muteAudio;
        java.lang.String menuMic;
        java.lang.String menuCamera;

        if ((dirtyFlags & 0x39L) != 0) {
                // 0x29 covers a new slot host, field 96 and a full rebind; the text is
                // turn_on_microphone while muted and turn_off_microphone otherwise.
                long audioFlags = dirtyFlags & 0x29L;
                if (audioFlags != 0) {
                        if (slotsHost != null) {
                            // read slotsHost.muteAudio
                            muteAudio = slotsHost.muteAudio;
                        } else {
                            muteAudio = false;
                        }
                        if (audioFlags != 0) {
                            if (muteAudio) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }
                        menuMic = this.statusText.getResources()
                            .getString(muteAudio ? R.string.turn_on_microphone : R.string.turn_off_microphone);
                } else {
                    muteAudio = false;
                    menuMic = null;
                }

                // 0x31 does the same for the camera text, with field 97 in place of 96 and
                // muteVideo in place of muteAudio.
                long videoFlags = dirtyFlags & 0x31L;
                if (videoFlags != 0) {
                        boolean slotsHostMuteVideo;
                        if (slotsHost != null) {
                            // read slotsHost.muteVideo
                            slotsHostMuteVideo = slotsHost.muteVideo;
                        } else {
                            slotsHostMuteVideo = false;
                        }
                        if (videoFlags != 0) {
                            dirtyFlags |= slotsHostMuteVideo ? 0x80L : 0x40L;
                        }
                        menuCamera = this.timeText.getResources()
                            .getString(slotsHostMuteVideo ? R.string.turn_on_camera : R.string.turn_off_camera);
                } else {
                    menuCamera = null;
                }
        } else {
            muteAudio = false;
            menuMic = null;
            menuCamera = null;
        }
        boolean isHost;
        boolean notHost;
        // 0x2f holds every input bit except field 97's; the branch bits record liveStatus true
        // (0x2000, 0x80000) or false (0x1000, 0x40000), and a null Boolean unboxes to false.
        if ((dirtyFlags & 0x2fL) != 0) {
                // read safeUnbox(liveStatus)
                isHost = ViewDataBinding.safeUnbox(liveStatus);
                if ((dirtyFlags & 0x26L) != 0) {
                    if (isHost) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x2fL) != 0) {
                    if (isHost) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x24L) != 0) {
                    notHost = !isHost;
                    if ((dirtyFlags & 0x4000L) != 0) {
                        if (!isHost) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                } else {
                    notHost = false;
                }
        } else {
            isHost = false;
            notHost = false;
        }
        boolean inactiveMenuVisible = notHost;
        boolean pinned;
        boolean liveUnpinned;
        // Pinned is read only when a branch needs it: 0x2000 (live under 0x26) for liveUnpinned,
        // and 0x40000 (not live under 0x2f) for the 0x200 pinned or 0x100 unpinned bit.
        if ((dirtyFlags & 0x42000L) != 0) {
                // read safeUnbox(pinnedStatus)
                pinned = ViewDataBinding.safeUnbox(pinnedStatus);
                if ((dirtyFlags & 0x40000L) != 0) {
                    if (pinned) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x2000L) != 0) {
                    liveUnpinned = !pinned;
                } else {
                    liveUnpinned = false;
                }
        } else {
            pinned = false;
            liveUnpinned = false;
        }
        long remainFlags = dirtyFlags & 0x26L;
        // liveUnpinned is true only when live and not pinned; 0x8000 marks that case and 0x4000
        // every other one, which then needs notHost and possibly pinned below.
        if (remainFlags != 0) {
            if (!isHost) {
                liveUnpinned = false;
            }
            if (remainFlags != 0) {
                if (liveUnpinned) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        } else {
            liveUnpinned = false;
        }
        long fallbackFlags = dirtyFlags & 0x4000L;
        if (fallbackFlags != 0) {
            notHost = !isHost;
            if (fallbackFlags != 0) {
                if (!isHost) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        // 0x20000 means not live, and in that case the remain menu depends on pinned, so it is
        // read here as well.
        if ((dirtyFlags & 0x20000L) != 0) {
                // read safeUnbox(pinnedStatus)
                pinned = ViewDataBinding.safeUnbox(pinnedStatus);
                if ((dirtyFlags & 0x40000L) != 0) {
                    if (pinned) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
        }
        // The hint view shows when live and unpinned or when not live and pinned. Example: live
        // false and pinned true give 0x4000 with notHost true, so the result is pinned, which is
        // true; live true and pinned true give 0x4000 with notHost false, so false.
        boolean showRemainMenuVisible = (dirtyFlags & 0x4000L) != 0 && notHost ? pinned : false;
        if ((dirtyFlags & 0x26L) != 0) {
            if (liveUnpinned) {
                showRemainMenuVisible = true;
            }
        } else {
            showRemainMenuVisible = false;
        }
        boolean micEnabled;
        // 0x200 is set only when not live and pinned, the one case where micEnabled decides
        // visibility; with a null slot host, muteAudio keeps the value read above, or false if it
        // was never read.
        if ((dirtyFlags & 0x200L) != 0) {
            if (slotsHost != null) {
                    // read slotsHost.muteAudio
                    muteAudio = slotsHost.muteAudio;
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (muteAudio) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            micEnabled = !muteAudio;
        } else {
            micEnabled = false;
        }
        // Example: live false, pinned true and muteAudio false set 0x40000 and 0x200, so
        // micEnabled and menuMicVisible are true; with muteAudio true both are false.
        long menuFlags = dirtyFlags & 0x2fL;
        // visible while live, otherwise only when pinned with the microphone on
        boolean menuMicVisible = menuFlags != 0 ? isHost ? true : (dirtyFlags & 0x40000L) == 0 || !pinned ? false : micEnabled : hiddenByDefault;
        if ((dirtyFlags & 0x26L) != 0) {
            BindingAdapters.setVisible(this.hintText, showRemainMenuVisible);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, menuMic);
        }
        if (menuFlags != 0) {
            BindingAdapters.setVisible(this.statusText, menuMicVisible);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, menuCamera);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The camera item shows only while live and countText only while not live; both use
            // 0x24, the live bit or the full rebind bit.
            BindingAdapters.setVisible(this.timeText, isHost);
            BindingAdapters.setVisible(this.countText, inactiveMenuVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 lies in every view mask (0x24, 0x26, 0x29, 0x2f, 0x31), so one pass
                // redoes all texts and visibility.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only the slot host is observed: a whole-object change sets 0x1, field 96 sets 0x8
        // (microphone text and visibility), field 97 sets 0x10 (camera text), and any other field
        // returns false.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
        }
        else {
            if (fieldId != 97) {
                return changed;
            }
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
        }
        return true;
    }

    public LiveControlsBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView showRemainMenu,
            AppCompatTextView menuDismiss, AppCompatTextView menuViewerName, AppCompatTextView pkMinutes,
            AppCompatTextView inactiveMenu) {
        // The views are passed straight to the superclass, and this class keeps no view fields of
        // its own.
        super(bindingComponent, root, showRemainMenu, menuDismiss, menuViewerName, pkMinutes, inactiveMenu);
    }
}
