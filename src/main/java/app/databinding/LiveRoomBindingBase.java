/*
 * Declares the views of the live-room chat layout and five bound variables whose setters a
 * concrete subclass implements. The constructor only stores the view references it receives.
 * inflate obtains the concrete binding for fragment_radio_live_chat through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableInt;

import app.live.room.LiveRoomViewModel;
import com.dormeren.app.ui.live.audioLive.entity.RtmEventMicRequests;
import com.dormeren.app.ui.live.entity.RoomUpdate;
import com.dormeren.app.widgets.ChatRoomRecyclerView;

public abstract class LiveRoomBindingBase extends androidx.databinding.ViewDataBinding {

    public final AppCompatTextView titleText;
    public final AppCompatImageView coverImage;
    public final AppCompatTextView subtitleText;
    public final ChatRoomRecyclerView chatList;
    public final ImageFilterView avatarView;
    public final ImageFilterView micAvatarView;
    public final AppCompatImageView giftButton;
    public final ConstraintLayout rootLayout;
    public final ComposeView composeHost;
    public final AppCompatTextView countText;
    public final FrameLayout overlayContainer;
    public final ImageFilterView hostAvatar;

    /**
     * The variable fields are assigned only through the abstract setters; nothing in this class
     * writes them.
     */
    public RoomUpdate roomUpdate;

    public LiveRoomViewModel roomInfo;

    public RtmEventMicRequests micRequests;

    public ObservableInt onlineCount;

    public LiveRoomViewModel roomOwner;

    /**
     * Arguments are matched to fields by position, and many share a type. A caller that swaps two
     * AppCompatTextView or ImageFilterView arguments still compiles but stores the wrong views.
     */
    public LiveRoomBindingBase(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            AppCompatTextView titleText,
            AppCompatImageView coverImage,
            AppCompatTextView subtitleText,
            ChatRoomRecyclerView chatList,
            ImageFilterView avatarView,
            ImageFilterView micAvatarView,
            AppCompatImageView giftButton,
            ConstraintLayout rootLayout,
            ComposeView composeHost,
            AppCompatTextView countText,
            FrameLayout overlayContainer,
            ImageFilterView hostAvatar
    ) {
        // Reserves five local observer slots, which is the range of localFieldId values a subclass
        // can register.
        super(bindingComponent, root, 5);
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.subtitleText = subtitleText;
        this.chatList = chatList;
        this.avatarView = avatarView;
        this.micAvatarView = micAvatarView;
        this.giftButton = giftButton;
        this.rootLayout = rootLayout;
        this.composeHost = composeHost;
        this.countText = countText;
        this.overlayContainer = overlayContainer;
        this.hostAvatar = hostAvatar;
    }

    public static final int DEFAULT_FLAG = 0;

    public abstract void setRoomUpdate(RoomUpdate value);

    public abstract void setRoomInfo(LiveRoomViewModel value);

    public abstract void setMicRequests(RtmEventMicRequests value);

    public abstract void setOnlineCount(ObservableInt value);

    public abstract void setRoomOwner(LiveRoomViewModel value);

    /** Inflates fragment_radio_live_chat; its generated binding comes from the app's DataBinderMapperImpl. */
    public static LiveRoomBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The result type is inferred from the declared return type, so if the mapper produced a
        // binding of another class for this layout, the implicit cast would throw
        // ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dormeren.app.R.layout.fragment_radio_live_chat, root, attachToRoot);
    }
}
