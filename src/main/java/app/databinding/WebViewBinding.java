/*
 * View binding for the web-view screen: inflate inflates the activity_web_view layout, looks up
 * the title widget and the WebView by id, and wraps them with the LinearLayout root. getRoot hands
 * that root to callers through RootProvider. If either child view is missing, inflate throws
 * instead of returning a partial binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.binding.holder.RootProvider;
import com.dormeren.app.R;
import com.dormeren.app.widgets.SimpleTitle;

public final class WebViewBinding implements RootProvider {
  public final LinearLayout rootView;

  public final SimpleTitle webTitle;

  public final WebView webView;

  public WebViewBinding(LinearLayout rootView, SimpleTitle title,
      WebView webView) {
    this.rootView = rootView;
    this.webTitle = title;
    this.webView = webView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static WebViewBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_web_view, null, false);
    int id;
    // The labelled block lets each failed lookup jump straight to the error path, while id keeps
    // the last id tried, so the message names the view that was missing.
    missingId: {
      id = R.id.web_title;
      SimpleTitle title = (SimpleTitle) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebViewBinding((LinearLayout) rootView, title, webView);
    }
    // For example, if the title is found but web_view is not, id still holds R.id.web_view, and
    // getResourceName turns it into the full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
