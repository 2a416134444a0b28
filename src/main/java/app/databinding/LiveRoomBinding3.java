/*
 * Abstract data binding base for the live radio chat screen. The constructor keeps the cover,
 * title, chat list, avatars, count text, gift container and host avatar views in final fields.
 * Five abstract setters declare the room view models, room update, mic requests and online count a
 * concrete binding takes. inflate goes through DataBindingUtil, so which subclass gets built
 * depends on the mapper's entry for the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableInt;

import app.live.room.LiveRoomViewModel;
import com.dormeren.app.ui.live.audioLive.entity.RtmEventMicRequests;
import com.dormeren.app.ui.live.entity.RoomUpdate;
import com.dormeren.app.widgets.ChatRoomRecyclerView;

public abstract class LiveRoomBinding3 extends androidx.databinding.ViewDataBinding {

    public LiveRoomBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatImageView coverImage, AppCompatTextView titleText, ChatRoomRecyclerView chatList, ImageFilterView avatarImage, ImageFilterView avatarView, ConstraintLayout rootLayout, AppCompatTextView countText, FrameLayout giftContainer, ImageFilterView hostAvatar) {
        // Four local observable field slots are reserved in the base class for the concrete
        // binding's registrations.
        super(bindingComponent, root, 4);
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.chatList = chatList;
        // The avatarImage argument is stored in avatarView and the avatarView argument in
        // secondAvatar, so callers must pass them in that order.
        this.avatarView = avatarImage;
        this.secondAvatar = avatarView;
        this.rootLayout = rootLayout;
        this.countText = countText;
        this.giftContainer = giftContainer;
        this.hostAvatar = hostAvatar;
    }

    public static final int defaultVersion = 0;

    public final AppCompatImageView coverImage;
    public final AppCompatTextView titleText;
    public final ChatRoomRecyclerView chatList;
    public final ImageFilterView avatarView;
    public final ImageFilterView secondAvatar;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView countText;
    public final FrameLayout giftContainer;
    public final ImageFilterView hostAvatar;

    public abstract void setViewer(LiveRoomViewModel viewer);

    public abstract void setMicRequests(RtmEventMicRequests micRequests);

    public abstract void setRoomUpdate(RoomUpdate roomUpdate);

    /**
     * roomSettings and viewer share the LiveRoomViewModel type but are separate variable slots.
     */
    public abstract void setRoomSettings(LiveRoomViewModel roomSettings);

    public abstract void setOnlineCount(ObservableInt onlineCount);

    public RoomUpdate roomUpdate;

    public LiveRoomViewModel roomSettings;

    public ObservableInt onlineCount;

    public RtmEventMicRequests micRequests;

    public LiveRoomViewModel viewer;

    /** Inflates fragment_radio_live_chat, whose binding the app's DataBinderMapperImpl makes (LiveRoomBinding4). */
    public static LiveRoomBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to LiveRoomBinding3, so the binding made for that layout must
        // extend this class or a ClassCastException follows.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dormeren.app.R.layout.fragment_radio_live_chat, root, attachToRoot);
    }
}
