/*
 * Binds the group session details layout. inflate finds each view by id under a NestedScrollView
 * root and passes them all to the private constructor, which only stores them. Besides the views,
 * the binding holds the Broadcast and the SimpleUser being shown. Only setUser touches a view, by
 * writing the user's intro into descriptionText; setBroadcast only stores its value.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.dormeren.app.R;
import com.dormeren.app.ui.profile.entity.SimpleUser;
import com.dormeren.app.ui.live.entity.Broadcast;
import com.dormeren.app.widgets.VariantSimpleTitle;

/**
 * View binding of activity_group_session_details: the host's specialities and description over
 * the list of the group's sessions.
 */
public final class ActivityGroupSessionDetailsBinding implements ViewBinding {
    /**
     * The inflated root, which getRoot returns.
     */
    public final NestedScrollView rootView;
    public final RecyclerView expertRecyclerView;
    public final ExpandableTextView descriptionText;
    public final RecyclerView sessionList;
    public final VariantSimpleTitle topLayout;
    public final View headerLayout;
    public final TextView followButton;
    public final TextView signatureText;
    public final View layoutTime;
    public final TextView tvTimeAlready;
    public final TextView tvDays;
    public final TextView tvHours;
    public final TextView tvMinutes;
    public final TextView tvSeconds;

    /** The session the page shows (GroupSessionLoadCoroutine sets it once loaded). */
    private Broadcast broadcast;

    /** The host the page shows; setting it shows the host's description. */
    private SimpleUser user;

    private ActivityGroupSessionDetailsBinding(NestedScrollView rootView, RecyclerView expertRecyclerView,
            ExpandableTextView descriptionText, RecyclerView sessionList, VariantSimpleTitle topLayout,
            View headerLayout, TextView followButton, TextView signatureText, View layoutTime, TextView tvTimeAlready,
            TextView tvDays, TextView tvHours, TextView tvMinutes, TextView tvSeconds) {
        this.rootView = rootView;
        this.expertRecyclerView = expertRecyclerView;
        this.descriptionText = descriptionText;
        this.sessionList = sessionList;
        this.topLayout = topLayout;
        this.headerLayout = headerLayout;
        this.followButton = followButton;
        this.signatureText = signatureText;
        this.layoutTime = layoutTime;
        this.tvTimeAlready = tvTimeAlready;
        this.tvDays = tvDays;
        this.tvHours = tvHours;
        this.tvMinutes = tvMinutes;
        this.tvSeconds = tvSeconds;
    }

    public void setBroadcast(Broadcast broadcast) {
        // Only stored; no view changes until a caller reads the value back.
        this.broadcast = broadcast;
    }

    public Broadcast getBroadcast() {
        return broadcast;
    }

    public void setUser(SimpleUser user) {
        this.user = user;
        // A null user clears the description text rather than throwing.
        descriptionText.setText(user == null ? null : user.getIntroWithLanguage());
    }

    public SimpleUser getUser() {
        return user;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static ActivityGroupSessionDetailsBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root's layout_ attributes from XML are
        // ignored until a caller adds the view to a parent.
        View root = inflater.inflate(R.layout.activity_group_session_details, null, false);
        // The layout's top view must be a NestedScrollView, or the cast throws. Each id is
        // searched for among root's descendants, and an id missing from the layout gives null. The
        // last four ids are snake_case in the layout, unlike the others.
        return new ActivityGroupSessionDetailsBinding((NestedScrollView) root,
                ViewBindings.findChildViewById(root, R.id.expertRecyclerView),
                ViewBindings.findChildViewById(root, R.id.descriptionText),
                ViewBindings.findChildViewById(root, R.id.sessionList),
                ViewBindings.findChildViewById(root, R.id.topLayout),
                ViewBindings.findChildViewById(root, R.id.headerLayout),
                ViewBindings.findChildViewById(root, R.id.followButton),
                ViewBindings.findChildViewById(root, R.id.signatureText),
                ViewBindings.findChildViewById(root, R.id.layoutTime),
                ViewBindings.findChildViewById(root, R.id.tvTimeAlready),
                ViewBindings.findChildViewById(root, R.id.tv_days),
                ViewBindings.findChildViewById(root, R.id.tv_hours),
                ViewBindings.findChildViewById(root, R.id.tv_minutes),
                ViewBindings.findChildViewById(root, R.id.tv_seconds));
    }
}
