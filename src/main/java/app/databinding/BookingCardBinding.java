/*
 * Binds a booking card layout to a SimpleUser and a SimpleBroadcast, filling in the name, avatar,
 * cover, rating, intro, booked count, title, description and a book button. Setters and observable
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings then snapshots and
 * clears the flags and recomputes and writes only the views whose masks overlap the snapshot. The
 * broadcast's host is registered as a further observable, so host changes redraw only the name and
 * avatar. Bit 0x200 stands for a full refresh and is part of every mask.
 */
package app.databinding;

import app.challenge.ui.StringUtils;

import android.text.TextUtils;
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

import app.live.room.LiveRoomViewModel;
import app.media2.ImageUtils;

import com.dormeren.app.R;
import com.dormeren.app.entities.BaseUser;
import com.dormeren.app.ui.live.entity.SimpleBroadcast;
import com.dormeren.app.ui.profile.entity.SimpleUser;
import com.dormeren.app.widgets.SimpleTitle;
import com.dormeren.app.widgets.percentratingbar.PercentRatingBar;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;

public final class BookingCardBinding extends LiveRoomListBinding {

    /**
     * Maps views that carry no binding expression to array slots 14 to 32, so mapBindings can
     * place them in the 33-slot array that the constructor reads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts all-ones until the constructor's invalidateAll() replaces it with 0x200.
     */
    public long mDirtyFlags = -1L;

    public final AppCompatImageView mboundView1;

    public final AppCompatTextView mboundView10;

    public final View mboundView12;

    public final View mboundView13;

    public final PercentRatingBar mboundView9;

    static {
        sViewsWithIds.put(R.id.tv_start_date, 14);
        sViewsWithIds.put(R.id.layout_time_parent, 15);
        sViewsWithIds.put(R.id.tv_time_already, 16);
        sViewsWithIds.put(R.id.layout_time, 17);
        sViewsWithIds.put(R.id.tv_days, 18);
        sViewsWithIds.put(R.id.tv_days_title, 19);
        sViewsWithIds.put(R.id.layout_days_dot, 20);
        sViewsWithIds.put(R.id.tv_hours, 21);
        sViewsWithIds.put(R.id.tv_hours_title, 22);
        sViewsWithIds.put(R.id.layout_hours_dot, 23);
        sViewsWithIds.put(R.id.tv_minutes, 24);
        sViewsWithIds.put(R.id.tv_minutes_title, 25);
        sViewsWithIds.put(R.id.layout_minutes_dot, 26);
        sViewsWithIds.put(R.id.tv_seconds, 27);
        sViewsWithIds.put(R.id.tv_seconds_title, 28);
        sViewsWithIds.put(R.id.expert_recyclerView, 29);
        sViewsWithIds.put(R.id.layout_user, 30);
        sViewsWithIds.put(R.id.sessionList, 31);
        sViewsWithIds.put(R.id.titleLayout, 32);
    }

    public BookingCardBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 33, null, sViewsWithIds));
    }
    /**
     * Slots 0 to 13 come from the layout's binding tags and slots 14 to 32 from sViewsWithIds;
     * each tagged view's tag is cleared after lookup, and invalidateAll at the end schedules the
     * first full bind with flags 0x200.
     */
    private BookingCardBinding(View view, Object[] objArr) {
        super( null, view, (AppCompatButton) objArr[3], (RecyclerView) objArr[29], (ExpandableTextView) objArr[11], (AppCompatTextView) objArr[7], (ImageFilterView) objArr[6], (LinearLayout) objArr[8], (LinearLayout) objArr[17], (ConstraintLayout) objArr[30], (RecyclerView) objArr[31], (SimpleTitle) objArr[32], (AppCompatTextView) objArr[2], (AppCompatTextView) objArr[5], (AppCompatTextView) objArr[4], (AppCompatTextView) objArr[18], (AppCompatTextView) objArr[21], (AppCompatTextView) objArr[24], (AppCompatTextView) objArr[27], (AppCompatTextView) objArr[14], (AppCompatTextView) objArr[16]);
        this.followButton.setTag(null);
        this.descriptionText.setTag(null);
        this.nameText.setTag(null);
        this.avatarImage.setTag(null);
        this.genderLayout.setTag(null);
        ((FrameLayout) objArr[0]).setTag(null);
        this.mboundView1 = (AppCompatImageView) objArr[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (AppCompatTextView) objArr[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (View) objArr[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (View) objArr[13];
        this.mboundView13.setTag(null);
        this.mboundView9 = (PercentRatingBar) objArr[9];
        this.mboundView9.setTag(null);
        this.idText.setTag(null);
        this.fansCountText.setTag(null);
        this.followCountText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        switch (i) {
            case 171:
                setUser((SimpleUser) obj);
                return true;
            case 81:
                setBroadcast((SimpleBroadcast) obj);
                return true;
            case 89:
                obj = (LiveRoomViewModel) obj;
                return true;
            case 4:
                obj = (Integer) obj;
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        // Slot 0 is the broadcast's host (registered in executeBindings), slot 1 the user and slot
        // 2 the broadcast; each handler returns true only for field ids it maps to a dirty bit,
        // which tells the framework a rebind is needed.
        switch (i) {
            case 0 :
                return onChangeUser((SimpleUser) obj, fieldId);
            case 1 :
                return onChangeUser2((SimpleUser) obj, fieldId);
            case 2 :
                return onChangeBroadcast((SimpleBroadcast) obj, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 means the whole host object changed; it sets 0x1, which the 0x205 mask turns into
     * a refresh of the name and avatar.
     */
    private boolean onChangeUser(SimpleUser SimpleUser, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-object change of the user sets 0x2, the same bit setUser sets, so the rating, score,
     * intro and badge block runs again.
     */
    private boolean onChangeUser2(SimpleUser SimpleUser, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 0 marks the whole broadcast dirty (0x4), while fields 2, 3, 165 and 32 set narrower
     * bits. For example, a change to field 3 sets 0x40, which matches only the 0x244 mask and
     * redraws just the book button.
     */
    private boolean onChangeBroadcast(SimpleBroadcast SimpleBroadcast, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (i == 2) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (i == 3) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (i == 165) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (i == 32) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setUser(SimpleUser SimpleUser) {
        // Registering in slot 1 before storing the user makes its later property changes arrive
        // through onFieldChange; notifyPropertyChanged(171) tells observers of the binding itself
        // that the variable changed.
        updateRegistration(1, SimpleUser);
        this.mUser = SimpleUser;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(171);
        requestRebind();
    }

    @Override
    public final void setBroadcast(SimpleBroadcast SimpleBroadcast) {
        // Uses slot 2, so field changes on the broadcast reach onChangeBroadcast; bit 0x4 is in
        // every broadcast mask, so a new broadcast refreshes all broadcast-driven views, including
        // the host.
        updateRegistration(2, SimpleBroadcast);
        this.mBroadcast = SimpleBroadcast;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(81);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags under the lock means a flag set while binding runs is
            // kept for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SimpleUser user = this.mUser;

        SimpleBroadcast broadcast = this.mBroadcast;

        boolean isVisible = false;
        boolean hasIntro = false;
        String scoreText = null;
        String intro = null;
        String score = null;
        float healerScore = 0.0f;
        String introWithLanguage = null;
        int IsHealer = 0;
        boolean showHealerBadge = false;
        String avatarUrl = null;
        String userName = null;
        String bookedCountText = null;
        boolean alreadyBooked = false;
        boolean isInvisible = false;
        String blurTitle = null;
        boolean isBooked = false;
        boolean hasBroadcast = false;
        String buttonText = null;
        String coverImage = null;
        String tips = null;
        // Example: after only setUser, the snapshot is 0x2, which matches this mask but not 0x3e5
        // (bits 0x200, 0x100, 0x80, 0x40, 0x20, 0x4 and 0x1), so only the user views are
        // recomputed. A null user leaves IsHealer at 0, healerScore at 0.0 and the intro null,
        // giving a hidden badge, a hidden description and the score text (0.0).
        if ((dirtyFlags & 0x202) != 0) {
            if (user != null) {
                IsHealer = user.getAsHealer();
                intro = user.getIntro();
                introWithLanguage = user.getIntroWithLanguage();
                healerScore = user.getHealerScore();
            }

            showHealerBadge = IsHealer == 1;
            boolean introEmpty = TextUtils.isEmpty(introWithLanguage);
            score = String.valueOf(healerScore);
            hasIntro = !introEmpty;
            // A score of 4.5 becomes "(4.5)" for the text next to the rating bar.
            scoreText = StringUtils.concat(StringUtils.concat("(", score), ")");
        }
        if ((dirtyFlags & 0x3e5) != 0) {
            if ((dirtyFlags & 0x205) != 0) {

                // The host is registered again on each pass, so a new broadcast's host takes over
                // slot 0 and its later changes set 0x1.
                BaseUser JRestAPI = broadcast != null ? broadcast.getHost() : null;
                updateRegistration(0, JRestAPI);

                if (JRestAPI != null) {
                    userName = JRestAPI.username;
                    avatarUrl = JRestAPI.getReachableAvatar();
                }
            }
            if ((dirtyFlags & 0x204) != 0) {

                if (broadcast != null) {
                    coverImage = broadcast.getCoverImage();
                }

                // Through the extra bits below, hasBroadcast decides whether the visibility state
                // is read at all; with no broadcast, both visibility overlays end up hidden.
                hasBroadcast = broadcast != null;

                // Bits 0x1000-0x20000 only mark which branches the values below come from
                if ((dirtyFlags & 0x204) != 0) {
                    if (hasBroadcast) {
                        dirtyFlags |= 0x22000L;
                    } else {
                        dirtyFlags |= 0x11000L;
                    }
                }
            }

            if ((dirtyFlags & 0x244) != 0) {

                // A missing broadcast counts as bookStatus 0. Status 1 means booked: the button is
                // disabled, selected and labelled as booked. Any other value enables the button
                // and sets 0x4000, so the label is picked by live type below.
                int bookStatus = broadcast != null ? broadcast.bookStatus : 0;

                isBooked = bookStatus != 1;
                alreadyBooked = bookStatus == 1;
                if ((dirtyFlags & 0x244) != 0) {
                    if (alreadyBooked) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            }

            if ((dirtyFlags & 0x304) != 0) {

                if (broadcast != null) {
                    blurTitle = broadcast.description;
                }
            }

            if ((dirtyFlags & 0x224) != 0) {

                // bookNum defaults to 0 without a broadcast and is formatted into the
                // livestream_have_booked_count string shown in idText.
                int bookNum = broadcast != null ? broadcast.bookNum : 0;

                bookedCountText = this.idText.getResources().getString(R.string.livestream_have_booked_count, bookNum);
            }

            if ((dirtyFlags & 0x284) != 0) {

                if (broadcast != null) {
                    tips = broadcast.title;
                }
            }
        }

        String bookText = null;
        // Runs only when the 0x244 block found the broadcast not booked. Live type 21 gives the
        // book_session label; any other type, including 0 for a missing broadcast, gives the
        // book_livestream label.
        if ((dirtyFlags & 0x4000) != 0) {

            int liveType = broadcast != null ? broadcast.getLiveType() : 0;

            boolean isSession = liveType == 21;
            if ((dirtyFlags & 0x4000) != 0) {
                if (isSession) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }

            if (isSession) {
                bookText = this.followButton.getResources().getString(R.string.book_session);
            } else {
                bookText = this.followButton.getResources().getString(R.string.book_livestream);
            }
        }

        // Set only when a broadcast exists (0x2000 and 0x20000). Visible state 1 shows
        // mboundView13, 0 shows mboundView12, and any other value hides both.
        if ((dirtyFlags & 0x22000) != 0) {

            int visibleState = broadcast != null ? broadcast.getVisibleState() : 0;

            if ((dirtyFlags & 0x2000) != 0) {
                isVisible = visibleState == 1;
            } else {
                isVisible = false;
            }

            isInvisible = (dirtyFlags & 0x20000) != 0 && visibleState == 0;
        }

        boolean showInvisible = false;
        boolean showVisible = false;

        if ((dirtyFlags & 0x204) != 0) {
            showInvisible = hasBroadcast ? isInvisible : false;
            showVisible = hasBroadcast ? isVisible : false;
        }

        if ((dirtyFlags & 0x244) != 0) {
            if (alreadyBooked) {
                buttonText = this.followButton.getResources().getString(R.string.booked);
            } else {
                buttonText = bookText;
            }
        }

        if ((dirtyFlags & 0x244) != 0) {
            this.followButton.setEnabled(isBooked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followButton, buttonText);
            this.followButton.setSelected(alreadyBooked);
        }
        // descriptionText shows intro, but its visibility follows introWithLanguage, so the view
        // is hidden whenever introWithLanguage is empty, even if intro has text.
        if ((dirtyFlags & 0x202) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, intro);
            BindingAdapters.setVisible(this.descriptionText, hasIntro);
            BindingAdapters.setVisible(this.genderLayout, showHealerBadge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, scoreText);
            BindingAdapters.setRating(this.mboundView9, healerScore);
        }
        if ((dirtyFlags & 0x205) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userName);
            // Loads the host avatar with no placeholder; without a host the url passed is null.
            BindingAdapters.loadImage(this.avatarImage, avatarUrl, false, null, 0, 0.0f, null);
        }
        if ((dirtyFlags & 0x204) != 0) {
            ImageUtils.INSTANCE.loadImage(this.mboundView1, coverImage, null, null, null, null);
            BindingAdapters.setVisible(this.mboundView12, showInvisible);
            BindingAdapters.setVisible(this.mboundView13, showVisible);
        }
        if ((dirtyFlags & 0x224) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idText, bookedCountText);
        }
        // fansCountText shows the broadcast description (field 32, bit 0x100), and followCountText
        // below shows its title (field 165, bit 0x80).
        if ((dirtyFlags & 0x304) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fansCountText, blurTitle);
        }
        if ((dirtyFlags & 0x284) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followCountText, tips);
        }
    }
}
