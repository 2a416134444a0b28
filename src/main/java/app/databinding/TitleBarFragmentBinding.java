/*
 * Inflates the title-bar fragment layout without a parent and checks that both the fragment
 * container and the title bar exist. Only then does it return a binding that keeps the root and
 * the title.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.binding.holder.RootProvider;

import com.dormeren.app.R;
import com.dormeren.app.widgets.SimpleTitle;

public final class TitleBarFragmentBinding implements RootProvider {
  public final LinearLayout root;

  public final SimpleTitle title;

  public TitleBarFragmentBinding(LinearLayout root, SimpleTitle title) {
    this.root = root;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static TitleBarFragmentBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.layout_title_bar_fragment, null, false);
    int id;
    // The labeled block exits at the first missing view and leaves id set to that view's id, so
    // the exception names it; if fragmentContainer is missing, titleBar is never looked up.
    missingId: {
      id = R.id.fragmentContainer;
      // The container is only checked for presence and is not stored.
      FrameLayout fragmentContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.titleBar;
      SimpleTitle title = (SimpleTitle) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new TitleBarFragmentBinding(((LinearLayout) rootView), title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
