/*
 * Declares the views and bound variables of a result layout: a title, a container and two recycler
 * views. It is the abstract base that a concrete data-binding subclass fills in. The constructor
 * only stores the views it is given, and the subclass implements the setters for the AlleriaResult
 * and the AlleriaViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dormeren.app.ui.alleria.entity.AlleriaResult;
import com.dormeren.app.widgets.VariantSimpleTitle;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.mirelia.AlleriaViewModel;

/**
 * Binding for a alleria result screen with two lists under a title.
 */
public abstract class AlleriaBinding3 extends ViewDataBinding {

    // views
    public final RecyclerView resultList;
    public final LinearLayout container;
    public final VariantSimpleTitle titleView;
    public final RecyclerView secondList;

    // variables
    public AlleriaResult alleriaResult;
    public AlleriaViewModel adapterViewModel;
    public static final int sNoValue = 0;

    // Constructor
    public AlleriaBinding3(DataBindingComponent bindingComponent, View root, RecyclerView resultList, LinearLayout container, VariantSimpleTitle titleView, RecyclerView secondList) {
        // The 5 sizes the base class's table of observed local fields, so a subclass can register
        // observers under ids 0 to 4.
        super(bindingComponent, root, 5);
        this.resultList = resultList;
        this.container = container;
        this.titleView = titleView;
        this.secondList = secondList;
    }

    public abstract void setAlleriaResult(AlleriaResult alleriaResult);
    public abstract void setAdapterViewModel(AlleriaViewModel adapterViewModel);
}
