/*
 * Abstract binding for the user search dialog. It keeps the list and search bar views and a
 * UserViewModel variable that a subclass sets through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.data.repo.UserViewModel;

import com.dormeren.app.widgets.SimpleSearchBar;

public abstract class SearchListBinding3 extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final RecyclerView listView;

  public final SimpleSearchBar searchBar;

  /**
   * Null until setViewModel is called on the subclass.
   */
  public UserViewModel viewModel;

  public SearchListBinding3(DataBindingComponent bindingComponent, View root,
      RecyclerView listView, SimpleSearchBar searchBar) {
    // Two observer slots are reserved for observables that the subclass registers.
    super(bindingComponent, root, 2);
    this.listView = listView;
    this.searchBar = searchBar;
  }

  public abstract void setViewModel(UserViewModel viewModel);

  /** Inflates dialog_search_user; its generated binding comes from the app's DataBinderMapperImpl. */
  public static SearchListBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.dormeren.app.R.layout.dialog_search_user, root, attachToRoot);
  }

  /** The found users' list as the user search names it. */
  public final RecyclerView getFoundUserList() {
    return listView;
  }
}
