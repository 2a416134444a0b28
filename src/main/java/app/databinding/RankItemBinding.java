/*
 * Binds one ranking list row to a RankUser. setVariable stores the user in mTarget and sets dirty
 * bit 0x1, and executeBindings reads the avatar, ranking, coin count and username and writes them
 * to four views. The row registers no observables, so changes inside a RankUser show only after it
 * is bound again or invalidateAll is called.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dormeren.app.R;
import com.dormeren.app.feat.rank.entity.RankUser;

public final class RankItemBinding extends ViewBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public final AppCompatTextView mboundView3;
    public long mDirtyFlags;
    
    public RankItemBinding(View view) {
        // Six view slots: tagged views at 0 to 4, and the icon id at 5, which gets no binding.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, RankItemBinding.sViewsWithIds));
    }

    private RankItemBinding(View view, Object[] objArr) {
        super(null, view, (ImageFilterView) objArr[2], (AppCompatTextView) objArr[1], (AppCompatTextView) objArr[4]);
        this.mDirtyFlags = -1L;
        ((ImageFilterView) this.ownerView).setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.mboundView3 = (AppCompatTextView) objArr[3];
        this.mboundView3.setTag(null);
        this.nameText.setTag(null);
        ((AppCompatTextView) this.avatarView).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;

        }
        String avatar = null;
        String nameText = null;
        String coinCount = null;
        int ranking = 0;
        String str = null;
        RankUser user = (RankUser) this.mTarget;
        // Bit 0x1 is set when a new RankUser is bound and 0x2 by invalidateAll(); either one refreshes every
        // view.
        long dirtyFlags2 = dirtyFlags & 3L;
        if (dirtyFlags2 != 0L) {
            // A null user leaves the texts and avatar null and the ranking 0, so the rank view
            // shows "0".
            if (user != null) {
                avatar = user.getAvatar();
                ranking = user.getRanking();
                coinCount = user.getCoinCount();
                nameText = user.getUsername();
            }

            str = String.valueOf(ranking);
        }

        // By the code, ownerView gets the avatar image, mboundView3 the username, nameText the
        // ranking as text, and avatarView, cast to a text view, the coin count.
        if (dirtyFlags2 != 0L) {
            BindingAdapters.loadImage((ImageFilterView) this.ownerView, avatar, false, null, 0, 0.0f, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, nameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, str);
            androidx.databinding.adapters.TextViewBindingAdapter.setText((AppCompatTextView) this.avatarView, coinCount);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        boolean z;
        z = false;
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                z = true;
            }

        }
        return z;
    }
    
    @Override
    public final void invalidateAll() {

        synchronized(this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This class never registers an observable, so there is no field change to handle.
        return false;
    }
    
    @Override
    public final boolean setVariable(int n2, Object object) {
        boolean b=false;
        // Only variable id 76 is accepted. An object that is not a RankUser fails the cast with a
        // ClassCastException, while null is stored and binds the null case.
        if (76 == n2) {
            (this.mTarget) = ((RankUser) object);
            synchronized(this) {
                this.mDirtyFlags = (this.mDirtyFlags) | 0x1L;
            }

            notifyPropertyChanged(76);
            requestRebind();
            b = true;
        }



        return b;
    }
    
    static {
        sViewsWithIds = new SparseIntArray();
        RankItemBinding.sViewsWithIds.put(R.id.icon, 5);
    }
}
