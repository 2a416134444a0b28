/*
 * View binding for the likes notification screen. inflate() builds the layout, finds the title bar
 * and the list by id, and passes them to the private constructor. The one-argument overload
 * delegates with no parent and no attaching.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeren.app.R;
import com.dormeren.app.widgets.SimpleTitle;

/**
 * View binding of activity_notification_likes: the title bar above the list of likes.
 */
public final class NotificationLikesBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final SimpleTitle simpleTitle;
    public final RecyclerView recyclerView;

    private NotificationLikesBinding(LinearLayout rootView, SimpleTitle simpleTitle, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.simpleTitle = simpleTitle;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NotificationLikesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NotificationLikesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_notification_likes, parent, false);
        // Attaching requires a non-null parent; the root is added after inflation so that it is
        // what gets returned.
        if (attachToParent) parent.addView(root);
        // The looked-up views are not null-checked, and the root must be a LinearLayout for this
        // cast.
        return new NotificationLikesBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.simpleTitle),
                ViewBindings.findChildViewById(root, R.id.recyclerView));
    }
}
