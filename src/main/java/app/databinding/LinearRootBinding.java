/*
 * Wraps a LinearLayout root for RootProvider; getRoot returns that layout whichever constructor
 * built it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.binding.holder.RootProvider;

public final class LinearRootBinding implements RootProvider
{
  /**
   * 1 for the three-view constructor, 0 for the four-view one; both values lead getRoot to the
   * same layout.
   */
  public final int layoutMode;
  public final LinearLayout rootLayout;
  
  public LinearRootBinding(LinearLayout rootLayout, AppCompatButton button, AppCompatTextView textView)
  {
    layoutMode = 1;
    this.rootLayout = rootLayout;
  }
  
  public LinearRootBinding(LinearLayout rootLayout, AppCompatButton button, AppCompatTextView textView, AppCompatTextView secondTextView)
  {
    layoutMode = 0;
    this.rootLayout = rootLayout;
  }
  
  @Override
  public final View getRoot()
  {
    switch (layoutMode)
    {
    case 0: 
      return rootLayout;
    default: 
      return rootLayout;
    }
  }
}
