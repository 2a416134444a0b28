/*
 * Fills a top-three ranking card from a CoverListener's first, second and third RankUser, giving
 * each rank an avatar, a name and a coin count. Setting the listener (variable 76) or invalidating
 * sets a dirty bit and requests a rebind. executeBindings then reads all three users and writes
 * all nine views whenever either bit is set. onFieldChange handles nothing and no observable is
 * registered, so changes inside the listener show only after it is set again or the binding is
 * invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.base.CoverListener;
import com.dormeren.app.R;
import com.dormeren.app.feat.rank.entity.RankUser;

public final class RankCoinBinding extends ItemCardBinding {

    /**
     * Views that have ids but no bound expression: the title and the three coin icons, placed at
     * indices 10 to 13 after the ten bound views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.firstCoinIcon, 11);
        sViewsWithIds.put(R.id.secondCoinIcon, 12);
        sViewsWithIds.put(R.id.thirdCoinIcon, 13);
    }

    public final AppCompatTextView thirdName;
    public final AppCompatTextView secondName;
    public final AppCompatTextView firstName;
    /**
     * Bits: 0x1 listener set, 0x2 full invalidate; the initial -1 is overwritten by invalidateAll
     * in the constructor.
     */
    public long mDirtyFlags = -1L;

    public RankCoinBinding(View root) {
        // mapBindings fills a 14-slot array: slots 0 to 9 hold the bound views and 10 to 13 the
        // ids listed above.
        this(root, ViewDataBinding.mapBindings(null, root, 14, null, sViewsWithIds));
    }

    private RankCoinBinding(View root, Object[] bindings) {
        // The base class receives indices 1, 5, 0, 2, 7, 3 and 9 in its parameter order; the three
        // name views at 4, 6 and 8 are kept here.
        super(null, root, (ImageFilterView) bindings[1], (AppCompatTextView) bindings[5], (ConstraintLayout) bindings[0],
                (ImageFilterView) bindings[2], (AppCompatTextView) bindings[7], (ImageFilterView) bindings[3],
                (AppCompatTextView) bindings[9]);
        final AppCompatTextView titleView = (AppCompatTextView) bindings[10];
        final AppCompatImageView firstCoinIcon = (AppCompatImageView) bindings[11];
        final AppCompatImageView secondCoinIcon = (AppCompatImageView) bindings[12];
        final AppCompatImageView thirdCoinIcon = (AppCompatImageView) bindings[13];
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        this.container.setTag(null);
        this.thirdName = (AppCompatTextView) bindings[4];
        this.thirdName.setTag(null);
        this.secondName = (AppCompatTextView) bindings[6];
        this.secondName.setTag(null);
        this.firstName = (AppCompatTextView) bindings[8];
        this.firstName.setTag(null);
        this.thumbImage.setTag(null);
        this.subtitleText.setTag(null);
        this.iconImage.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // invalidateAll() sets the initial dirty flag so the first c() binds every view even before a listener
        // is set.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        // Only id 76 is accepted; any other id is left unhandled and returns false.
        if (76 == variableId) {
            listener = (CoverListener) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(76);
            requestRebind();
            handled = true;
        }
        return handled;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CoverListener listener = this.listener;
        String firstUsername = null;
        String firstAvatar = null;
        String firstCoinText = null;
        String secondUsername = null;
        String secondAvatar = null;
        String secondCoinText = null;
        String thirdUsername = null;
        String thirdAvatar = null;
        String thirdCoinText = null;
        // 0x3 covers both bits, so any listener change or invalidate re-reads every rank.
        final boolean dirtyFlagsPresent = (dirtyFlags & 0x3L) != 0;
        if (dirtyFlagsPresent) {
            RankUser first = null;
            RankUser second = null;
            RankUser third = null;
            // A null listener leaves all three users null, so every name, avatar and count is
            // bound as null.
            if (listener != null) {
                first = listener.getFirst();
                second = listener.getSecond();
                third = listener.getThird();
            }

            String firstCoinCount = null;
            if (first != null) {
                firstUsername = first.getUsername();
                firstAvatar = first.getAvatar();
                firstCoinCount = first.getCoinCount();
            }

            String secondCoinCount = null;
            if (second != null) {
                secondUsername = second.getUsername();
                secondAvatar = second.getAvatar();
                secondCoinCount = second.getCoinCount();
            }

            String thirdCoinCount = null;
            if (third != null) {
                thirdAvatar = third.getAvatar();
                thirdUsername = third.getUsername();
                thirdCoinCount = third.getCoinCount();
            }

            // A null count is passed through as is, so a missing rank user shows a blank.
            firstCoinText = firstCoinCount;
            secondCoinText = secondCoinCount;
            thirdCoinText = thirdCoinCount;
        }
        if (dirtyFlagsPresent) {
            // Views are not matched by field name: the third user goes to coverImage, titleText
            // and thirdName, the second to thumbImage, subtitleText and secondName, and the first
            // to iconImage, countText and firstName.
            BindingAdapters.loadImage(this.coverImage, thirdAvatar, false, null, 0, 0, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, thirdCoinText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdName, thirdUsername);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondName, secondUsername);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstName, firstUsername);
            BindingAdapters.loadImage(this.thumbImage, secondAvatar, false, null, 0, 0, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, secondCoinText);
            BindingAdapters.loadImage(this.iconImage, firstAvatar, false, null, 0, 0, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, firstCoinText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True from a set or invalidate until the next executeBindings clears the bits.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than or-ing drops a pending 0x1, which has no effect because both
            // bits trigger the same full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
