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

/**
 * View binding of activity_group_session_details: the host's specialities and description over
 * the list of the group's sessions.
 */
public final class ActivityGroupSessionDetailsBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final RecyclerView expertRecyclerView;
    public final ExpandableTextView descriptionText;
    public final RecyclerView sessionList;
    /** The title bar (share on its right), the host header, the book button and the start time lines. */
    public final com.dormeren.app.widgets.SimpleTitle topLayout;
    public final View headerLayout;
    public final TextView followButton;
    public final TextView signatureText;
    public final TextView tvTimeAlready;
    /** The countdown to the start: days, hours, minutes and seconds. */
    public final View layoutTime;
    public final TextView tvDays;
    public final TextView tvHours;
    public final TextView tvMinutes;
    public final TextView tvSeconds;

    /** The session's broadcast as the page loaded it. */
    private Object broadcast;

    /** The host the page shows; setting it shows the host's description. */
    private SimpleUser user;

    private ActivityGroupSessionDetailsBinding(NestedScrollView rootView, RecyclerView expertRecyclerView,
            ExpandableTextView descriptionText, RecyclerView sessionList) {
        this.rootView = rootView;
        this.expertRecyclerView = expertRecyclerView;
        this.descriptionText = descriptionText;
        this.sessionList = sessionList;
        this.topLayout = ViewBindings.findChildViewById(rootView, R.id.topLayout);
        this.headerLayout = ViewBindings.findChildViewById(rootView, R.id.headerLayout);
        this.followButton = ViewBindings.findChildViewById(rootView, R.id.followButton);
        this.signatureText = ViewBindings.findChildViewById(rootView, R.id.signatureText);
        this.tvTimeAlready = ViewBindings.findChildViewById(rootView, R.id.tvTimeAlready);
        this.layoutTime = ViewBindings.findChildViewById(rootView, R.id.layoutTime);
        this.tvDays = ViewBindings.findChildViewById(rootView, R.id.tvDays);
        this.tvHours = ViewBindings.findChildViewById(rootView, R.id.tvHours);
        this.tvMinutes = ViewBindings.findChildViewById(rootView, R.id.tvMinutes);
        this.tvSeconds = ViewBindings.findChildViewById(rootView, R.id.tvSeconds);
    }

    public void setBroadcast(Object broadcast) {
        this.broadcast = broadcast;
    }

    public Object getBroadcast() {
        return broadcast;
    }

    public void setUser(SimpleUser user) {
        this.user = user;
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
        View root = inflater.inflate(R.layout.activity_group_session_details, null, false);
        return new ActivityGroupSessionDetailsBinding((NestedScrollView) root,
                ViewBindings.findChildViewById(root, R.id.expertRecyclerView),
                ViewBindings.findChildViewById(root, R.id.descriptionText),
                ViewBindings.findChildViewById(root, R.id.sessionList));
    }
}
