/*
 * Holds the views of a tabbed list screen, all passed in by a concrete subclass, plus an
 * ObservableInt position and a PredictionViewModel that the subclass stores through abstract
 * setters and reads back through getters. Two extra fields return the same RecyclerView objects as
 * recyclerView and tabList under the names other code uses. The static inflate hands creation to
 * DataBindingUtil, which picks the concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ObservableInt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.prediction.PredictionViewModel;

public abstract class TabbedListBinding extends ViewDataBinding implements app.binding.holder.RootProvider {
    /**
     * Always 0, assigned once in the static initialiser.
     */
    public static final int DEFAULT_ID;
    static {
        DEFAULT_ID = 0;
    }
    
    public final RecyclerView tabList;
    
    public final androidx.appcompat.widget.AppCompatImageView coverImage;
    
    public final com.helper.base.widgets.SimpleLottieView loadingView;
    
    public final androidx.appcompat.widget.AppCompatImageView emptyIcon;
    
    public final LinearLayout contentLayout;
    
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    
    /**
     * A nested binding for an included layout, passed in with the other views.
     */
    public final ItemKeysToYourChartBinding header;
    
    public final FrameLayout container;
    
    public final com.google.android.material.tabs.TabLayout tabLayout;
    
    /**
     * Protected, so only subclasses assign it, through setPosition.
     */
    protected ObservableInt position;

    /** The two report lists under their view ids (planetReports, CuspsReports). */
    public final RecyclerView planetReports;

    public final RecyclerView CuspsReports;
    
    /**
     * Assigned by the subclass's setViewModel and read through getViewModel.
     */
    protected PredictionViewModel viewModel;

    /** The variables are read through getters, as generated bindings have them (Kotlin's binding.viewModel = x then calls the setter, which rebinds). */
    public ObservableInt getPosition() {
        return position;
    }

    public PredictionViewModel getViewModel() {
        return viewModel;
    }
    
    public TabbedListBinding(
        DataBindingComponent bindingComponent,
        View root,
        RecyclerView tabList,
        androidx.appcompat.widget.AppCompatImageView coverImage,
        com.helper.base.widgets.SimpleLottieView loadingView,
        androidx.appcompat.widget.AppCompatImageView emptyIcon,
        LinearLayout contentLayout,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        ItemKeysToYourChartBinding header,
        FrameLayout container,
        com.google.android.material.tabs.TabLayout tabLayout
    ) {
        // Reserves three observer slots for the subclass, e.g. for the ObservableInt position.
        super(bindingComponent, root, 3);
        this.tabList = tabList;
        this.coverImage = coverImage;
        this.loadingView = loadingView;
        this.emptyIcon = emptyIcon;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.header = header;
        this.container = container;
        this.tabLayout = tabLayout;
        // Aliases, not new views: planetReports is the same object as recyclerView and
        // CuspsReports the same as tabList.
        this.planetReports = recyclerView;
        this.CuspsReports = tabList;
        
    }
    
    /**
     * Implemented by the concrete subclass, which stores the value in position and schedules a
     * rebind.
     */
    public abstract void setPosition(ObservableInt value);
    
    public abstract void setViewModel(PredictionViewModel value);
    

    /** Inflates fragment_natal_chart; its generated binding comes from the app's DataBinderMapperImpl. */
    public static TabbedListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dormeren.app.R.layout.fragment_natal_chart, root, attachToRoot);
    }
}
