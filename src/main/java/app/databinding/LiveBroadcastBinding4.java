/*
 * Abstract ViewDataBinding for a live-broadcast room layout that holds sixteen final view
 * references and three bindable variables: the Broadcast plus two LiveRoomViewModel slots,
 * chatInfo and userInfo, each set through an abstract setter a subclass implements. Callers get an
 * instance from the static inflate, which goes through DataBindingUtil so the framework creates
 * the concrete subclass. getNewMsgBadge is an alias that hands back the same view object as
 * topDivider.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.live.room.LiveRoomViewModel;

import com.dormeren.app.ui.live.entity.Broadcast;

public abstract class LiveBroadcastBinding4 extends ViewDataBinding {

    public static final int LAYOUT_ID = 0;

    public abstract void setBroadcast(Broadcast broadcast);
    public abstract void setChatInfo(LiveRoomViewModel chatInfo);
    public abstract void setUserInfo(LiveRoomViewModel userInfo);

    public final AppCompatButton followButton;
    public final AppCompatTextView nameText;
    public final ImageFilterView avatarImage;
    public final ImageFilterView coverImage;
    public final FrameLayout container;
    public final ImageFilterView shareImage;
    public final ImageFilterView moreImage;
    public final CardView card;
    /**
     * This field is not the View passed to super: it holds the rootContainer argument, while
     * getRoot() still returns the View given to the ViewDataBinding constructor.
     */
    public final ConstraintLayout root;
    public final AppCompatTextView titleText;
    public final View topDivider;
    public final View bottomDivider;
    public final ImageFilterView closeImage;
    public final RecyclerView messageList;
    public final AppCompatTextView countText;
    public final AppCompatTextView viewersText;

    public Broadcast broadcast;
    /**
     * chatInfo and userInfo share the LiveRoomViewModel type, so the compiler cannot tell them
     * apart and a caller may pass the same view model to both setters.
     */
    public LiveRoomViewModel chatInfo;
    public LiveRoomViewModel userInfo;

    public LiveBroadcastBinding4(
            DataBindingComponent bindingComponent,
            View root,
            AppCompatButton followButton,
            AppCompatTextView nameText,
            ImageFilterView avatarImage,
            ImageFilterView coverImage,
            FrameLayout container,
            ImageFilterView shareImage,
            ImageFilterView moreImage,
            CardView card,
            ConstraintLayout rootContainer,
            AppCompatTextView titleText,
            View topDivider,
            View bottomDivider,
            ImageFilterView closeImage,
            RecyclerView messageList,
            AppCompatTextView countText,
            AppCompatTextView viewersText
    ) {
        // Six local observable slots are reserved, so the subclass's registrations must use ids 0
        // through 5.
        super(bindingComponent, root, 6);
        this.followButton = followButton;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.container = container;
        this.shareImage = shareImage;
        this.moreImage = moreImage;
        this.card = card;
        this.root = rootContainer;
        this.titleText = titleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.closeImage = closeImage;
        this.messageList = messageList;
        this.countText = countText;
        this.viewersText = viewersText;
    }

    /** The unread-message badge (R.id.newMsgBadge, bound as topDivider). */
    public final View getNewMsgBadge() {
        return topDivider;
    }

    /** Inflates fragment_live_one_on_one; its generated binding comes from the app's DataBinderMapperImpl. */
    public static LiveBroadcastBinding4 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The generic result of DataBindingUtil.inflate is typed by this method's return type, so
        // the cast to LiveBroadcastBinding4 happens at this return; attachToRoot keeps
        // LayoutInflater's meaning and adds the inflated layout to root when true.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dormeren.app.R.layout.fragment_live_one_on_one, root, attachToRoot);
    }
}
