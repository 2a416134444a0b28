/*
 * Binds a host avatar, a broadcast title, a LiveCastUser's avatar and a BroadCastEnd's price and
 * duration to one summary layout. setVariable stores one of three inputs and sets a dirty bit, and
 * onFieldChange sets bits when an observed object reports a change. executeBindings takes and
 * clears those bits under the object lock and updates only the views whose inputs are marked. The
 * bits are 0x1 host, 0x2 LiveCastUser, 0x4 Broadcast, 0x8 BroadCastEnd, 0x10 Broadcast field 165
 * and 0x20 full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import app.media2.DurationFormatter;

import com.dormeren.app.R;
import com.dormeren.app.entities.BaseUser;
import com.dormeren.app.ui.live.entity.BroadCastEnd;
import com.dormeren.app.ui.live.entity.Broadcast;
import com.dormeren.app.ui.live.entity.LiveCastUser;
import com.dormeren.app.ui.live.entity.SimpleBroadcast;

public final class BroadcastSummaryBinding extends ImageTextBinding {

    /**
     * Maps ids of views that get no binding field to their slots in the array that mapBindings
     * fills; the 12 slots also hold the tagged views in slots 0 to 6.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * The constructor replaces this with 0x20 through invalidateAll, so the first executeBindings
     * still treats every view as dirty.
     */
    public long mDirtyFlags = -1L;
    public final ImageFilterView thumbnailView;
    public final AppCompatTextView priceText;
    public final AppCompatTextView durationText;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.table_flow, 7);
        sViewsWithIds.put(R.id.viewers_layout, 8);
        sViewsWithIds.put(R.id.duration_layout, 9);
        sViewsWithIds.put(R.id.sendRecord, 10);
        sViewsWithIds.put(R.id.dismiss, 11);
    }

    public BroadcastSummaryBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 12, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout so they can be handed to the superclass.
    private BroadcastSummaryBinding(View root, Object[] bindings) {
        // Slots 1, 3 and 4 go to the superclass as icon, content and title views; each bound
        // view's tag is cleared afterwards, since the layout only used it to mark the view for
        // mapping.
        super(null, root
            , (ImageFilterView) bindings[1]
            , (AppCompatImageView) bindings[3]
            , (AppCompatTextView) bindings[4]
            );
        ((ImageFilterView) this.iconView).setTag(null);
        ((AppCompatImageView) this.contentView).setTag(null);
        this.titleText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.thumbnailView = (ImageFilterView) bindings[2];
        this.thumbnailView.setTag(null);
        this.priceText = (AppCompatTextView) bindings[5];
        this.priceText.setTag(null);
        this.durationText = (AppCompatTextView) bindings[6];
        this.durationText.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x20, and every mask in executeBindings includes it, so the first
        // pass fills all views.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here, because 0x20 on its own already
                // selects every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable 42 is not registered for change events, so changes inside the BroadCastEnd show
        // only after it is set again or everything is invalidated.
        if (42 == variableId) {
            this.tag = (BroadCastEnd) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(42);
            requestRebind();
        }
        else if (148 == variableId) {
            LiveCastUser item = (LiveCastUser) variable;
            // Registering under local id 1 sends this LiveCastUser's change events to
            // onFieldChange with localFieldId 1, in place of whatever was registered under that id
            // before.
            updateRegistration(1, item);
            this.payload = item;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(148);
            requestRebind();
        }
        else if (81 == variableId) {
            Broadcast data = (Broadcast) variable;
            updateRegistration(2, data);
            // The Broadcast is stored in the field named extra; executeBindings reads it
            // back from there as the broadcast data.
            this.extra = data;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(81);
            requestRebind();
        }
        else {
            // Unknown ids return false, telling the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Local id 0 is the host registered in executeBindings, 1 the LiveCastUser and 2 the
        // Broadcast; fieldId 0 means the whole object changed.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                }
                else {
                    // Any other Broadcast property returns false; 165 sets 0x10, which only the
                    // title mask 0x34 reads, so the avatars are not reloaded.
                    if (fieldId != 165) {
                        return changed;
                    }
                    synchronized(this) {
                            mDirtyFlags |= 0x10L;
                    }
                }
                return true;
            }
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                        changed = true;
                }
            }
            return changed;
        }
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a change that arrives while
            // views are being set marks fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BroadCastEnd broadcast = (BroadCastEnd) this.tag;
        BaseUser item = (LiveCastUser) this.payload;
        SimpleBroadcast data = (Broadcast) this.extra;
        // 0x28 selects a new BroadCastEnd or a full rebind; the masks below follow the same
        // pattern with their own input bits.
        long endFlags = dirtyFlags & 0x28L;
        java.lang.String title = null;
        java.lang.String price;
        java.lang.String showDuration;

        if (endFlags != 0) {
                long duration;
                if (broadcast != null) {
                    // read broadcast.duration
                    duration = broadcast.getDuration();
                    // read broadcast.price
                    price = broadcast.getPrice();
                } else {
                    // With no BroadCastEnd the price is null but the duration is still formatted
                    // from 0, so the duration view shows whatever formatDuration returns for 0.
                    duration = 0L;
                    price = null;
                }
                showDuration = DurationFormatter.INSTANCE.formatDuration(duration);
        } else {
            price = null;
            showDuration = null;
        }
        long itemFlags = dirtyFlags & 0x22L;
        // read item.reachableAvatar
        java.lang.String avatar = itemFlags != 0 && item != null ? item.getReachableAvatar() : null;
        java.lang.String avatarBroadCast;
        // 0x35 gathers every bit that the host avatar or the title depends on. Example:
        // setVariable(81, b) sets only 0x4, so mask 0x25 reloads both avatar views and 0x34 resets
        // the title, while the price, duration and thumbnail masks (0x28, 0x22) stay clear.
        if ((dirtyFlags & 0x35L) != 0) {
                if ((dirtyFlags & 0x25L) != 0) {
                    BaseUser host;
                    if (data != null) {
                        // read data.host
                        host = data.getHost();
                    } else {
                        host = null;
                    }
                    // Registering the host read on this pass keeps change tracking on the host the
                    // Broadcast has now, so a host-wide change later sets 0x1.
                    updateRegistration(0, host);
                    if (host != null) {
                        // read data.host.reachableAvatar
                        avatarBroadCast = host.getReachableAvatar();
                    } else {
                        avatarBroadCast = null;
                    }
                } else {
                    avatarBroadCast = null;
                }
                if ((dirtyFlags & 0x34L) != 0 && data != null) {
                    // read data.title
                    title = data.title;
                }
        } else {
            avatarBroadCast = null;
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // The same host avatar goes into both image views; they differ only in the float
            // argument passed to loadImage.
            BindingAdapters.loadImage((ImageFilterView) this.iconView, avatarBroadCast, false, null, 0, 0f, null);
            BindingAdapters.loadImage((AppCompatImageView) this.contentView, avatarBroadCast, false, null, 0, 1f, null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if (itemFlags != 0) {
            BindingAdapters.loadImage(this.thumbnailView, avatar, false, null, 0, 0f, null);
        }
        if (endFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, price);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, showDuration);
        }
    }
}
