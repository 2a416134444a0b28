/*
 * An abstract holder for a list dialog's views: a label, a recycler view, two linear layouts and a
 * button, each stored unchanged into a final field. It reserves three local observable ids with
 * the base class and binds nothing itself.
 */
package app.databinding;

import android.view.View;

public abstract class ListContainerBinding extends androidx.databinding.ViewDataBinding {

  public static final int defaultVariant = 0;
  public final androidx.appcompat.widget.AppCompatTextView titleView;
  public final androidx.recyclerview.widget.RecyclerView listView;
  public final android.widget.LinearLayout leftPanel;
  public final android.widget.LinearLayout rightPanel;
  public final androidx.appcompat.widget.AppCompatButton actionButton;

  public ListContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, androidx.appcompat.widget.AppCompatTextView cacheSizeLabel
      , androidx.recyclerview.widget.RecyclerView listContent, android.widget.LinearLayout headerPanel, android.widget.LinearLayout dialogLayout
      , androidx.appcompat.widget.AppCompatButton clearButton) {
    // Three local observable ids are reserved for a subclass to register observed values under.
    super(bindingComponent, root, 3);
    this.titleView = cacheSizeLabel;
    this.listView = listContent;
    this.leftPanel = headerPanel;
    this.rightPanel = dialogLayout;
    this.actionButton = clearButton;
  }

}
