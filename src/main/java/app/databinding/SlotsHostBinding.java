/*
 * Holds five text views for one SlotsHost plus two Boolean flags, all set through abstract
 * setters, with one observable slot for registrations. inflate goes through DataBindingUtil, so
 * the concrete class is whichever binding is registered for dialog_mic_controller.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormeren.app.ui.live.entity.SlotsHost;

public abstract class SlotsHostBinding extends ViewDataBinding
{
  public static final int DEFAULT_FLAG = 0;
  public SlotsHost slotsHost;
  /**
   * Boxed Booleans may be null, a third state apart from true and false; unboxing a null one
   * throws NullPointerException.
   */
  public Boolean liveStatus;
  public Boolean pinnedStatus;
  public final AppCompatTextView hintText;
  public final AppCompatTextView nameText;
  public final AppCompatTextView statusText;
  public final AppCompatTextView timeText;
  public final AppCompatTextView countText;
  
  public SlotsHostBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView hintText, AppCompatTextView nameText, AppCompatTextView statusText, AppCompatTextView timeText, AppCompatTextView countText)
  {
    super(bindingComponent, root, 1);
    this.hintText = hintText;
    this.nameText = nameText;
    this.statusText = statusText;
    this.timeText = timeText;
    this.countText = countText;
  }
  
  public abstract void setLiveStatus(Boolean liveStatus);
  
  public abstract void setPinnedStatus(Boolean pinnedStatus);
  
  public abstract void setSlotsHost(SlotsHost slotsHost);

  /** Inflates dialog_mic_controller; its generated binding comes from the app's DataBinderMapperImpl. */
  public static SlotsHostBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // If the binding registered for this layout is not a SlotsHostBinding, the implicit cast
    // throws ClassCastException.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.dormeren.app.R.layout.dialog_mic_controller, root, attachToRoot);
  }
}
