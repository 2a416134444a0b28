/*
 * Binds the natal chart screen. A position ObservableInt chooses which of two lists is visible.
 * The view model's chartLiveData supplies the planet reports, the house cusps and the rising sign,
 * which is handed to an included header binding. Setters and onFieldChange record changes as bits
 * (1 position, 2 header, 4 chart LiveData, 8 view model, 16 full rebind), and executeBindings
 * turns only the affected bits into adapter calls. The header is a child binding, so invalidation,
 * pending checks, execution and the lifecycle owner are all passed on to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dormeren.app.R;
import com.dormeren.app.ui.predictions.entity.Chart;
import com.dormeren.app.ui.predictions.entity.HouseReport;
import com.google.android.material.tabs.TabLayout;
import com.helper.base.widgets.SimpleLottieView;

import java.util.List;

import app.prediction.PredictionViewModel;

public final class PredictionChartBinding extends TabbedListBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;


    static {
        // There are eleven binding slots. The included item_keys_to_your_chart layout goes into
        // slot 4 and is registered under index 1, the view that hosts the include.
        ViewDataBinding.IncludedLayouts coreHelper = new ViewDataBinding.IncludedLayouts(11);
        INCLUDES = coreHelper;
        String[] strArr = {"item_keys_to_your_chart"};
        int[] iArr = {4};
        int[] iArr2 = {R.layout.item_keys_to_your_chart};
        ((String[][]) coreHelper.layouts)[1] = strArr;
        ((int[][]) coreHelper.indexes)[1] = iArr;
        ((int[][]) coreHelper.layoutIds)[1] = iArr2;
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Slots 5 to 10 are views found by their plain ids rather than by binding tags.
        sparseIntArray.put(R.id.layout_chart, 5);
        sparseIntArray.put(R.id.chartImageProgress, 6);
        sparseIntArray.put(R.id.chartImage, 7);
        sparseIntArray.put(R.id.iv_information, 8);
        sparseIntArray.put(R.id.layout_my_birth_chart, 9);
        sparseIntArray.put(R.id.tabLayout, 10);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Unknown variable ids return false, which tells the caller that the variable does not
        // belong to this layout.
        if (134 == i) {
            setPosition((ObservableInt) obj);
            return true;
        } else if (179 != i) {
            return false;
        } else {
            setViewModel((PredictionViewModel) obj);
            return true;
        }
    }

    /** Maps fragment_natal_chart: bound views by their binding_N tags, the header by INCLUDES, the rest by VIEW_IDS. */
    public PredictionChartBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 11, INCLUDES, VIEW_IDS));
    }

    private PredictionChartBinding(View root, Object[] bindings) {
        this(null, root, (RecyclerView) bindings[2], (AppCompatImageView) bindings[7], (SimpleLottieView) bindings[6],
                (AppCompatImageView) bindings[8], (LinearLayout) bindings[9], (RecyclerView) bindings[3],
                (ItemKeysToYourChartBinding) bindings[4], (FrameLayout) bindings[1], (TabLayout) bindings[10]);
        // Clears the tags that mapBindings used to find these views. setContainedBinding then
        // links the header as a child, and setRootTag stores this binding on the root.
        root.setTag(null);
        this.container.setTag(null);
        this.tabList.setTag(null);
        this.recyclerView.setTag(null);
        setContainedBinding(this.header);
        setRootTag(root);
        // invalidateAll sets bit 16 and schedules the first pass, so every value is bound once the
        // constructor finishes.
        invalidateAll();
    }

    public PredictionChartBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, RecyclerView linearLayout, AppCompatImageView imageView, SimpleLottieView linearLayout2, AppCompatImageView appCompatTextView, LinearLayout appCompatTextView2, RecyclerView appCompatTextView3, ItemKeysToYourChartBinding itemKeysToYourChartBinding, FrameLayout linearLayout3, TabLayout frameLayout) {
        super(bindingComponent, view, linearLayout, imageView, linearLayout2, appCompatTextView, appCompatTextView2, appCompatTextView3, itemKeysToYourChartBinding, linearLayout3, frameLayout);
    }


    @Override
    public final void setPosition(ObservableInt observableInt) {
        // The new ObservableInt is registered before it is stored, so its later set() calls reach
        // onFieldChange slot 0 and mark bit 1. A null argument just drops the old registration.
        updateRegistration(0, observableInt);
        this.position = observableInt;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(134);
        requestRebind();
    }

    @Override
    public final void setViewModel(PredictionViewModel predictionViewModel) {
        // The view model itself is not observed. Its chartLiveData is registered during
        // executeBindings whenever bit 8 is set.
        this.viewModel = predictionViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(179);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        boolean z;
        List<HouseReport> list;
        Chart chart;
        LiveData<Chart> chartLiveData;
        long j;
        boolean z2;
        boolean z3;
        HouseReport houseReport;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableInt observableInt = this.position;
        PredictionViewModel predictionViewModel = this.viewModel;
        // 17 = 16|1, so visibility is recomputed on a position change or a full rebind. Example:
        // position 0, or a null position read as 0, shows recyclerView and hides tabList. Position
        // 1 does the reverse, and any other value hides both.
        long j2 = 17 & j;
        boolean z4 = false;
        if (j2 != 0) {
            int i = 0;
            if (observableInt != null) {
                i = observableInt.get();
            }
            z2 = i == 0;
            z4 = i == 1;
        } else {
            z2 = false;
        }
        // Mask 28 covers LiveData, view model and full rebind; updateLiveDataRegistration(2, ...) re-observes the current
        // LiveData so a view model swap drops the old one.
        long j3 = 28 & j;
        List<HouseReport> list2 = null;
        HouseReport houseReport2 = null;
        if (j3 != 0) {
            if (predictionViewModel != null) {
                chartLiveData = predictionViewModel.chartLiveData;
            } else {
                chartLiveData = null;
            }
            updateLiveDataRegistration(2, chartLiveData);
            if (chartLiveData != null) {
                // The LiveData may hold no value yet. Then both lists get null, the header gets a
                // null report and container is hidden.
                chart = chartLiveData.getValue();
            } else {
                chart = null;
            }
            if (chart != null) {
                list2 = chart.getPlanetReports();
                list = chart.getHouseCusps();
                houseReport2 = chart.getRisingSign();
            } else {
                list = null;
            }
            if (houseReport2 != null) {
                z3 = true;
            } else {
                z3 = false;
            }
            // z4 is reused here. Its position-is-1 meaning is saved into z, and it now means that
            // a rising sign exists, which drives container visibility.
            HouseReport houseReport3 = houseReport2;
            z = z4;
            z4 = z3;
            houseReport = houseReport3;
        } else {
            list = null;
            z = z4;
            houseReport = null;
        }
        // Lists and header are touched only on chart, view model or full changes, so switching
        // position does not reset the adapters' models.
        if (j3 != 0) {
            BindingAdapters.setModels(this.tabList, list);
            BindingAdapters.setModels(this.recyclerView, list2);
            this.header.setReport(houseReport);
            BindingAdapters.setVisible(this.container, z4);
        }
        if (j2 != 0) {
            BindingAdapters.setVisible(this.tabList, z);
            BindingAdapters.setVisible(this.recyclerView, z2);
        }
        // The header's own pending bindings run on every pass, even when no bit here concerns it.
        executeBindingsOn(this.header);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The binding counts as pending if either it or its header still has dirty bits.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 is part of both mask 17 and mask 28. The header is invalidated separately
            // because it keeps its own flags.
            this.dirtyFlags = 16;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 is position, slot 1 the header and slot 2 the chart LiveData. Only property 0, a
        // whole-object change, counts, and each marks its own bit.
        if (i == 0) {
            ObservableInt observableInt = (ObservableInt) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (i == 1) {
            ItemKeysToYourChartBinding itemKeysToYourChartBinding = (ItemKeysToYourChartBinding) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (i != 2) {
            return false;
        } else {
            LiveData appLiveData = (LiveData) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // LiveData bindings only update while a lifecycle owner is set, so the header gets the
        // same owner to keep its own LiveData observed.
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }
}
