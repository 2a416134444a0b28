/*
 * Keeps the alleria page's views in step with an AlleriaViewModel: the partners list feeds the
 * recycler view, the load state and a refresh listener go to the refresh layout, and the selected
 * partner drives the avatar, the count text and the content layout's visibility. setViewModel and
 * the onFieldChange handlers OR a bit into dirtyFlags under the object's lock, while invalidateAll
 * replaces all bits with the full-rebind bit. executeBindings later takes and clears those bits,
 * re-registers the LiveData it reads and writes only the views whose bit group is set. The
 * constructor finishes its view lookups and setRootTag before the first invalidateAll.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dormeren.app.R;
import com.dormeren.app.ui.predictions.entity.Partner;
import com.drake.brv.PageRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.helper.base.widgets.RatioSizeFrameLayout;

import state.ContentState;
import app.prediction.AlleriaViewModel;

import java.util.List;

/**
 * Binds the alleria page to AlleriaViewModel. Dirty bits: 0x1 selected partner object, 0x2
 * partners list, 0x4 load state, 0x8 selected-partner LiveData, 0x10 view model, 0x20 full rebind,
 * 0x40/0x80 no partner/has partner.
 */
public final class AlleriaBinding extends ListPageBinding {

    /**
     * Maps ids of views that carry no binding expression to their slots in the array mapBindings
     * fills: slots 5 to 12, after the tagged views in slots 0 to 4.
     */
    public static final SparseIntArray idToArrayMap = new SparseIntArray();

    @Nullable
    public ViewModelAction3 listener;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x20
     * before any binding runs.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final ImageFilterView partnerAvatar;

    static {
        idToArrayMap.put(R.id.signImage, 5);
        idToArrayMap.put(R.id.birthDate, 6);
        idToArrayMap.put(R.id.go_alleria_icon, 7);
        idToArrayMap.put(R.id.go_alleria_forward, 8);
        idToArrayMap.put(R.id.go_alleria_title, 9);
        idToArrayMap.put(R.id.go_alleria_subtitle, 10);
        idToArrayMap.put(R.id.tabLayout, 11);
        idToArrayMap.put(R.id.vpContent, 12);
    }

    public AlleriaBinding(@NonNull View view) {
        // 13 is the array size mapBindings must fill, one slot for each index 0 to 12 used below.
        this(view, ViewDataBinding.mapBindings(null, view, 13, null, idToArrayMap));
    }

    private AlleriaBinding(View view, Object[] arrayOfOutViews) {
        // Each cast assumes the view type the layout puts in that slot; a layout with a different
        // type there fails here with ClassCastException.
        super(null, view, (AppCompatTextView) arrayOfOutViews[6], (ConstraintLayout) arrayOfOutViews[4],
                (PageRefreshLayout) arrayOfOutViews[0], (AppCompatTextView) arrayOfOutViews[3],
                (TabLayout) arrayOfOutViews[11], (RecyclerView) arrayOfOutViews[1],
                (ViewPager2) arrayOfOutViews[12]);
        // type checks for views that the base class does not keep
        AppCompatImageView forwardIcon = (AppCompatImageView) arrayOfOutViews[8];
        AppCompatImageView alleriaIcon = (AppCompatImageView) arrayOfOutViews[7];
        AppCompatTextView alleriaSubtitle = (AppCompatTextView) arrayOfOutViews[10];
        AppCompatTextView alleriaTitle = (AppCompatTextView) arrayOfOutViews[9];
        RatioSizeFrameLayout signImage = (RatioSizeFrameLayout) arrayOfOutViews[5];

        // Clears the tag the layout used to mark this view for mapBindings, so the view's tag is
        // free again.
        contentLayout.setTag(null);
        partnerAvatar = (ImageFilterView) arrayOfOutViews[2];
        partnerAvatar.setTag(null);

        refreshLayout.setTag(null);

        countText.setTag(null);

        recyclerView.setTag(null);

        // setRootTag() must run before invalidateAll(), so the first rebind scheduled by invalidateAll() finds the root already
        // attached.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int index, @Nullable Object value) {
        boolean handled = false;

        // 68 is the id that setViewModel also notifies; any other id returns false so the caller
        // knows this binding did not take it.
        if (68 == index) {
            setViewModel((AlleriaViewModel) value);
            handled = true;
        }

        return handled;
    }

    @Override
    public final void setViewModel(@Nullable AlleriaViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            // 0x10 is in every group mask of executeBindings (0x32, 0x30, 0x34, 0x39), so a new
            // model recomputes every bound view.
            dirtyFlags |= 0x10L; //binary: 10000
        }

        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing in one locked step means a change that lands during binding
            // sets a fresh bit for the next pass instead of being wiped.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        AlleriaViewModel alleriaViewModel = viewModel;
        List partnerList;
        ViewModelAction3 refreshListener;
        ContentState loadState;
        Partner partner;
        boolean hasPartner;
        String signName;
        String signNameImg;

        // 0x3f covers all six input bits; when none is set, every local falls back to null or
        // false and no view below is written.
        if ((0x3fL & flags) != 0L) {
            // 0x32 is partners LiveData (0x2), view model (0x10) or full rebind (0x20).
            if ((flags & 0x32L) != 0L) {
                LiveData partnersData;
                if (alleriaViewModel != null) {
                    partnersData = alleriaViewModel.partners;
                } else {
                    partnersData = null;
                }
                // Observes the partners LiveData under local field 1, so its updates come back
                // through onFieldChange case 1; a null model passes null and drops any earlier
                // observation.
                updateLiveDataRegistration(1, partnersData);
                if (partnersData != null) {
                    partnerList = (List) partnersData.getValue();
                } else {
                    partnerList = null;
                }
            } else {
                partnerList = null;
            }

            // The listener is wired only when the model itself changed or a full rebind runs; with
            // a null model it stays null and null is passed to setRefreshListeners.
            if ((flags & 0x30L) != 0L && alleriaViewModel != null) {
                refreshListener = this.listener;
                if (refreshListener == null) {
                    refreshListener = new ViewModelAction3(1);
                    this.listener = refreshListener;
                }
                refreshListener.target = alleriaViewModel;
            } else {
                refreshListener = null;
            }

            if ((flags & 0x34L) != 0L) {
                LiveData loadStateData;
                if (alleriaViewModel != null) {
                    loadStateData = alleriaViewModel.loadState;
                } else {
                    loadStateData = null;
                }
                updateLiveDataRegistration(2, loadStateData);
                if (loadStateData != null) {
                    loadState = (ContentState) loadStateData.getValue();
                } else {
                    loadState = null;
                }
            } else {
                loadState = null;
            }

            // 0x39 is the selected partner object (0x1), its LiveData (0x8), the model or a full
            // rebind.
            long partnerFlags = flags & 0x39L;
            if (partnerFlags != 0L) {
                LiveData partnerData;
                if (alleriaViewModel != null) {
                    partnerData = alleriaViewModel.selectedPartner;
                } else {
                    partnerData = null;
                }
                updateLiveDataRegistration(3, partnerData);
                if (partnerData != null) {
                    partner = (Partner) partnerData.getValue();
                } else {
                    partner = null;
                }
                // Also observes the Partner object itself under local field 0, so a whole-object
                // change on it sets bit 0x1 without the LiveData emitting.
                updateRegistration(0, partner);
                hasPartner = partner != null;
                if (partnerFlags != 0L) {
                    if (hasPartner) {
                        // 0x80 and 0x40 are added only to the local copy, recording which branch
                        // the showPartner test below must take.
                        flags |= 0x80L;
                    } else {
                        flags |= 0x40L;
                    }
                }
                if (partner != null) {
                    signName = partner.getSignName();
                    signNameImg = partner.getSignNameImg();
                } else {
                    signName = null;
                    signNameImg = null;
                }
            } else {
                hasPartner = false;
                partner = null;
                signName = null;
                signNameImg = null;
            }
        } else {
            hasPartner = false;
            partner = null;
            partnerList = null;
            loadState = null;
            signName = null;
            refreshListener = null;
            signNameImg = null;
        }

        // Example: a partner with id "42" sets 0x80 and gives true; a partner with id "-1" gives
        // false; no partner sets 0x40 and gives false, so the content layout shows only for a
        // partner whose id is not "-1".
        boolean showPartner = (flags & 0x80L) != 0L
                ? !TextUtils.equals(partner != null ? partner.getPartnerId() : null, "-1")
                : false;
        long partnerFlags = 0x39L & flags;
        // Forces false whenever the partner group is clean or no partner exists; with partnerFlags
        // zero the block below is skipped anyway.
        if (partnerFlags == 0L || !hasPartner) {
            showPartner = false;
        }

        if (partnerFlags != 0L) {
            BindingAdapters.setVisible(contentLayout, showPartner);
            // With no partner, signNameImg and signName are null, so the avatar and count text are
            // set from null rather than left showing the previous partner.
            BindingAdapters.loadImage(partnerAvatar, signNameImg, false, null, 0, 0.0F, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(countText, signName);
        }

        // Each remaining call runs only when its own group's bits are set, using the values
        // computed above under that same mask.
        if ((flags & 0x34L) != 0L) {
            BindingAdapters.setPageState(refreshLayout, loadState);
        }

        if ((0x30L & flags) != 0L) {
            BindingAdapters.setRefreshListeners(refreshLayout, refreshListener, null);
        }

        if ((flags & 0x32L) != 0L) {
            BindingAdapters.setModels(recyclerView, partnerList, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit, including one set after the last executeBindings began, is still
            // waiting.
            if (dirtyFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing; 0x20 sits in every group mask, so the next pass rebinds
            // all views regardless of other bits.
            dirtyFlags = 0x20L; //binary: 100000
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        boolean handled = false;
        // paramInt1 is the local field id given in the registration calls (0 partner, 1 partners,
        // 2 load state, 3 selected-partner LiveData); returning true tells the framework a rebind
        // is needed.
        switch (paramInt1) {
            default:
                break;
            case 0:
                handled = onChangeViewModelSelectedPartner((Partner) paramObject, paramInt2);
                break;
            case 1:
                handled = onChangeViewModelPartners((MutableLiveData) paramObject, paramInt2);
                break;
            case 2:
                handled = onChangeViewModelLoadState((MutableLiveData) paramObject, paramInt2);
                break;
            case 3:
                handled = onChangeViewModelPartnerLiveData((MutableLiveData) paramObject, paramInt2);
                break;
        }

        return handled;
    }

    private boolean onChangeViewModelSelectedPartner(Partner partner, int state) {
        // Only field id 0, which LiveData changes and whole-object notifications use, marks the
        // bit; a change to any single property id returns false and triggers nothing.
        if (state == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L; //binary: 1
            }

            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPartners(MutableLiveData liveData, int state) {
        if (state == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L; //binary: 10
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadState(MutableLiveData liveData, int state) {
        if (state == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L; //binary: 100
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPartnerLiveData(MutableLiveData liveData, int state) {
        if (state == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L; //binary: 1000
            }
            return true;
        }
        return false;
    }
}
