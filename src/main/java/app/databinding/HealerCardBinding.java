/*
 * Binds a SimpleUser to a healer card: name, rating bar, avatar and the score in parentheses.
 * setVariable(76, user) stores the user and registers it under local id 0 for change events.
 * setVariable and a whole-object change both set bit 0x1 and invalidateAll sets 0x2.
 * executeBindings clears the bits and rewrites all four views when either bit is set.
 */
package app.databinding;

import app.challenge.ui.StringUtils;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


import com.dormeren.app.R;
import com.dormeren.app.ui.profile.entity.SimpleUser;
import com.dormeren.app.widgets.percentratingbar.PercentRatingBar;

public final class HealerCardBinding extends RatingItemBinding {

    /**
     * btn_book and healerScoreLayout only get array slots 5 and 6; no field here refers to them.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final AppCompatTextView healerScoreView;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_book, 5);
        sViewsWithIds.put(R.id.healerScoreLayout, 6);
    }

    public HealerCardBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout so they can be handed to the superclass.
    private HealerCardBinding(View root, Object[] bindings) {
        super(null, root
            , (AppCompatTextView) bindings[2]
            , (PercentRatingBar) bindings[3]
            , (ImageFilterView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        this.titleText.setTag(null);
        ((PercentRatingBar) this.ratingBar).setTag(null);
        ((ImageFilterView) this.starImage).setTag(null);
        ((ConstraintLayout) this.container).setTag(null);
        // Slot 4 is the only view this class keeps itself; slots 0 to 3 go to the superclass as
        // container, avatar image, title and rating bar.
        this.healerScoreView = (AppCompatTextView) bindings[4];
        this.healerScoreView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
        if (76 == variableId) {
            SimpleUser item = (SimpleUser) variable;
            updateRegistration(0, item);
            // The SimpleUser is kept in the superclass field named listener, which executeBindings
            // reads back as the user.
            this.listener = item;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(76);
            requestRebind();
            variableSet = true;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only whole-object changes (fieldId 0) on the registered user rebind; a change to a
        // single property returns false and leaves the views as they are.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SimpleUser listener = (SimpleUser) this.listener;
        // 0x3 covers a new user (0x1) and a full rebind (0x2), and both rewrite the same four
        // views.
        long itemFlags = dirtyFlags & 0x3L;
        java.lang.String name = null;
        float score = 0f;
        java.lang.String avatar;
        java.lang.String healerScore;

        if (itemFlags != 0) {
                if (listener != null) {
                    // read listener.healerScore
                    score = listener.getHealerScore();
                    // read listener.username
                    name = listener.username;
                    // read listener.reachableAvatar
                    avatar = listener.getReachableAvatar();
                } else {
                    // With no user, name and avatar stay null and score stays 0f, so the score
                    // text becomes (0.0).
                    avatar = null;
                }

                // wrap the score in parentheses
                healerScore = StringUtils.concat(StringUtils.concat("(", java.lang.String.valueOf(score)), ")");
        } else {
            avatar = null;
            healerScore = null;
        }
        if (itemFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, name);
            BindingAdapters.setRating((PercentRatingBar) this.ratingBar, score);
            BindingAdapters.loadImage((ImageFilterView) this.starImage, avatar, false, null, 44, 0f, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.healerScoreView, healerScore);
        }
    }
}
