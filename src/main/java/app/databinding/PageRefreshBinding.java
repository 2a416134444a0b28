/*
 * Abstract binding that exposes a PageRefreshLayout and its RecyclerView, with no observable
 * slots. Its static inflate goes through DataBindingUtil, which chooses the concrete binding
 * class.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;

public abstract class PageRefreshBinding extends ViewDataBinding {

    public static final int dataBindingInternalCanceledDefault;

    public final PageRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    static {
        dataBindingInternalCanceledDefault = 0;
    }

    public PageRefreshBinding(DataBindingComponent bindingComponent, View root, PageRefreshLayout refreshLayout, RecyclerView recyclerList) {
        super(bindingComponent, root, 0);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerList;
    }

    /** Inflates dialog_apply_co_host; its generated binding comes from the app's DataBinderMapperImpl. */
    public static PageRefreshBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to PageRefreshBinding on return, so a layout bound to some
        // other binding class fails there with ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dormeren.app.R.layout.dialog_apply_co_host, root, attachToRoot);
    }
}
