/*
 * Holds a check box, a label, a list and an empty-state text for the coin exchange dialog, plus a
 * BillingViewModel and an ObservableBoolean set through abstract setters. inflate returns an
 * ExchangeCoinBinding built over the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.billing2.BillingViewModel;

public abstract class SelectionListBinding extends ViewDataBinding
{

    /** The dialog_exchange_coins layout, bound by ExchangeCoinBinding. */
    public static SelectionListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup container, boolean attachToParent) {
        // attachToParent goes to LayoutInflater.inflate unchanged; with false, container only
        // supplies layout parameters.
        return new ExchangeCoinBinding(inflater.inflate(com.dormeren.app.R.layout.dialog_exchange_coins, container, attachToParent));
    }
  public static final int DEFAULT_POS = 0;
  public BillingViewModel selection;
  /**
   * Null until setChecked runs.
   */
  public ObservableBoolean checked;
  public final CheckBox checkBox;
  public final AppCompatTextView labelText;
  public final RecyclerView itemList;
  public final AppCompatTextView emptyText;
  
  public SelectionListBinding(DataBindingComponent bindingComponent, View root, CheckBox checkBox, AppCompatTextView labelText, RecyclerView itemList, AppCompatTextView emptyText)
  {
    // Four observable slots for the subclass's registrations.
    super(bindingComponent, root, 4);
    this.checkBox = checkBox;
    this.labelText = labelText;
    this.itemList = itemList;
    this.emptyText = emptyText;
  }
  
  public abstract void setChecked(ObservableBoolean checked);
  
  public abstract void setSelection(BillingViewModel selection);
}
