/*
 * Declares the views of a result screen and two variables, an ObservableBoolean loading flag and a
 * FortuneViewModel. The views are a scroll container, header and footer layouts, a list, an
 * empty-state text and a submit button. inflate builds the concrete subclass from the inflated
 * layout, and that subclass implements both setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import app.prediction.FortuneViewModel;

public abstract class ResultListBinding extends androidx.databinding.ViewDataBinding implements app.binding.holder.RootProvider {

    /** The fragment_horoscope_detail layout, bound by FortuneDetailBinding. */
    public static ResultListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup container, boolean attachToParent) {
        return new FortuneDetailBinding(inflater.inflate(com.dormeren.app.R.layout.fragment_horoscope_detail, container, attachToParent));
    }
    public static final int listVariant;
    public final LinearLayout footerLayout;
    public final AppCompatButton submitButton;
    public final AppCompatTextView emptyView;
    public final RecyclerView listView;
    /**
     * loading and viewModel are not set by the constructor and stay null until assigned.
     */
    public ObservableBoolean loading;
    public FortuneViewModel viewModel;
    public final LinearLayout headerLayout;
    public final NestedScrollView scrollView;

    static {
        listVariant = 0;
    }

    public ResultListBinding(androidx.databinding.DataBindingComponent component, View root, AppCompatButton submitButton, NestedScrollView scrollView,
                             AppCompatTextView emptyView, LinearLayout headerLayout, LinearLayout footerLayout, RecyclerView listView) {
        // Four local observable slots are reserved in the data-binding base for objects this
        // binding watches for changes.
        super(component, root, 4);
        this.submitButton = submitButton;
        this.scrollView = scrollView;
        this.emptyView = emptyView;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.listView = listView;
    }

    public abstract void setLoading(ObservableBoolean loading);

    public abstract void setViewModel(FortuneViewModel viewModel);
}
