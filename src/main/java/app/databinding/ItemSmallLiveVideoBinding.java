/*
 * Base binding for a small video tile in a live room. It holds the three views, the slot host and
 * the room view model that the generated subclass binds into them. bind() wraps an inflated tile
 * view as this type, and the handler comes in through setLiveHandler.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.live.room.LiveRoomViewModel;

import com.dormeren.app.ui.live.entity.SlotsHost;

/**
 * A small video slot of a live room: cover, card and avatar of the slot's host; slotsHost is
 * observed, handler tells whether the local user hosts the room.
 */
public abstract class ItemSmallLiveVideoBinding extends ViewDataBinding {
    public final ImageFilterView coverImage;
    public final CardView cardView;
    public final ImageFilterView avatarImage;
    /**
     * Public and assigned directly, since no setter for it is declared here.
     */
    public SlotsHost slotsHost;
    public LiveRoomViewModel handler;

    public ItemSmallLiveVideoBinding(DataBindingComponent bindingComponent, View root, ImageFilterView coverImage, CardView cardView,
                                     ImageFilterView avatarImage) {
        // Reserves one observable slot; this tile's binding cannot watch more than that.
        super(bindingComponent, root, 1);
        this.coverImage = coverImage;
        this.cardView = cardView;
        this.avatarImage = avatarImage;
    }

    public abstract void setLiveHandler(LiveRoomViewModel handler);

    public static ItemSmallLiveVideoBinding bind(View root) {
        // Binds an inflated item_small_live_video view through the app's binder mapper.
        return (ItemSmallLiveVideoBinding) ViewDataBinding.bind(null, root, com.dormeren.app.R.layout.item_small_live_video);
    }
}
