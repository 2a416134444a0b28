/*
 * Data-binding base for the upcoming-broadcast page. It names the page's eighteen views and the
 * two variables, the broadcast and its host user, that the generated subclass writes into them.
 * Callers create the subclass and then push data through setBroadcast and setUser. The countdown
 * is split across four text views, one per unit, plus the start-date and time labels, so each part
 * can be set on its own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.dormeren.app.ui.live.entity.SimpleBroadcast;
import com.dormeren.app.ui.profile.entity.SimpleUser;
import com.dormeren.app.widgets.SimpleTitle;

/**
 * Upcoming broadcast page: the host, the broadcast's title, intro and booking count, the countdown
 * (days, hours, minutes, seconds) and the book button; user and broadcast are observed.
 */
public abstract class LiveBroadcastBindingBase extends ViewDataBinding {
    public final AppCompatButton bookButton;
    /**
     * A list whose adapter and items are never set by this class.
     */
    public final RecyclerView expertRecyclerView;
    /**
     * A third-party expandable text widget, so collapsing and expanding the intro is the widget's
     * own behaviour, not the binding's.
     */
    public final ExpandableTextView introText;
    public final AppCompatTextView hostNameText;
    /**
     * ConstraintLayout's ImageFilterView, which can round or filter the avatar through its own
     * attributes.
     */
    public final ImageFilterView hostAvatar;
    public final LinearLayout healerLayout;
    public final LinearLayout layoutTime;
    public final ConstraintLayout layoutUser;
    public final SimpleTitle titleLayout;
    public final AppCompatTextView bookedCountText;
    public final AppCompatTextView descriptionText;
    public final AppCompatTextView titleText;
    /**
     * Each countdown unit has its own text view; for example, a start two days and five hours away
     * puts 2 in tvDays and 5 in tvHours.
     */
    public final AppCompatTextView tvDays;
    public final AppCompatTextView tvHours;
    public final AppCompatTextView tvMinutes;
    public final AppCompatTextView tvSeconds;
    public final AppCompatTextView tvStartDate;
    public final AppCompatTextView tvTimeAlready;
    /**
     * Both variables are null until assigned.
     */
    public SimpleBroadcast broadcast;
    public SimpleUser user;

    public LiveBroadcastBindingBase(DataBindingComponent bindingComponent, View root, AppCompatButton bookButton, RecyclerView expertRecyclerView,
                                    ExpandableTextView introText, AppCompatTextView hostNameText, ImageFilterView hostAvatar,
                                    LinearLayout healerLayout, LinearLayout layoutTime, ConstraintLayout layoutUser, SimpleTitle titleLayout,
                                    AppCompatTextView bookedCountText, AppCompatTextView descriptionText, AppCompatTextView titleText,
                                    AppCompatTextView tvDays, AppCompatTextView tvHours, AppCompatTextView tvMinutes,
                                    AppCompatTextView tvSeconds, AppCompatTextView tvStartDate, AppCompatTextView tvTimeAlready) {
        // Sizes the table of watched observables at three; registering a fourth in a subclass
        // would run past it.
        super(bindingComponent, root, 3);
        this.bookButton = bookButton;
        this.expertRecyclerView = expertRecyclerView;
        this.introText = introText;
        this.hostNameText = hostNameText;
        this.hostAvatar = hostAvatar;
        this.healerLayout = healerLayout;
        this.layoutTime = layoutTime;
        this.layoutUser = layoutUser;
        this.titleLayout = titleLayout;
        this.bookedCountText = bookedCountText;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.tvDays = tvDays;
        this.tvHours = tvHours;
        this.tvMinutes = tvMinutes;
        this.tvSeconds = tvSeconds;
        this.tvStartDate = tvStartDate;
        this.tvTimeAlready = tvTimeAlready;
    }

    public abstract void setBroadcast(SimpleBroadcast broadcast);

    public abstract void setUser(SimpleUser user);
}
