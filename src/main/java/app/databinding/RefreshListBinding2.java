/*
 * Abstract binding for a keyword-search screen that holds a title bar, a paged refresh layout and
 * a recycler list. A KeywordSearchViewModel field is set through the abstract setViewModel, which
 * concrete subclasses implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dormeren.app.widgets.SimpleTitle;
import com.drake.brv.PageRefreshLayout;

import app.flow3.KeywordSearchViewModel;

public abstract class RefreshListBinding2 extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   public final RecyclerView recyclerView;
   public final PageRefreshLayout refreshLayout;
   public final SimpleTitle titleBar;
   public KeywordSearchViewModel viewModel;

   static {
      DEFAULT_VALUE = 0;
   }

   public RefreshListBinding2(DataBindingComponent component, View root, RecyclerView recyclerView, PageRefreshLayout refreshLayout, SimpleTitle titleBar) {
      // Two local observable slots are reserved for registrations made by the concrete subclass.
      super(component, root, 2);
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
      this.titleBar = titleBar;
   }

   public abstract void setViewModel(KeywordSearchViewModel viewModel);
}
