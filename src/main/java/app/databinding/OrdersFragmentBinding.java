/*
 * View binding for the orders fragment, whose root view is itself a PageRefreshLayout containing a
 * RecyclerView; inflate builds it and getRoot hands the root to RootProvider callers.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.holder.RootProvider;

import com.dormeren.app.R;
import com.drake.brv.PageRefreshLayout;

public final class OrdersFragmentBinding implements RootProvider {
    public final RecyclerView recyclerView;
    public final PageRefreshLayout refreshLayout;
    public final PageRefreshLayout root;
    public OrdersFragmentBinding(PageRefreshLayout pageRefreshLayout, PageRefreshLayout pageRefreshLayout2, RecyclerView recyclerView) {
        this.root = pageRefreshLayout;
        this.refreshLayout = pageRefreshLayout2;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static OrdersFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated without attaching, so the caller is responsible for adding the root to a
        // parent.
        View inflate = layoutInflater.inflate(R.layout.fragment_orders, viewGroup, false);
        PageRefreshLayout pageRefreshLayout = (PageRefreshLayout) inflate;
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.recyclerView);
        if (recyclerView != null) {
            // The root is passed twice because the inflated root is also the refresh layout, so
            // root and refreshLayout are the same object.
            return new OrdersFragmentBinding(pageRefreshLayout, pageRefreshLayout, recyclerView);
        }
        // A layout without the recyclerView child fails here with a NullPointerException that
        // names the missing resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.recyclerView)));
    }
}
