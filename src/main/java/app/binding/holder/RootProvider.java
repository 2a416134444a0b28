/*
 * View binding contract whose implementations return the root view of their layout.
 */
package app.binding.holder;

import android.view.View;

public interface RootProvider extends androidx.viewbinding.ViewBinding {
    View getRoot();
}
