package app.databinding;

import android.view.View;

import androidx.databinding.f_2;
import androidx.databinding.r_2;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;

/**
 * Holds the refresh layout and its list. There are no observable fields, because the constructor
 * passes 0.
 */
public abstract class PageRefreshBinding extends r_2 {

    public static final int dataBindingInternalCanceledDefault;

    public final PageRefreshLayout refreshLayout;
    public final RecyclerView recyclerList;

    static {
        dataBindingInternalCanceledDefault = 0;
    }

    /**
     * The refresh layout and list are kept exactly as passed.
     */
    public PageRefreshBinding(f_2 bindingComponent, View root, PageRefreshLayout refreshLayout, RecyclerView recyclerList) {
        super(0, root, bindingComponent);
        this.refreshLayout = refreshLayout;
        this.recyclerList = recyclerList;
    }
}
