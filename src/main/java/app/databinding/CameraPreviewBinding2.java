/*
 * Drives the camera screen's controls from four observable inputs: a page index, a selected index,
 * a visible flag and an item count. Each setter registers its observable, sets one dirty bit and
 * requests a rebind. onFieldChange sets the same bit when a registered observable changes its
 * value. executeBindings takes and clears the dirty mask under the lock, widens it with derived
 * bits, and rewrites only the views whose inputs changed: the capture button background, the flash
 * button icon and visibility, and three views driven by the flag. invalidateAll sets a bit that
 * every view mask includes, so the next pass rewrites everything.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.post.publish.PublishViewModel;

import com.dormeren.app.R;

public final class CameraPreviewBinding2
  extends CameraPreviewBinding
{
  /**
   * Maps view ids that carry no binding tag to their slots in the array mapBindings fills: slots 6
   * to 9, after the root at 0 and the tagged views at 1 to 5.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Pending changes as bits: 1 page index, 2 selected index, 4 visible, 8 item count, 0x20
   * everything; every read and write here happens inside synchronized (this).
   */
  public long mDirtyFlags = 0L;
  
  static
  {
    sViewsWithIds.put(R.id.cameraPreviewViewContainer, 6);
    sViewsWithIds.put(R.id.cameraPreviewView, 7);
    sViewsWithIds.put(R.id.cameraTypeSelectorBackground, 8);
    sViewsWithIds.put(R.id.cameraTypeSelector, 9);
  }
  
  @Override
  public final boolean setVariable(int variableId, Object value)
  {
    // Routes a variable id to its typed setter; a value of the wrong type throws
    // ClassCastException at the cast, and an unlisted id returns false so the caller knows this
    // binding has no such variable.
    if (7 == variableId) {
      setPageIndex((ObservableInt)value);
    } else if (6 == variableId) {
      setSelectedIndex((ObservableInt)value);
    } else if (71 == variableId) {
      setVisible((ObservableBoolean)value);
    } else if (54 == variableId) {
      setItemCount((ObservableInt)value);
    } else {
      if (179 != variableId) {
        return false;
      }
      PublishViewModel viewModel = (PublishViewModel)value;
    }
    return true;
  }
  
  @Override
  public final void setSelectedIndex(ObservableInt selectedIndex)
  {
    // Local field 1 must match case 1 of onFieldChange; updateRegistration moves the change
    // listener to the new observable, so later set() calls on it mark bit 2.
    updateRegistration(1, selectedIndex);
    this.selectedIndex = selectedIndex;
    synchronized (this)
    {
      // Bit 2 is in mask 0x27, which gates the flash button's visibility.
      mDirtyFlags |= 2L;
    }
    // Uses the same id setVariable routes here (6); requestRebind then schedules executeBindings
    // instead of running it at once.
    notifyPropertyChanged(6);
    requestRebind();
  }
  
  @Override
  public final void setPageIndex(ObservableInt pageIndex)
  {
    // Local field 0; bit 1 is in masks 0x25 and 0x27, so a new page index updates both the capture
    // button background and the flash button visibility.
    updateRegistration(0, pageIndex);
    this.pageIndex = pageIndex;
    synchronized (this)
    {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }
  
  @Override
  public final void setItemCount(ObservableInt itemCount)
  {
    // Local field 3; bit 8 is only in mask 0x28, so the item count touches the flash icon alone.
    updateRegistration(3, itemCount);
    this.itemCount = itemCount;
    synchronized (this)
    {
      mDirtyFlags |= 8L;
    }
    notifyPropertyChanged(54);
    requestRebind();
  }
  
  @Override
  public final void setVisible(ObservableBoolean visible)
  {
    // Local field 2; bit 4 is in masks 0x24, 0x25 and 0x27, reaching the capture button, the flash
    // visibility and the three views driven by the flag.
    updateRegistration(2, visible);
    this.visible = visible;
    synchronized (this)
    {
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(71);
    requestRebind();
  }
  
  @Override
  public final void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // Copy and clear under the lock: a change that arrives while the views are being written
      // sets fresh bits and gets its own pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Each field is read once, so a setter running mid-pass does not mix old and new values within
    // this pass.
    ObservableInt pageIndex = this.pageIndex;
    ObservableInt selectedIndex = this.selectedIndex;
    ObservableBoolean visible = this.visible;
    ObservableInt itemCount = this.itemCount;
    long pageFlags = dirtyFlags & 0x25L;
    boolean trueValue = true;
    int pageValue;
    int firstPage;
    // A null page index counts as page 0. Bit 0x800 marks page 0, where the capture button shows
    // the record icon; 0x400 marks any other page.
    if (pageFlags != 0L) {
      if (pageIndex != null) {
        pageValue = pageIndex.get();
      } else {
        pageValue = 0;
      }
      if (pageValue == 0) {
        firstPage = 1;
      } else {
        firstPage = 0;
      }
      if (pageFlags != 0L) {
        if (firstPage != 0) {
          dirtyFlags |= 0x800L;
        } else {
          dirtyFlags |= 0x400L;
        }
      }
    } else {
      pageValue = 0;
      firstPage = 0;
    }
    boolean isVisible;
    boolean notVisible;
    // Mask 0x27 covers every input of the flag-driven views; a null flag counts as false. On page
    // 0 the flag also picks the stop or recording icon, recorded as 0x8000 or 0x4000, and 0x200 or
    // 0x100 record hidden or shown.
    if ((dirtyFlags & 0x27L) != 0L) {
      if (visible != null) {
        isVisible = visible.get();
      } else {
        isVisible = false;
      }
      if ((dirtyFlags & 0x800L) != 0L) {
        dirtyFlags |= isVisible ? 32768L : 16384L;
      }
      notVisible = !isVisible;
      if ((dirtyFlags & 0x27L) != 0L) {
        if (!isVisible) {
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x100L;
        }
      }
    } else {
      isVisible = false;
      notVisible = false;
    }
    long flashFlags = dirtyFlags & 0x28L;
    Drawable emptyDrawable = null;
    Drawable flashDrawable;
    // Runs only when the item count changed or all views are invalid (mask 0x28); a null item
    // count reads as 0 and keeps ic_flash_on. Bits 0x2000 and 0x1000 record which icon was chosen.
    if (flashFlags != 0L) {
      // an item count of 2 switches the flash button to its "off" icon
      int flashOff;
      if ((itemCount != null ? itemCount.get() : 0) == 2) {
        flashOff = 1;
      } else {
        flashOff = 0;
      }
      if (flashFlags != 0L) {
        dirtyFlags |= flashOff != 0 ? 8192L : 4096L;
      }
      Context context;
      int flashIcon;
      if (flashOff != 0) {
        context = secondaryView.getContext();
        flashIcon = R.drawable.ic_flash_off;
      } else {
        context = secondaryView.getContext();
        flashIcon = R.drawable.ic_flash_on;
      }
      flashDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, flashIcon);
    } else {
      flashDrawable = null;
    }
    int flashCandidate;
    // The flash button can show only on page 1 while the flag is off (bit 0x200). When pageIndex
    // is null the earlier pageValue of 0 is used, so a missing page index never reaches page 1.
    if ((dirtyFlags & 0x200L) != 0L && (pageIndex != null ? pageIndex.get() : pageValue) == 1) {
      flashCandidate = 1;
    } else {
      flashCandidate = 0;
    }
    // Built only for page 0: the stop icon while the flag is on, the recording icon while it is
    // off.
    Drawable recordDrawable = (dirtyFlags & 0x800L) != 0L
        ? androidx.appcompat.content.res.AppCompatResources.getDrawable(primaryView.getContext(),
        isVisible ? R.drawable.ic_button_camera_stop : R.drawable.ic_button_camera_recording) : null;
    long visibilityFlags = dirtyFlags & 0x27L;
    if (visibilityFlags != 0L) {
      // A set flag clears the candidate; bit 0x80 then records that the flash button may show and
      // 0x40 that it may not.
      if (!notVisible) {
        flashCandidate = 0;
      }
      if (visibilityFlags != 0L) {
        if (flashCandidate != 0) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
      }
    } else {
      flashCandidate = 0;
    }
    long buttonFlags = dirtyFlags & 0x25L;
    // Page 0 uses the record or stop drawable built above; any other page uses ic_button_camera.
    // Example: page 2 with the flag on still gets ic_button_camera.
    Drawable cameraButtonDrawable = buttonFlags != 0L ? firstPage == 0 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(primaryView.getContext(), R.drawable.ic_button_camera) : recordDrawable
        : emptyDrawable;
    // Needs bit 0x80 and a selected index of 1, with null read as 0. So showFlash is true only for
    // page 1, flag off, selected 1; page 1, flag off, selected 0 passes false.
    boolean selectedOne = (0x80L & dirtyFlags) == 0L || (selectedIndex != null ? selectedIndex.get() : 0) != 1 ? false : trueValue;
    long flashVisibilityFlags = dirtyFlags & 0x27L;
    boolean showFlash = flashVisibilityFlags != 0L && flashCandidate != 0 ? selectedOne : false;
    // Each write is guarded by the mask of its inputs, so a new item count alone leaves the
    // capture button untouched.
    if (buttonFlags != 0L) {
      primaryView.setBackground(cameraButtonDrawable);
    }
    if ((dirtyFlags & 0x28L) != 0L) {
      secondaryView.setBackground(flashDrawable);
    }
    if (flashVisibilityFlags != 0L) {
      BindingAdapters.setVisible(secondaryView, showFlash);
    }
    if ((dirtyFlags & 0x24L) != 0L) {
      // With the flag on, titleView receives true and the other two views false; with it off the
      // reverse.
      BindingAdapters.setVisible(tertiaryView, notVisible);
      BindingAdapters.setVisible(quaternaryView, notVisible);
      BindingAdapters.setVisible(titleView, isVisible);
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // mDirtyFlags holds only input bits and 0x20; the derived bits live in executeBindings'
      // local copy.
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
      // Assigns rather than ORs: 0x20 lies in every mask executeBindings tests (0x24, 0x25, 0x27,
      // 0x28), so it alone forces every view to be rewritten.
      mDirtyFlags = 32L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    boolean changed = false;
    // localFieldId is the slot given to updateRegistration: 0 page index, 1 selected index, 2
    // visible, 3 item count. Only fieldId 0, a change of the observable's whole value, marks the
    // bit; returning true makes the library request a rebind.
    switch (localFieldId)
    {
    case 0: 
    {
      ObservableInt pageIndex = (ObservableInt)object;
      if (fieldId == 0) {
        synchronized (this)
        {
          mDirtyFlags |= 1L;
          changed = true;
        }
      }
      return changed;
    }
    case 1: 
    {
      ObservableInt selectedIndex = (ObservableInt)object;
      if (fieldId == 0) {
        synchronized (this)
        {
          mDirtyFlags |= 2L;
          changed = true;
        }
      }
      return changed;
    }
    case 2: 
    {
      ObservableBoolean visible = (ObservableBoolean)object;
      if (fieldId == 0) {
        synchronized (this)
        {
          mDirtyFlags |= 4L;
          changed = true;
        }
      }
      return changed;
    }
    case 3: 
    {
      ObservableInt itemCount = (ObservableInt)object;
      if (fieldId == 0) {
        synchronized (this)
        {
          mDirtyFlags |= 8L;
          changed = true;
        }
      }
      return changed;
    }
    default: 
      // An unknown slot reports no change.
      return false;
    }
  }
  
  /** Maps fragment_create_post_camera: the capture, flash, lens and close buttons and the title are tagged binding_1 to binding_5. */
  public CameraPreviewBinding2(View root)
  {
    // Ten slots: root at 0, the five tagged views at 1 to 5, and the four id-mapped views at 6 to
    // 9.
    this(root, mapBindings(null, root, 10, null, sViewsWithIds));
  }

  private CameraPreviewBinding2(View root, Object[] bindings)
  {
    // The slot indices here must match sViewsWithIds: 6 is the CardView, 7 the PreviewView, 8 a
    // plain View, 9 the RecyclerView.
    this(null, root, (View) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4], (PreviewView) bindings[7], (CardView) bindings[6], (RecyclerView) bindings[9], (View) bindings[8], (AppCompatTextView) bindings[5]);
    ((View) bindings[0]).setTag(null);
    primaryView.setTag(null);
    secondaryView.setTag(null);
    tertiaryView.setTag(null);
    quaternaryView.setTag(null);
    titleView.setTag(null);
    setRootTag(root);
    // Without this the first executeBindings would see an empty mask and write nothing.
    invalidateAll();
  }

  public CameraPreviewBinding2(DataBindingComponent bindingComponent, View root, View primaryView, View secondaryView, View tertiaryView, View quaternaryView, PreviewView previewView, CardView cardView, RecyclerView recyclerView, View overlayView, AppCompatTextView titleView)
  {
    super(bindingComponent, root, primaryView, secondaryView, tertiaryView, quaternaryView, previewView, cardView, recyclerView, overlayView, titleView);
  }
}
