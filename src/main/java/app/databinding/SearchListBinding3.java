package app.databinding;

import android.view.View;

import androidx.databinding.f_2;
import androidx.databinding.r_2;
import androidx.recyclerview.widget.RecyclerView;

import app.data.repo.UserViewModel;

import com.dormeren.app.widgets.SimpleSearchBar;

/**
 * Base for the user search list; the subclass binds viewModel.
 */
public abstract class SearchListBinding3 extends r_2 {
  public static final int DEFAULT_VALUE = 0;

  public final RecyclerView listView;

  public final SimpleSearchBar searchBar;

  public UserViewModel viewModel;

  public SearchListBinding3(f_2 bindingComponent, View root,
      RecyclerView listView, SimpleSearchBar searchBar) {
    // Reserves 2 local observable slots for the concrete binding.
    super(2, root, bindingComponent);
    this.listView = listView;
    this.searchBar = searchBar;
  }

  public abstract void setViewModel(UserViewModel viewModel);
}
