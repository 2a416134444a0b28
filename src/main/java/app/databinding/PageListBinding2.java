/*
 * Abstract binding for a paged list screen: a PageRefreshLayout around a RecyclerView, with a
 * ServiceViewModel bound as the page state through the subclass's setter. inflate creates the
 * concrete binding for the activity_reviews layout.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.healer.report.ServiceViewModel;

public abstract class PageListBinding2 extends ViewDataBinding {

    // views
    public final PageRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    // variables
    public ServiceViewModel pageState;
    public static final int sNoValue = 0;

    // Constructor
    public PageListBinding2(DataBindingComponent bindingComponent, View root, PageRefreshLayout refreshLayout, RecyclerView recyclerView) {
        // 3 sizes the table of observed local fields, so observers use ids 0 to 2.
        super(bindingComponent, root, 3);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setPageState(ServiceViewModel pageState);

    /** Inflates activity_reviews; its generated binding comes from the app's DataBinderMapperImpl. */
    public static PageListBinding2 inflate(android.view.LayoutInflater inflater) {
        // With no parent and attachToParent false, the root is neither attached nor given parent
        // layout params; the caller must add it.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dormeren.app.R.layout.activity_reviews, null, false);
    }
}
