/*
 * Binds a two-entry live room menu. The labels switch between turning the microphone and camera
 * off or on, following the muteAudio and muteVideo flags of the view model's myself user.
 * setVariable keeps the LiveRoomViewModel in the inherited tag field and marks bit 8.
 * executeBindings reads the user, observes it in slot 0 and recomputes only the labels whose bits
 * are dirty. onFieldChange marks bits 1, 16 or 32 when that user reports a change, and
 * invalidateAll's bit 64 forces both labels to be rebuilt.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.dormeren.app.R;
import com.dormeren.app.ui.live.entity.LiveCastUser;
import com.dormeren.app.ui.live.entity.SlotsHost;

import app.live.room.LiveRoomViewModel;

public final class LiveCastMenuBinding extends DualViewBinding {
    /**
     * Maps the dismiss view id to binding slot 3, meaning that view is located by id rather than
     * by a binding tag.
     */
    public static final SparseIntArray MENU_IDS;
    /**
     * Bits: 1 is the whole user object, 8 the view model, 16 and 32 are user property changes 96
     * and 97, and 64 is a full rebind. Bits 128 to 1024 are only ever set on the local copy inside
     * executeBindings.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        MENU_IDS = sparseIntArray;
        sparseIntArray.put(R.id.menu_dismiss, 3);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (82 == i) {
            LiveRoomViewModel liveRoomViewModel2 = (LiveRoomViewModel) obj;
            return true;
        } else if (9 == i) {
            String str = (String) obj;
            return true;
        } else if (88 != i) {
            return false;
        } else {
            // Stored in tag, inherited from DualViewBinding, and read back by executeBindings.
            this.tag = (LiveRoomViewModel) obj;
            // Every read and write of dirtyFlags takes this lock, so a rebind that swaps the flags
            // to 0 cannot lose a bit set here.
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            // Listeners hear about variable 88 first; requestRebind then schedules
            // executeBindings.
            notifyPropertyChanged(88);
            requestRebind();
            return true;
        }
    }

    public LiveCastMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
            super(bindingComponent, view, appCompatTextView, appCompatTextView2);
    }

    @Override
    public final void executeBindings() {
        boolean z;
        LiveCastUser liveCastUser;
        long j;
        String str;
        String str2;
        long j2;
        // The flags are copied and cleared under the lock. Changes that arrive during this pass
        // set fresh bits and cause another pass.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveRoomViewModel liveRoomViewModel2 = (LiveRoomViewModel) this.tag;

        str2 = null;
        // 121 = 64+32+16+8+1, every bit that can affect either label. Example: with only bit 16
        // set, the user is read and the microphone label is recomputed because 16&89 is nonzero.
        // The camera label is skipped because 16&105 is 0.
        if ((j & 121) != 0) {
            if (liveRoomViewModel2 != null) {
                liveCastUser = liveRoomViewModel2.myself;
            } else {
                liveCastUser = null;
            }

            boolean z3 = false;
            // Slot 0 is re-registered on each pass, so a newly assigned myself user is observed
            // and the previous one is released. A null user simply empties the slot.
            updateRegistration(0, liveCastUser);

            // 89 = 64+16+8+1: a full rebind, a view model change, a whole-user change or property
            // 96.
            long j3 = j & 89;
            if (j3 != 0) {
                if (liveCastUser != null) {
                    z3 = liveCastUser.muteAudio;
                }
                if (j3 != 0) {
                    if (z3) {
                        j2 = j | 1024;
                    } else {
                        j2 = j | 512;
                    }
                    j = j2;

                }
                // Unmuted audio offers turn_off_microphone and muted audio offers
                // turn_on_microphone. A null user counts as unmuted.
                if (!z3) {
                    str = this.firstView.getResources().getString(R.string.turn_off_microphone);
                } else {
                    str = this.firstView.getResources().getString(R.string.turn_on_microphone);
                }
            } else {
                str = null;
            }


            // 105 = 64+32+8+1: like the microphone mask, but with property 97 instead of 96.
            long j4 = j & 105;

            // With a null user the camera flag falls back to z3, which is then false, so the label
            // becomes turn_off_camera.
            if (j4 != 0) {
                if (liveCastUser != null) {
                    z = liveCastUser.muteVideo;
                } else {
                    z = z3;
                }
            } else {
                z = z3;
            }
            if (j4 != 0) {
                if (z) {
                    j |= 256;
                } else {
                    j |= 128;
                }
                if (!z) {
                    str2 = this.secondView.getResources().getString(R.string.turn_off_camera);
                } else {
                    str2 = this.secondView.getResources().getString(R.string.turn_on_camera);
                }
            }
        } else {
            str = null;
        }
        // Each text is written only when its own mask matches, so a camera-only change leaves the
        // microphone text untouched.
        if ((j & 89) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText((AppCompatTextView) this.firstView, str);
        }
        if ((j & 105) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText((AppCompatTextView) this.secondView, str2);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 64 is set, but masks 89, 105 and 121 all contain it, so the next pass
            // rewrites both labels.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Only slot 0, the registered user, is handled. Property 0 means the whole object changed
        // and marks bit 1, properties 96 and 97 mark 16 and 32, and anything else returns false so
        // no rebind is requested.
        if (i != 0) {
            return false;
        }
        SlotsHost slotsHost = (SlotsHost) obj;
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (i2 == 96) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (i2 != 97) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
    }
}
