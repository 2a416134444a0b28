/*
 * Abstract binding for a list screen with a title bar above a RecyclerView; a subclass implements
 * setItems to bind a HashTagViewModel held in items.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.flow3.HashTagViewModel;

import com.dormeren.app.widgets.SimpleTitle;

public abstract class ListTitleBinding extends ViewDataBinding {

    public final RecyclerView listView;

    public final SimpleTitle titleBar;

    public ListTitleBinding(DataBindingComponent dataBindingComponent, View view, RecyclerView recyclerView, SimpleTitle simpleTitle) {
        // Reserves three observable slots for the registrations a subclass makes.
        super(dataBindingComponent, view, 3);
        this.listView = recyclerView;
        this.titleBar = simpleTitle;
    }

    public abstract void setItems(HashTagViewModel hashTagViewModel);

    public HashTagViewModel items;
    public static final int BINDING_VERSION = 0;

}
