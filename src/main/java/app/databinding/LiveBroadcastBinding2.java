/*
 * Declares the shared shape of a data binding for the live-room host layout: eleven view
 * references, three bindable variables and their abstract setters. The static inflate inflates the
 * layout and always wraps it in LiveRoomBinding, which supplies the setters and the binding logic.
 * The view fields are final and filled once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.dormeren.app.ui.live.entity.SimpleBroadcast;

import app.live.room.LiveRoomViewModel;

public abstract class LiveBroadcastBinding2 extends androidx.databinding.ViewDataBinding {

    /** The fragment_video_live_host_state layout, bound by LiveRoomBinding. */
    public static LiveBroadcastBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup container, boolean attachToParent) {
        // attachToParent goes straight to the inflater, and whatever view it returns is handed to
        // the LiveRoomBinding constructor.
        return new LiveRoomBinding(inflater.inflate(com.dormeren.app.R.layout.fragment_video_live_host_state, container, attachToParent));
    }

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    @NonNull
    public final AppCompatImageView coverImage;

    @NonNull
    public final ImageFilterView avatarView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView hostName;

    @NonNull
    public final AppCompatTextView viewerCount;

    @NonNull
    public final AppCompatImageView liveBadge;

    @NonNull
    public final LinearLayout giftPanel;

    @NonNull
    public final LinearLayout chatPanel;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final AppCompatTextView liveDuration;

    /**
     * The three variable fields stay null until a setter runs; liveListener and hostUser share the
     * LiveRoomViewModel type, so each setter decides which field it fills.
     */
    @Nullable
    public SimpleBroadcast broadcast;

    @Nullable
    public LiveRoomViewModel liveListener;

    @Nullable
    public LiveRoomViewModel hostUser;

    public LiveBroadcastBinding2(
            androidx.databinding.DataBindingComponent component,
            View boundView,
            AppCompatImageView coverImage,
            ImageFilterView avatarView,
            AppCompatTextView titleText,
            AppCompatTextView hostName,
            AppCompatTextView viewerCount,
            AppCompatImageView liveBadge,
            LinearLayout giftPanel,
            LinearLayout chatPanel,
            AppCompatImageView closeButton,
            LinearLayout bottomBar,
            AppCompatTextView liveDuration
    ) {
        // 5 is the number of local observable slots the subclass may register through
        // updateRegistration, ids 0 to 4.
        super(component, boundView, 5);
        this.coverImage = coverImage;
        this.avatarView = avatarView;
        this.titleText = titleText;
        this.hostName = hostName;
        this.viewerCount = viewerCount;
        this.liveBadge = liveBadge;
        this.giftPanel = giftPanel;
        this.chatPanel = chatPanel;
        this.closeButton = closeButton;
        this.bottomBar = bottomBar;
        this.liveDuration = liveDuration;
    }

    public abstract void setBroadcast(@Nullable SimpleBroadcast broadcast);

    public abstract void setLiveListener(@Nullable LiveRoomViewModel liveListener);

    public abstract void setHostInfo(@Nullable LiveRoomViewModel hostUser);
}
