/*
 * Abstract binding for a searchable list: a search input with a clear button, above a recycler
 * view inside a PageRefreshLayout. Its bound variables are a keyword string and a
 * PostCommentViewModel, whose setters a subclass implements; setFilter takes the view model.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.flow3.PostCommentViewModel;

public abstract class SearchListBinding5 extends ViewDataBinding {

    // views
    public final AppCompatEditText searchInput;
    public final AppCompatImageView clearButton;
    public final RecyclerView postCommentList;
    public final PageRefreshLayout refreshLayout;

    // variables
    public String keyword;
    public PostCommentViewModel listener;
    public static final int sNoValue = 0;

    // Constructor
    public SearchListBinding5(DataBindingComponent bindingComponent, View root, AppCompatEditText searchInput, AppCompatImageView clearButton, RecyclerView recyclerView, PageRefreshLayout refreshLayout) {
        // 5 sizes the table of observed local fields, ids 0 to 4.
        super(bindingComponent, root, 5);
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        // The recycler view passed in is stored as postCommentList.
        this.postCommentList = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setKeyword(String keyword);
    public abstract void setFilter(PostCommentViewModel listener);
}
