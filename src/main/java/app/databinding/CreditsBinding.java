/*
 * Binds a layout of credit and coin views. Four observables (filter type, selected tab, a checked
 * flag, sort order) and the shared UserSession user and coins LiveData feed the text and
 * visibility of the mapped views. Each source owns one bit of mDirtyFlags, and setters and
 * onFieldChange set bits and request a rebind. executeBindings takes and clears the bits under the
 * lock, recomputes only the values whose mask matches, then writes them to the views. Bit 0x80,
 * set by invalidateAll, is part of every mask, so it refreshes everything.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.profile.ui.UserSession;
import com.dormeren.app.R;
import com.dormeren.app.ui.profile.entity.BaseUserInfo;
import com.dormeren.app.ui.profile.entity.ProfileUser;

public final class CreditsBinding extends PredictionFilterBinding {
    /**
     * Maps layout ids to slots 9 to 14 of the view array; these views get no binding tag and reach
     * the superclass only as constructor arguments.
     */
    public static final SparseIntArray sViewsWithIds;
    public final AppCompatTextView coinsView;
    /**
     * Bits: 0x1 filterType, 0x2 user object, 0x4 selectedTab, 0x8 isChecked, 0x10 user LiveData,
     * 0x20 coins LiveData, 0x40 sortOrder, 0x80 full refresh; always read and written under
     * synchronized(this).
     */
    public long mDirtyFlags;
    public final LinearLayout mboundView7;
    
    public CreditsBinding(View view) {
        // mapBindings walks the inflated tree and fills a 15-slot array, with tagged views at
        // slots 0 to 8 and the ids listed in sViewsWithIds at 9 to 14.
        this(view, ViewDataBinding.mapBindings(null, view, 15, null, CreditsBinding.sViewsWithIds));
    }

    private CreditsBinding(View view, Object[] objArr) {
        super(null, view, (AppCompatTextView) objArr[13], (AppCompatButton) objArr[14], (CheckBox) objArr[12], (AppCompatTextView) objArr[6], (AppCompatTextView) objArr[11], (ImageFilterView) objArr[4], (ImageFilterView) objArr[2], (AppCompatTextView) objArr[9], (AppCompatTextView) objArr[10], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[1], (AppCompatTextView) objArr[5]);
        // All bits stay set until invalidateAll below replaces them with 0x80, which still selects
        // every update.
        this.mDirtyFlags = -1L;
        this.subtitleView.setTag(null);
        this.avatarView.setTag(null);
        this.badgeView.setTag(null);
        ((LinearLayout) objArr[0]).setTag(null);
        this.mboundView7 = (LinearLayout) objArr[7];
        this.mboundView7.setTag(null);
        this.coinsView = (AppCompatTextView) objArr[8];
        this.coinsView.setTag(null);
        this.countView.setTag(null);
        this.nameView.setTag(null);
        this.tagView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        dirtyFlags = 0L;
        // The snapshot and reset happen together under the lock, so a change arriving during the
        // bind sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;

        }
        String str = null;
        ObservableInt mFilterType = this.filterType;
        ObservableInt mSelectedTab = this.selectedTab;
        ObservableBoolean mChecked = this.isChecked;
        ObservableInt mSortOrder = this.sortOrder;
        BaseUserInfo user = null;
        Long coins = null;
        int n3 = 0;
        int n = 0;
        int n5 = 0;
        boolean b2 = false;
        boolean b = false;
        boolean flag4 = false;
        String str6 = null;
        String str7 = null;
        String str9 = null;
        // 129 = 0x80 | 0x1. Example: a filter type of 3 gives tagView the total string followed by
        // ": 3"; a null observable leaves n at 0.
        long dirtyFlags2 = dirtyFlags & 129L;
        if (dirtyFlags2 != 0L) {
            if (mFilterType != null) {
                n = mFilterType.get();
            }

            String plurals = this.tagView.getResources().getString(R.string.total);
            String str5 = ": ";
            plurals = plurals + str5 + n;
            str = plurals;
        }
        // 132 = 0x80 | 0x4. The selected-tab value picks the plural form of credit_count and is
        // also its format argument, so 1 and 5 can yield different wording.
        dirtyFlags2 = dirtyFlags & 132L;
        if (dirtyFlags2 != 0L) {
            if (mSelectedTab != null) {
                n3 = mSelectedTab.get();
            }

            this.nameView.getResources().getQuantityString(R.plurals.credit_count, n3, n3);
            String str8 = this.nameView.getResources().getQuantityString(R.plurals.credit_count, n3, n3);
            str7 = str8;
        }
        // 136 = 0x80 | 0x8. b holds the inverse of the checked flag; with a null observable, b2 is
        // false and b is true.
        dirtyFlags2 = dirtyFlags & 136L;
        if (dirtyFlags2 != 0L) {
            if (mChecked != null) {
                b2 = mChecked.get();
            }

            boolean flag2 = !b2;
            b = flag2;
        }
        // 146 = 0x80 | 0x10 | 0x2, so a new user LiveData value or a change inside the ProfileUser
        // re-runs this. The LiveData listens on slot 4 and the current ProfileUser on slot 1, and
        // registering again here moves the listener to whichever user is present now.
        dirtyFlags2 = dirtyFlags & 146L;
        if (dirtyFlags2 != 0L) {
            LiveData ucentralUser = UserSession.userLiveData;
            updateLiveDataRegistration(4, ucentralUser);
            if (ucentralUser != null) {
                user = (ProfileUser) ucentralUser.getValue();
            }
            flag4 = true;
            updateRegistration(1, user);
            // No user counts as 0, so the block is shown.
            int n4 = user != null ? user.getAsHealer() : 0;
            // the block stays visible unless the user is a healer
            if (n4 == 1) {
                flag4 = false;
            }
        }
        // 160 = 0x80 | 0x20. The coins LiveData listens on slot 5; with no value yet, coins is
        // null and Java string concatenation makes the text end in "null".
        dirtyFlags2 = dirtyFlags & 160L;
        if (dirtyFlags2 != 0L) {
            LiveData coinsData = UserSession.coinsLiveData;
            updateLiveDataRegistration(5, coinsData);
            if (coinsData != null) {
                coins = (Long) coinsData.getValue();
            }
            String plurals2 = this.coinsView.getResources().getString(R.string.coins);
            plurals2 = BindingAdapters.capitalize(plurals2);
            String str10 = ": ";
            String str13 = plurals2 + str10 + coins;
            str6 = str13;
        }
        // 192 = 0x80 | 0x40. The sort order is shown as a decimal string, and as "0" when the
        // observable is null.
        dirtyFlags2 = dirtyFlags & 192L;
        if (dirtyFlags2 != 0L) {
            if (mSortOrder != null) {
                n5 = mSortOrder.get();
            }
            String str12 = String.valueOf(n5);
            str9 = str12;
        }
        // Views are written only after all values are computed, each under the mask that produced
        // its value. For mask 136, subtitleView shows when checked, while avatarView and badgeView
        // are enabled and tagView is shown only when unchecked.
        if ((dirtyFlags & 136L) != 0L) {
            BindingAdapters.setVisible(this.subtitleView, b2);
            this.avatarView.setEnabled(b);
            this.badgeView.setEnabled(b);
            BindingAdapters.setVisible(this.tagView, b);
        }
        if ((dirtyFlags & 146L) != 0L) {
            BindingAdapters.setVisible(this.mboundView7, flag4);
        }
        if ((dirtyFlags & 160L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coinsView, str6);
        }
        if ((dirtyFlags & 192L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, str9);
        }
        if ((dirtyFlags & 132L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, str7);
        }
        if ((dirtyFlags & 129L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagView, str);
        }
    }
    
    /**
     * True while any bit is set, meaning a change has not yet been applied by executeBindings.
     */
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
            // The flags are replaced with 0x80 rather than OR-ed, which is enough because every
            // mask in executeBindings contains 0x80.
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }
    
    /**
     * Called when a registered observable changes. localFieldId is the slot given to
     * updateRegistration or updateLiveDataRegistration and maps to one dirty bit. Only fieldId 0,
     * a whole-object change, marks the bit, and returning true makes the framework schedule a
     * rebind. Other field ids and unknown slots return false and leave the flags alone.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean bn = true;
        switch (localFieldId) {
            default: {
                bn = false;
            }
            break;
            case 6: {
                ObservableInt sortOrderValue = (ObservableInt) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = (this.mDirtyFlags) | 0x40L;
                    }
                } else {
                    bn = false;
                }
            }
            break;
            case 5: {
                LiveData coinsData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = (this.mDirtyFlags) | 0x20L;
                    }
                } else {
                    bn = false;
                }
            }
            break;
            case 4: {
                MutableLiveData userData = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = (this.mDirtyFlags) | 0x10L;
                    }
                } else {
                    bn = false;
                }
            }
            break;
            case 3: {
                ObservableBoolean checkedValue = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = (this.mDirtyFlags) | 0x8L;
                    }
                } else {
                    bn = false;
                }
            }
            break;
            case 2: {
                ObservableInt selectedTabValue = (ObservableInt) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = (this.mDirtyFlags) | 0x4L;
                    }
                } else {
                    bn = false;
                }
            }
            break;
            case 1: {
                ProfileUser profileUser = (ProfileUser) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = (this.mDirtyFlags) | 0x2L;
                    }
                } else {
                    bn = false;
                }
            }
            break;
            case 0: {
                ObservableInt filterTypeValue = (ObservableInt) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = (this.mDirtyFlags) | 0x1L;
                    }
                } else {
                    bn = false;
                }
            }
            break;
        }
        return (boolean) bn;
    }
    
    /**
     * Routes a variable id to its setter; each number matches the one that setter passes to
     * notifyPropertyChanged. Unknown ids return false, so the caller knows this layout has no such
     * variable.
     */
    @Override
    public final boolean setVariable(int n2, Object object) {
        boolean b=true;
        if (166 == n2) {
            setFilterType((ObservableInt) object);
            b = true;
        } else if (168 == n2) {
            setSelectedTab((ObservableInt) object);
            b = true;
        } else if (34 == n2) {
            setIsChecked((ObservableBoolean) object);
            b = true;
        } else if (103 == n2) {
            setSortOrder((ObservableInt) object);
            b = true;
        } else {
            b = false;
        }



        return b;
    }
    
    @Override
    public final void setIsChecked(ObservableBoolean observableBool) {
        // Registering before storing moves the change listener from the old observable to the new
        // one; a null argument only drops the old listener.
        updateRegistration(3, observableBool);
        (this.isChecked) = (observableBool);
        synchronized(this) {
            this.mDirtyFlags = (this.mDirtyFlags) | 0x8L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }
    
    @Override
    public final void setSortOrder(ObservableInt observableInt) {
        // Same sequence as setIsChecked, on slot 6 and bit 0x40; it drives the countView text.
        updateRegistration(6, observableInt);
        (this.sortOrder) = (observableInt);
        synchronized(this) {
            this.mDirtyFlags = (this.mDirtyFlags) | 0x40L;
        }
        notifyPropertyChanged(103);
        requestRebind();
    }
    
    static {
        sViewsWithIds = new SparseIntArray();
        CreditsBinding.sViewsWithIds.put(R.id.myCredits, 9);
        CreditsBinding.sViewsWithIds.put(R.id.recharge, 10);
        CreditsBinding.sViewsWithIds.put(R.id.exchangeCoinToCredits, 11);
        CreditsBinding.sViewsWithIds.put(R.id.checkbox, 12);
        CreditsBinding.sViewsWithIds.put(R.id.agree_terms_of_payment, 13);
        CreditsBinding.sViewsWithIds.put(R.id.btn_confirm, 14);
    }
    
    @Override
    public final void setFilterType(ObservableInt observableInt) {
        // Slot 0 and bit 0x1; it drives the tagView text.
        updateRegistration(0, observableInt);
        (this.filterType) = (observableInt);
        synchronized(this) {
            this.mDirtyFlags = (this.mDirtyFlags) | 0x1L;
        }
        notifyPropertyChanged(166);
        requestRebind();
    }
    
    @Override
    public final void setSelectedTab(ObservableInt observableInt) {
        // Slot 2 and bit 0x4; it drives the nameView text.
        updateRegistration(2, observableInt);
        (this.selectedTab) = (observableInt);
        synchronized(this) {
            this.mDirtyFlags = (this.mDirtyFlags) | 0x4L;
        }
        notifyPropertyChanged(168);
        requestRebind();
    }
}
