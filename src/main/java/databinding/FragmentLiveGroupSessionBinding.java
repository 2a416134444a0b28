/*
 * Inflates the group live session layout, finds its ten views once and keeps them in public
 * fields. Beside the views it has three mutable references, the broadcast and two view models,
 * which the screen sets after inflation and reads back through the getters. Nothing here observes
 * those references or pushes them into the views. The constructor is private, so inflate is the
 * only way to build an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeren.app.R;
import com.dormeren.app.ui.live.entity.Broadcast;

import app.live.room.LiveRoomViewModel;
import live.LiveBroadcastViewModel;

/**
 * View binding of fragment_live_group_session: the session's top bar (elapsed time, countdown, menu
 * and close), the hosts' list, the chat button with its unread badge; it holds the broadcast and
 * the room's two view models the screen binds.
 */
public final class FragmentLiveGroupSessionBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final View container;
    public final View layoutTop;
    public final TextView timeText;
    public final TextView countdownTimer;
    public final ImageView moreImage;
    public final ImageView closeImage;
    public final RecyclerView messageList;
    public final ImageView chatImage;
    public final View newMsgBadge;

    /**
     * Null until setBroadcast is called, and roomState and chatInfo likewise until set, so readers
     * must handle null before the screen has bound them.
     */
    private Broadcast broadcast;
    private LiveBroadcastViewModel roomState;
    private LiveRoomViewModel chatInfo;

    private FragmentLiveGroupSessionBinding(FrameLayout rootView, View container, View layoutTop, TextView timeText,
            TextView countdownTimer, ImageView moreImage, ImageView closeImage, RecyclerView messageList,
            ImageView chatImage, View newMsgBadge) {
        this.rootView = rootView;
        this.container = container;
        this.layoutTop = layoutTop;
        this.timeText = timeText;
        this.countdownTimer = countdownTimer;
        this.moreImage = moreImage;
        this.closeImage = closeImage;
        this.messageList = messageList;
        this.chatImage = chatImage;
        this.newMsgBadge = newMsgBadge;
    }

    public Broadcast getBroadcast() {
        return broadcast;
    }

    public void setBroadcast(Broadcast broadcast) {
        this.broadcast = broadcast;
    }

    public LiveBroadcastViewModel getRoomState() {
        return roomState;
    }

    public void setRoomState(LiveBroadcastViewModel roomState) {
        this.roomState = roomState;
    }

    public LiveRoomViewModel getChatInfo() {
        return chatInfo;
    }

    public void setChatInfo(LiveRoomViewModel chatInfo) {
        this.chatInfo = chatInfo;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentLiveGroupSessionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater always gets attachToParent false, so parent only supplies layout params;
        // attaching, when asked for, happens on the next line instead.
        View root = inflater.inflate(R.layout.fragment_live_group_session, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        // The cast requires the layout's root to be a FrameLayout and throws ClassCastException
        // otherwise. findChildViewById returns null for an id the layout lacks, and the
        // constructor stores that null unchecked.
        return new FragmentLiveGroupSessionBinding((FrameLayout) root,
                ViewBindings.findChildViewById(root, R.id.container),
                ViewBindings.findChildViewById(root, R.id.layoutTop),
                ViewBindings.findChildViewById(root, R.id.timeText),
                ViewBindings.findChildViewById(root, R.id.countdownTimer),
                ViewBindings.findChildViewById(root, R.id.moreImage),
                ViewBindings.findChildViewById(root, R.id.closeImage),
                ViewBindings.findChildViewById(root, R.id.messageList),
                ViewBindings.findChildViewById(root, R.id.chatImage),
                ViewBindings.findChildViewById(root, R.id.newMsgBadge));
    }
}
