package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dormeren.app.R;
import com.dormeren.app.feat.rank.entity.RankUser;


/**
 * Binds one ranking row: avatar, username, ranking text and coin count all come from a single
 * RankUser.
 */
public final class RankUserBinding2 extends RankUserBinding {

    /**
     * Maps layout ids to slots in the bindings array; ids not listed here are tagged views, and
     * every index must stay below the count of 9 passed to ViewDataBinding.mapBindings.
     */
    public static final SparseIntArray sViewIndexes = new SparseIntArray();

    static {
        sViewIndexes.put(R.id.titleBar, 5);
        sViewIndexes.put(R.id.rankList, 6);
        sViewIndexes.put(R.id.myRankBg, 7);
        sViewIndexes.put(R.id.icon, 8);
    }

    public final AppCompatTextView usernameView;

    /**
     * Starts with every bit set so that a binding pass before invalidateAll() still treats all expressions as
     * dirty.
     */
    public long dirtyFlags = -1L;

    public RankUserBinding2(@NonNull View rootView) {
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 9, null, sViewIndexes));
    }

    private RankUserBinding2(View rootView, Object[] bindings) {
        super(null, rootView, (ImageFilterView) bindings[2], (View) bindings[7],
                (RecyclerView) bindings[6], (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[4]);
        // Tags are cleared after the views are captured so they are not matched again as binding
        // tags.
        this.avatarImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.usernameView = (AppCompatTextView) bindings[3];
        this.usernameView.setTag(null);
        this.nameText.setTag(null);
        this.rankText.setTag(null);
        // invalidateAll() must run last, once every view field is assigned, because it schedules a binding
        // pass that reads them.
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object userState, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object userState) {
        boolean variable = true;
        // Variable id 98 is the user; any other id returns false so the caller knows it was not
        // consumed.
        if (98 == variableId) {
            setUser((RankUser) userState);
        } else {
            variable = false;
        }
        return variable;
    }

    @Override
    public final void setUser(@Nullable RankUser user) {
        this.user = user;
        synchronized (this) {
            // Bit 0x1 marks the user as changed; the lock keeps the update from racing the
            // read-and-clear in c().
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RankUser user = this.user;

        String userUsername = null;
        String userCoinCount = null;
        int userRanking = 0;
        String userAvatar = null;
        boolean rankingEqualsNeg1 = false;
        String rankingText = null;

        // Mask 0x3 covers both a user change (0x1) and the full rebind set up by invalidateAll() (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

            // A null user leaves every field at its default, so ranking becomes 0 and shows as
            // "0", not "99+".
            if (user != null) {
                // read user.username
                userUsername = user.getUsername();
                // read user.ranking
                userRanking = user.getRanking();
                // read user.avatar
                userAvatar = user.getAvatar();
                // read user.coinCount
                userCoinCount = user.getCoinCount();
            }


            // read user.ranking == -1
            rankingEqualsNeg1 = userRanking == -1;
            // Bits 0x4 and 0x8 are local to this pass and decide whether the numeric ranking text
            // is built at all.
            if ((dirtyFlags & 0x3L) != 0) {
                if (rankingEqualsNeg1) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }

        // Only a ranking other than -1 is turned into text; for example, 7 becomes "7".
        if ((dirtyFlags & 0x4L) != 0) {
            // read java.lang.String.valueOf(user.ranking)
            rankingText = String.valueOf(userRanking);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // a ranking of -1 is shown as "99+"
            rankingText = rankingEqualsNeg1 ? "99+" : rankingText;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.loadImage(this.avatarImage, userAvatar, false, null, 0, 0.0F, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameView, userUsername);

            // nameText shows the ranking and rankText shows the coin count, so the field names do
            // not match what they display.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, rankingText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankText, userCoinCount);
        }
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 requests a full rebind, and it replaces any pending bits rather than adding
            // to them.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
