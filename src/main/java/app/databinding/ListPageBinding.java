/*
 * Abstract binding holding the views of a tabbed, refreshable list screen and an AlleriaViewModel
 * variable whose setter a subclass implements. The views are title and count text, a content
 * layout, a PageRefreshLayout, a RecyclerView, a TabLayout and a ViewPager2. Callers get an
 * instance through inflate, which wraps the inflated view in the concrete AlleriaBinding that does
 * the actual binding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.brv.PageRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import app.prediction.AlleriaViewModel;

/**
 * Base binding for a paged list screen with tabs, a refresh layout, a list and a pager, fed by a
 * AlleriaViewModel.
 */
public abstract class ListPageBinding extends ViewDataBinding implements app.binding.holder.RootProvider {

    /** The fragment_alleria_info layout, bound by AlleriaBinding. */
    public static ListPageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup container, boolean attachToParent) {
        // The attachToParent flag goes straight to LayoutInflater.inflate, and whatever view that
        // call returns is what the AlleriaBinding constructor receives.
        return new AlleriaBinding(inflater.inflate(com.dormeren.app.R.layout.fragment_alleria_info, container, attachToParent));
    }
    public static final int DEFAULT_ID = 0;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView countText;
    public final PageRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TabLayout tabLayout;
    public final AppCompatTextView titleText;
    public AlleriaViewModel viewModel;
    public final ViewPager2 viewPager;


    public abstract void setViewModel(AlleriaViewModel alleriaViewModel);

    public ListPageBinding(DataBindingComponent bindingComponent, View view, AppCompatTextView appCompatTextView, ConstraintLayout constraintLayout, PageRefreshLayout pageRefreshLayout, AppCompatTextView appCompatTextView2, TabLayout tabLayout, RecyclerView recyclerView, ViewPager2 viewPager2) {
        // The 4 is the count of observable fields this binding can listen to; the superclass uses
        // it to size its listener slots.
        super(bindingComponent, view, 4);
        // The first text-view parameter becomes titleText and the second countText, following the
        // constructor's parameter order rather than the field declaration order.
        this.titleText = appCompatTextView;
        this.contentLayout = constraintLayout;
        this.refreshLayout = pageRefreshLayout;
        this.countText = appCompatTextView2;
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
        this.viewPager = viewPager2;
    }
}
