package app.databinding;

import android.view.View;

import androidx.databinding.f_2;
import androidx.databinding.r_2;
import androidx.recyclerview.widget.RecyclerView;

import app.flow3.HashTagViewModel;

import com.dormeren.app.widgets.SimpleTitle;

/**
 * Base binding for a titled list screen, with three observed slots for its subclass.
 */
public abstract class ListTitleBinding extends r_2 {

    public final RecyclerView listView;

    public final SimpleTitle titleBar;

    public ListTitleBinding(f_2 dataBindingComponent, View view, RecyclerView recyclerView, SimpleTitle simpleTitle) {
        super(3, view, dataBindingComponent);
        this.listView = recyclerView;
        this.titleBar = simpleTitle;
    }

    /**
     * Subclasses store the model in items and schedule a rebind.
     */
    public abstract void setItems(HashTagViewModel hashTagViewModel);

    public HashTagViewModel items;
    public static final int BINDING_VERSION = 0;

}
