/*
 * Binds one HouseReport and an optional Integer position to a row with an icon, a title and a
 * subtitle. setReport and setPosition store their value, set dirty bit 1 or 2 and request a
 * rebind; invalidateAll sets bit 4. executeBindings copies and clears the mask under the lock,
 * then rewrites the text and icon views when mask 5 is hit and the icon tint when mask 6 is hit.
 * Neither value is observed, so a change inside a HouseReport shows only after the report is set
 * again or the binding is invalidated.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.analytics2.DrawableUtils;

import com.dormeren.app.R;
import com.dormeren.app.ui.predictions.entity.HouseReport;

public final class HouseReportBinding
  extends ItemKeysToYourChartBinding
{
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = 0L;
  
  static
  {
    // Slot 4 of the bindings array holds iv_right, found by id rather than by binding tag.
    sViewsWithIds.put(R.id.iv_right, 4);
  }
  
  @Override
  public final boolean setVariable(int variableId, Object value)
  {
    // Variable ids 76 and 164 go to their setters; a wrong value type throws ClassCastException,
    // and any other id returns false.
    if (76 == variableId) {
      setReport((HouseReport)value);
    } else {
      if (164 != variableId) {
        return false;
      }
      setPosition((Integer)value);
    }
    return true;
  }
  
  @Override
  public final void setReport(HouseReport report)
  {
    // No updateRegistration call: the report is kept as a plain reference, which is why
    // onFieldChange has nothing to handle.
    this.report = report;
    synchronized (this)
    {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(76);
    requestRebind();
  }
  
  @Override
  public final void setPosition(Integer position)
  {
    this.position = position;
    synchronized (this)
    {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(164);
    requestRebind();
  }
  
  @Override
  public final void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    HouseReport report = this.report;
    Integer position = this.position;
    // Starts at 1 (missing) and drops to 0 only for a non-null position; bits 0x10 and 8 then
    // record missing and present.
    int positionMissing = 1;
    String intro = null;
    int tintColor = 0;
    String planetName;
    String title;
    String icon;
    boolean hasIntro;
    boolean hasPlanetName;
    if ((dirtyFlags & 5L) != 0L) {
      // A null report leaves every string null; TextUtils.isEmpty(null) is true, so the icon and
      // the title are then both passed false.
      if (report != null) {
        intro = report.getIntro();
        planetName = report.getPlanetName();
        title = report.getTitle();
        icon = report.getIcon();
      } else {
        icon = null;
        planetName = null;
        title = null;
      }
      boolean introEmpty = TextUtils.isEmpty(intro);
      boolean planetNameEmpty = TextUtils.isEmpty(planetName);
      hasIntro = !introEmpty;
      hasPlanetName = !planetNameEmpty;
    } else {
      icon = null;
      planetName = null;
      title = null;
      hasIntro = false;
      hasPlanetName = false;
    }
    long positionFlags = dirtyFlags & 6L;
    if (positionFlags != 0L) {
      if (position != null) {
        positionMissing = 0;
      }
      if (positionFlags != 0L) {
        if (positionMissing != 0) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 8L;
        }
      }
    } else {
      positionMissing = 0;
    }
    // without a position the icon falls back to white
    int defaultColor = (dirtyFlags & 0x10L) != 0L ? R.color.c_white : 0;
    long colorFlags = dirtyFlags & 6L;
    if (colorFlags != 0L) {
      // A non-null position is passed as the tint value itself, so position 3 gives 3; a null one
      // gives the R.color.c_white resource id.
      tintColor = positionMissing != 0 ? defaultColor : position.intValue();
    }
    if (colorFlags != 0L) {
      BindingAdapters.setImageTint(iconView, (int) (long) tintColor);
    }
    // The icon is shown only with a planet name and gets its drawable from setIconByName;
    // titleView shows the intro, not the title, and gets false when the intro is empty, while
    // subtitleView shows the title.
    if ((dirtyFlags & 5L) != 0L) {
      BindingAdapters.setVisible(iconView, hasPlanetName);
      DrawableUtils.setIconByName(iconView, planetName, icon);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, intro);
      BindingAdapters.setVisible(titleView, hasIntro);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleView, title);
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // 4 lies in both masks (5 and 6), so one pass rewrites every view.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Always false: nothing was registered, so no field change can arrive for this binding.
    return false;
  }
  
  public HouseReportBinding(View root)
  {
    // Five slots: the container at 0, icon, title and subtitle at 1 to 3, and iv_right at 4.
    this(root, mapBindings(null, root, 5, null, sViewsWithIds));
  }

  private HouseReportBinding(View root, Object[] bindings)
  {
    this(null, root, (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
    container.setTag(null);
    iconView.setTag(null);
    titleView.setTag(null);
    subtitleView.setTag(null);
    setRootTag(root);
    // Queues the first full pass, so a new row is written even before any setter runs.
    invalidateAll();
  }

  public HouseReportBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView iconView, ConstraintLayout containerLayout, AppCompatTextView titleView, AppCompatTextView subtitleView)
  {
    super(bindingComponent, root, iconView, containerLayout, titleView, subtitleView);
  }
}
