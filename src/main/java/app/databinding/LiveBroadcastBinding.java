/*
 * Concrete data binding for a live-broadcast detail layout that fills views from a SimpleBroadcast
 * and a SimpleUser. It sets a cover image, live and upcoming badges, title, description, a booking
 * button and count, and a host and healer section. Setters and onFieldChange only OR bits into
 * dirtyFlags under a lock and request a rebind; executeBindings later takes and clears those bits
 * and refreshes just the view groups whose mask overlaps them. The broadcast's host is
 * re-registered on each pass that reads it, so host edits also trigger a rebind, and bit 512 from
 * invalidateAll is in every mask.
 */
package app.databinding;

import app.challenge.ui.StringUtils;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dormeren.app.R;
import com.dormeren.app.entities.BaseUser;
import com.dormeren.app.ui.live.entity.SimpleBroadcast;
import com.dormeren.app.ui.profile.entity.SimpleUser;
import com.dormeren.app.widgets.SimpleTitle;
import com.dormeren.app.widgets.percentratingbar.PercentRatingBar;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import app.media2.ImageUtils;
import app.live.room.LiveRoomViewModel;

public final class LiveBroadcastBinding extends LiveBroadcastBindingBase {
    /**
     * Maps ids of views that carry no binding expressions to their slots 14 to 31 in the array
     * from mapBindings; slots 0 to 13 are found through their binding tags in the layout.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    /**
     * Bit layout: 1 host, 2 user, 4 broadcast, 32 bookNum, 64 bookStatus, 128 title, 256
     * description, 512 full refresh; higher bits are set only on a local copy inside
     * executeBindings to record which branch was taken.
     */
    public long dirtyFlags;
    public final AppCompatImageView coverImage;
    public final AppCompatTextView scoreText;
    public final View upcomingBadge;
    public final View liveBadge;
    public final PercentRatingBar ratingBar;

    static {
        VIEW_INDEXES.put(R.id.tv_start_date, 14);
        VIEW_INDEXES.put(R.id.layout_time_parent, 15);
        VIEW_INDEXES.put(R.id.tv_time_already, 16);
        VIEW_INDEXES.put(R.id.layout_time, 17);
        VIEW_INDEXES.put(R.id.tv_days, 18);
        VIEW_INDEXES.put(R.id.tv_days_title, 19);
        VIEW_INDEXES.put(R.id.layout_days_dot, 20);
        VIEW_INDEXES.put(R.id.tv_hours, 21);
        VIEW_INDEXES.put(R.id.tv_hours_title, 22);
        VIEW_INDEXES.put(R.id.layout_hours_dot, 23);
        VIEW_INDEXES.put(R.id.tv_minutes, 24);
        VIEW_INDEXES.put(R.id.tv_minutes_title, 25);
        VIEW_INDEXES.put(R.id.layout_minutes_dot, 26);
        VIEW_INDEXES.put(R.id.tv_seconds, 27);
        VIEW_INDEXES.put(R.id.tv_seconds_title, 28);
        VIEW_INDEXES.put(R.id.expert_recyclerView, 29);
        VIEW_INDEXES.put(R.id.layout_user, 30);
        VIEW_INDEXES.put(R.id.titleLayout, 31);
    }

    public LiveBroadcastBinding(View view) {
        // 32 is the total slot count: 14 tagged views plus 18 id-only views.
        this(view, ViewDataBinding.mapBindings(null, view, 32, null, VIEW_INDEXES));
    }

    private LiveBroadcastBinding(View view, Object[] bindings) {
        super(null, view, (AppCompatButton) bindings[3], (RecyclerView) bindings[29], (ExpandableTextView) bindings[11],
                (AppCompatTextView) bindings[7], (ImageFilterView) bindings[6], (LinearLayout) bindings[8],
                (LinearLayout) bindings[17], (ConstraintLayout) bindings[30], (SimpleTitle) bindings[31],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[24],
                (AppCompatTextView) bindings[27], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[16]);
        // Start with every bit set; invalidateAll at the end of the constructor narrows this to
        // the full-refresh bit 512.
        this.dirtyFlags = -1;
        // Clearing the binding tags the layout put on each view leaves those tags empty after
        // binding; setRootTag then attaches this binding to the root view.
        this.bookButton.setTag(null);
        this.introText.setTag(null);
        this.hostNameText.setTag(null);
        this.hostAvatar.setTag(null);
        this.healerLayout.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.coverImage = (AppCompatImageView) bindings[1];
        this.coverImage.setTag(null);
        this.scoreText = (AppCompatTextView) bindings[10];
        this.scoreText.setTag(null);
        this.upcomingBadge = (View) bindings[12];
        this.upcomingBadge.setTag(null);
        this.liveBadge = (View) bindings[13];
        this.liveBadge.setTag(null);
        this.ratingBar = (PercentRatingBar) bindings[9];
        this.ratingBar.setTag(null);
        this.bookedCountText.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        // Schedules the first full bind, so the views are filled even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Returns false only for ids other than 171, 81, 89 and 4; ids 171 and 81 are stored
        // through the typed setters below.
        if (171 == i) {
            setUser((SimpleUser) obj);
        } else if (81 == i) {
            setBroadcast((SimpleBroadcast) obj);
        } else if (89 == i) {
            LiveRoomViewModel liveRoomViewModel = (LiveRoomViewModel) obj;
        } else if (4 != i) {
            return false;
        } else {
            Integer num = (Integer) obj;
        }
        return true;
    }

    @Override
    public final void setBroadcast(SimpleBroadcast broadcast) {
        // Registering on slot 2 moves the property listener from the previous broadcast to this
        // one, so its property changes arrive in onFieldChange as localFieldId 2.
        updateRegistration(2, broadcast);
        this.broadcast = broadcast;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        // Observers of this binding are told under the same id 81 that setVariable accepts.
        notifyPropertyChanged(81);
        requestRebind();
    }

    @Override
    public final void setUser(SimpleUser user) {
        // Slot 1 tracks the user, so its whole-object changes set bit 2 again through
        // onFieldChange.
        updateRegistration(1, user);
        this.user = user;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(171);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        // Taking and zeroing the flags under the lock means a setter running during this pass
        // marks bits for the next pass instead of losing them.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SimpleUser simpleUser = this.user;
        SimpleBroadcast simpleBroadcast = this.broadcast;
        float healerScore = 0.0F;
        String intro;
        boolean isHealer;
        String scoreLabel;
        // 0x202 covers a user change (2) or a full refresh (512).
        if ((j & 0x202L) != 0L) {
            int asHealer;
            if (simpleUser != null) {
                asHealer = simpleUser.getAsHealer();
                intro = simpleUser.getIntro();
                healerScore = simpleUser.getHealerScore();
            } else {
                asHealer = 0;
                intro = null;
            }
            // Only an asHealer value of exactly 1 shows the healer section; a null user counts as
            // 0.
            isHealer = asHealer == 1;
            // For example a healerScore of 4.5 gives "(4.5)", and a null user still gives "(0.0)".
            scoreLabel = StringUtils.concat(StringUtils.concat("(", String.valueOf(healerScore)), ")");
        } else {
            isHealer = false;
            intro = null;
            scoreLabel = null;
        }
        String username;
        String coverUrl;
        boolean hasBroadcast;
        boolean booked;
        String bookedCount;
        String reachableAvatar;
        boolean bookEnabled;
        String title;
        String description;
        // 0x3e5 is the union of host, broadcast, the four broadcast-property bits and 512, so this
        // whole block is skipped when only the user changed.
        if ((0x3e5L & j) != 0L) {
            if ((j & 0x205L) != 0L) {
                BaseUser host;
                if (simpleBroadcast != null) {
                    host = simpleBroadcast.getHost();
                } else {
                    host = null;
                }
                // Re-registering slot 0 on every pass follows the broadcast's current host object;
                // a null host removes the listener, and a host change later sets bit 1.
                updateRegistration(0, host);
                if (host != null) {
                    username = host.username;
                    reachableAvatar = host.getReachableAvatar();
                } else {
                    username = null;
                    reachableAvatar = null;
                }
            } else {
                username = null;
                reachableAvatar = null;
            }
            long coverDirty = j & 0x204L;
            if (coverDirty != 0L) {
                coverUrl = simpleBroadcast != null ? simpleBroadcast.getCoverImage() : null;
                hasBroadcast = simpleBroadcast != null;
                if (coverDirty != 0L) {
                    // Record the branch: 0x2000 and 0x20000 when a broadcast exists, 0x1000 and
                    // 0x10000 when it does not; only the first pair lets the badge step below read
                    // visibleState.
                    j = hasBroadcast ? j | 0x22000L : j | 0x11000L;
                }
            } else {
                hasBroadcast = false;
                coverUrl = null;
            }
            long bookDirty = j & 0x244L;
            if (bookDirty != 0L) {
                int bookStatus;
                if (simpleBroadcast != null) {
                    bookStatus = simpleBroadcast.bookStatus;
                } else {
                    bookStatus = 0;
                }
                // bookStatus 1 means already booked, so the button is disabled and selected; every
                // other value, including 0 for a null broadcast, leaves it enabled.
                bookEnabled = bookStatus != 1;
                booked = bookStatus == 1;
                if (bookDirty != 0L) {
                    // Bit 0x4000 (not booked) triggers the live-type lookup for the button label
                    // below; a booked broadcast gets 0x8000 instead, and its label is replaced
                    // with the booked string.
                    j = booked ? j | 0x8000L : j | 0x4000L;
                }
            } else {
                booked = false;
                bookEnabled = false;
            }
            if ((j & 0x304L) != 0L && simpleBroadcast != null) {
                description = simpleBroadcast.description;
            } else {
                description = null;
            }
            if ((j & 0x224L) != 0L) {
                int bookNum = simpleBroadcast != null ? simpleBroadcast.bookNum : 0;
                // The count fills the string's format argument: bookNum 3 passes Integer 3, and a
                // null broadcast passes 0.
                bookedCount = this.bookedCountText.getResources().getString(R.string.livestream_have_booked_count, Integer.valueOf(bookNum));
            } else {
                bookedCount = null;
            }
            if ((j & 0x284L) != 0L && simpleBroadcast != null) {
                title = simpleBroadcast.title;
            } else {
                title = null;
            }
        } else {
            bookedCount = null;
            title = null;
            description = null;
            bookEnabled = false;
            username = null;
            booked = false;
            coverUrl = null;
            hasBroadcast = false;
            reachableAvatar = null;
        }
        // Set only when bookStatus was dirty and the broadcast is not booked, so the live type is
        // read just when the label depends on it.
        long liveTypeDirty = j & 0x4000L;
        String bookText;
        if (liveTypeDirty != 0L) {
            int liveType;
            if (simpleBroadcast != null) {
                liveType = simpleBroadcast.getLiveType();
            } else {
                liveType = 0;
            }
            // Live type 21 selects the book-session label; any other value, including 0 for a null
            // broadcast, selects the book-livestream label.
            boolean session = liveType == 21;
            if (liveTypeDirty != 0L) {
                j = session ? j | 2048L : j | 1024L;
            }
            Resources resources;
            int i;
            if (session) {
                resources = this.bookButton.getResources();
                i = R.string.book_session;
            } else {
                resources = this.bookButton.getResources();
                i = R.string.book_livestream;
            }
            bookText = resources.getString(i);
        } else {
            bookText = null;
        }
        boolean upcoming;
        boolean live;
        if ((j & 0x22000L) != 0L) {
            int visibleState;
            if (simpleBroadcast != null) {
                visibleState = simpleBroadcast.getVisibleState();
            } else {
                visibleState = 0;
            }
            // visibleState 1 shows the live badge, 0 shows the upcoming badge, and any other value
            // shows neither; both checks also need the broadcast-present bits.
            live = (j & 0x2000L) != 0L && visibleState == 1;
            upcoming = (j & 0x20000L) != 0L && visibleState == 0;
        } else {
            upcoming = false;
            live = false;
        }
        long badgeDirty = j & 0x204L;
        boolean upcomingVisible;
        if (badgeDirty != 0L) {
            // Without a broadcast, both badges are hidden whatever the branch bits say.
            if (!hasBroadcast) {
                live = false;
            }
            upcomingVisible = hasBroadcast ? upcoming : false;
        } else {
            upcomingVisible = false;
            live = false;
        }
        long buttonDirty = j & 0x244L;
        // When bookStatus is not dirty the label is left null, but the button is then not written
        // at all.
        if (buttonDirty != 0L) {
            if (booked) {
                bookText = this.bookButton.getResources().getString(R.string.booked);
            }
        } else {
            bookText = null;
        }
        // Enabled state, text and selected state all come from the same bookStatus read, so they
        // change only when bit 4, 64 or 512 is set.
        if (buttonDirty != 0L) {
            this.bookButton.setEnabled(bookEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookButton, bookText);
            this.bookButton.setSelected(booked);
        }
        if ((j & 0x202L) != 0L) {
            BindingAdapters.setHtml(this.introText, intro);
            BindingAdapters.setVisible(this.healerLayout, isHealer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, scoreLabel);
            BindingAdapters.setRating(this.ratingBar, healerScore);
        }
        if ((j & 0x205L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hostNameText, username);
            // The host avatar loads through the shared image adapter with its default options.
            BindingAdapters.loadImage(this.hostAvatar, reachableAvatar, false, null, 0, 0.0F, null);
        }
        if (badgeDirty != 0L) {
            // Cover and badges refresh only on a broadcast swap or a full refresh; a change to one
            // of the four broadcast properties leaves them as they are.
            ImageUtils.INSTANCE.loadImage(this.coverImage, coverUrl, null, null, null, null);
            BindingAdapters.setVisible(this.upcomingBadge, upcomingVisible);
            BindingAdapters.setVisible(this.liveBadge, live);
        }
        if ((j & 0x224L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookedCountText, bookedCount);
        }
        if ((j & 0x304L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, description);
        }
        if ((j & 0x284L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left by a setter, onFieldChange or invalidateAll means a pass is still
            // pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 512 alone is enough because every view group's mask includes it.
            this.dirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        SimpleUser simpleUser;
        SimpleBroadcast simpleBroadcast;
        // localFieldId picks the observed object (0 host, 1 user, 2 broadcast); fieldId 0 is the
        // data-binding id for a change of the whole object.
        switch (i) {
            case 0:
                simpleUser = (SimpleUser) obj;
                // For the host and the user only whole-object changes are handled; any other
                // property id returns false and causes no rebind.
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                simpleUser = (SimpleUser) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                simpleBroadcast = (SimpleBroadcast) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    return true;
                } else if (i2 == 2) {
                    synchronized (this) {
                        this.dirtyFlags |= 32;
                    }
                    return true;
                } else if (i2 == 3) {
                    synchronized (this) {
                        this.dirtyFlags |= 64;
                    }
                    return true;
                } else if (i2 == 165) {
                    synchronized (this) {
                        this.dirtyFlags |= 128;
                    }
                    return true;
                } else if (i2 != 32) {
                    return false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 256;
                    }
                    return true;
                }
            default:
                return false;
        }
    }
}
