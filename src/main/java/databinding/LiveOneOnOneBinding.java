/*
 * Inflates the one-on-one live layout, finds its ten views once in inflate and stores them in
 * public final fields; the private constructor leaves inflate as the only factory. Beside the
 * views it keeps six mutable values that the screen writes and reads through getters and setters:
 * the broadcast, the live flag, the two users and two room view models. The binding only stores
 * them, with no listener and no view update on set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeren.app.R;
import com.dormeren.app.entities.IUser;
import com.dormeren.app.ui.live.entity.Broadcast;

import app.live.room.LiveRoomViewModel;

/**
 * View binding of fragment_live_one_on_one as the one-on-one live screen reads it: the top bar and the warning
 * heading, the close and chat buttons with the unread badge, the countdown, the video frame and cover; it holds the
 * broadcast, whether the session is a video one, the two users shown (primary and secondary) and the room's two
 * view models.
 */
public final class LiveOneOnOneBinding implements ViewBinding {
    public final View rootView;
    public final View layoutTop;
    public final View clHeading;
    public final View closeButton;
    public final View chatPanel;
    public final View newMsgBadge;
    public final TextView countdownTimer;
    public final TextView liveDuration;
    public final View frameContainer;
    public final View coverImage;

    private Broadcast broadcast;
    /**
     * False until setLive is called; the object references below stay null the same way until they
     * are set.
     */
    private boolean live;
    private IUser primaryUser;
    private IUser secondaryUser;
    /**
     * slotsState and hostState are independent slots of the same type: setting one does not touch
     * the other, and both may hold the same view model.
     */
    private LiveRoomViewModel slotsState;
    private LiveRoomViewModel hostState;

    /**
     * The argument order differs from the field order: liveDuration comes last, after coverImage,
     * and inflate passes live_duration in that last place.
     */
    private LiveOneOnOneBinding(View rootView, View layoutTop, View clHeading, View closeButton, View chatPanel,
            View newMsgBadge, TextView countdownTimer, View frameContainer, View coverImage, TextView liveDuration) {
        this.rootView = rootView;
        this.layoutTop = layoutTop;
        this.clHeading = clHeading;
        this.closeButton = closeButton;
        this.chatPanel = chatPanel;
        this.newMsgBadge = newMsgBadge;
        this.countdownTimer = countdownTimer;
        this.frameContainer = frameContainer;
        this.coverImage = coverImage;
        this.liveDuration = liveDuration;
    }

    public Broadcast getBroadcast() {
        return broadcast;
    }

    public void setBroadcast(Broadcast broadcast) {
        this.broadcast = broadcast;
    }

    public boolean getLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public IUser getPrimaryUser() {
        return primaryUser;
    }

    public void setPrimaryUser(IUser primaryUser) {
        this.primaryUser = primaryUser;
    }

    public IUser getSecondaryUser() {
        return secondaryUser;
    }

    public void setSecondaryUser(IUser secondaryUser) {
        this.secondaryUser = secondaryUser;
    }

    public LiveRoomViewModel getSlotsState() {
        return slotsState;
    }

    public void setSlotsState(LiveRoomViewModel slotsState) {
        this.slotsState = slotsState;
    }

    public LiveRoomViewModel getHostState() {
        return hostState;
    }

    public void setHostState(LiveRoomViewModel hostState) {
        this.hostState = hostState;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LiveOneOnOneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is not attached during inflation, so parent, if given, only supplies layout
        // params; a true attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_live_one_on_one, parent, false);
        if (attachToParent) parent.addView(root);
        // Each findChildViewById returns null for an id the layout lacks, and that null lands in
        // the matching field unchecked.
        return new LiveOneOnOneBinding(root,
                ViewBindings.findChildViewById(root, R.id.layout_top),
                ViewBindings.findChildViewById(root, R.id.cl_heading),
                ViewBindings.findChildViewById(root, R.id.close_button),
                ViewBindings.findChildViewById(root, R.id.chat_panel),
                ViewBindings.findChildViewById(root, R.id.newMsgBadge),
                ViewBindings.findChildViewById(root, R.id.countdownTimer),
                ViewBindings.findChildViewById(root, R.id.frame_container),
                ViewBindings.findChildViewById(root, R.id.cover_image),
                ViewBindings.findChildViewById(root, R.id.live_duration));
    }
}
