/*
 * Abstract data-binding base for a live-broadcast card layout. A concrete subclass resolves the
 * views, hands the fifteen references to the constructor, and implements the six setters. Those
 * setters feed a Broadcast, a live flag, two SlotsHost slots and two LiveRoomViewModel references
 * into the views. The view references are final once constructed; the bound variables are public
 * mutable fields that the setters are left to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.dormeren.app.ui.live.entity.Broadcast;
import com.dormeren.app.ui.live.entity.SlotsHost;
import app.live.room.LiveRoomViewModel;

public abstract class LiveBroadcastBinding6 extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final AppCompatImageView avatarImage;
    public final AppCompatButton actionButton;
    public final AppCompatTextView titleText;
    public final CardView cardView;
    public final ImageFilterView coverImage;
    public final FrameLayout frameContainer;
    public final ImageFilterView thumbImage;
    public final ImageFilterView hostImage;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView nameText;
    public final View dividerTop;
    public final View dividerBottom;
    public final AppCompatTextView statusText;
    public final AppCompatTextView timeText;
    public final CardView cardOutline;
    /**
     * Bound variables start null and hold values only after the matching abstract setter has
     * stored them.
     */
    public Broadcast broadcast;
    public Boolean live;
    public SlotsHost primaryHost;
    public LiveRoomViewModel hostState;
    public SlotsHost secondaryHost;
    public LiveRoomViewModel slotsState;

    /**
     * Receives each view already resolved from the inflated layout. Several parameters share a
     * type, so swapping two of them would compile but bind the wrong view.
     */
    public LiveBroadcastBinding6(final DataBindingComponent bindingComponent, final View root, final AppCompatImageView avatarImage,
            final AppCompatButton actionButton, final AppCompatTextView titleText, final CardView cardView, final ImageFilterView coverImage,
            final FrameLayout frameContainer, final ImageFilterView thumbImage, final ImageFilterView hostImage, final ConstraintLayout contentLayout,
            final AppCompatTextView nameText, final View dividerTop, final View dividerBottom, final AppCompatTextView statusText,
            final AppCompatTextView timeText, final CardView cardOutline) {
        // The 5 is the local field count given to ViewDataBinding: the number of observable slots
        // a subclass may register with updateRegistration.
        super(bindingComponent, root, 5);
        this.avatarImage = avatarImage;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.frameContainer = frameContainer;
        this.thumbImage = thumbImage;
        this.hostImage = hostImage;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.statusText = statusText;
        this.timeText = timeText;
        this.cardOutline = cardOutline;
    }

    /**
     * Each setter is abstract, so the concrete subclass decides which views refresh and whether a
     * rebind is requested.
     */
    public abstract void setBroadcast(Broadcast broadcast);

    public abstract void setLive(Boolean live);

    public abstract void setPrimaryHost(SlotsHost primaryHost);

    public abstract void setHostState(LiveRoomViewModel hostState);

    public abstract void setSecondaryHost(SlotsHost secondaryHost);

    public abstract void setSlotsState(LiveRoomViewModel slotsState);

}
