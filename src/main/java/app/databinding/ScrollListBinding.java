/*
 * Abstract binding for a scrolling screen with a retry button, an empty view, a content layout and
 * a RecyclerView, plus two variables set through abstract setters. It also serves as a
 * RootProvider. Its static inflate inflates the layout directly and wraps the result in
 * FortuneDetailBinding2.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.prediction.FortuneViewModel;

public abstract class ScrollListBinding extends ViewDataBinding implements app.binding.holder.RootProvider {

    /** The fragment_horoscope_detail2 layout, bound by FortuneDetailBinding2. */
    public static ScrollListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup container, boolean attachToParent) {
        // When attachToParent is true and container is non-null, LayoutInflater.inflate returns
        // the container rather than the inflated layout, and that container is the view
        // FortuneDetailBinding2 receives.
        return new FortuneDetailBinding2(inflater.inflate(com.dormeren.app.R.layout.fragment_horoscope_detail2, container, attachToParent));
    }

    public static final int dataBindingInternalCanceledDefault;

    public FortuneViewModel viewModel;
    public ObservableBoolean loading;

    public final AppCompatButton retryButton;

    public final NestedScrollView scrollView;

    public final LinearLayout emptyView;

    public final LinearLayout contentLayout;

    public final RecyclerView itemList;

    static {
        dataBindingInternalCanceledDefault = 0;
    }

    public ScrollListBinding(DataBindingComponent bindingComponent, View root, AppCompatButton retryButton, NestedScrollView scrollView,
            LinearLayout emptyView, LinearLayout contentLayout, RecyclerView itemList) {
        // Reserves four observable slots in ViewDataBinding.
        super(bindingComponent, root, 4);
        this.retryButton = retryButton;
        this.scrollView = scrollView;
        this.emptyView = emptyView;
        this.contentLayout = contentLayout;
        this.itemList = itemList;
    }

    public abstract void setLoading(ObservableBoolean p0);

    public abstract void setViewModel(FortuneViewModel p0);
}
