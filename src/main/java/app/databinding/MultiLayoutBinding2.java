/*
 * Backs one of several small item layouts with a single class, where layoutType, fixed at
 * construction, picks the branch every method takes. setVariable casts the incoming value into
 * primarySlot or secondarySlot, sets a bit in dirtyFlags, notifies and requests a rebind.
 * executeBindings takes and clears those bits under the object lock, then writes only the views
 * whose bit masks are touched. invalidateAll sets each layout's full-refresh bit, and
 * onFieldChange turns changes from the observed object in layouts 2 and 4 into bits. The slot
 * casts in every method assume the slots were filled to match layoutType.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dormeren.app.ui.healer.entity.CheckableString;
import app.sizes.SizeInfo;

import com.dormeren.app.R;
import com.dormeren.app.feat.agora.entity.ChatMsg;
import com.dormeren.app.ui.healer.entity.ServiceConfig;
import com.dormeren.app.ui.alleria.entity.AlleriaReportContent;

/**
 * Binding shared by several small layouts; {@link #layoutType} selects the layout an instance serves.
 * Depending on the layout, {@link #primarySlot} and {@link #secondarySlot} hold either a view or a bound variable.
 */
public final class MultiLayoutBinding2 extends ViewDataBinding {
    /**
     * Read by every method to choose its branch; the casts on primarySlot and secondarySlot only
     * hold if this matches the layout the slots were filled for.
     */
    public int layoutType;

    /**
     * Pending-change bits, always read and written under synchronized(this); their meaning differs
     * per layout, e.g. in layout 4 0x1 is a new or wholly changed item, 0x2 an observed field
     * change, 0x4 a full refresh.
     */
    public long dirtyFlags;

    public final AppCompatTextView textView;

    /**
     * Holds the bound variable in layouts 0 (ChatMsg), 1 (String), 2 (MutableLiveData) and 4
     * (CheckableString), and a view in the others: the icon view in layout 5, a second text view
     * in the default constructor branch.
     */
    public Object secondarySlot;

    /**
     * Holds a view in layouts 0 (avatar) and 4 (root FrameLayout), and the bound variable in
     * layouts 2 (ServiceConfig), 3 (AlleriaReportContent) and the default branch (SizeInfo).
     */
    public Object primarySlot;

    /**
     * Takes its views directly, reserves no observer slots and leaves dirtyFlags at 0, so nothing
     * is pending until a variable is set or invalidateAll is called.
     */
    public MultiLayoutBinding2(DataBindingComponent bindingComponent, View root, View primaryView, AppCompatTextView textView, int layoutType) {
        super(bindingComponent, root, 0);
        this.layoutType = layoutType;
        this.primarySlot = primaryView;
        this.textView = textView;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only the ids its layout handles and returns false for any other; a value of the
        // wrong type for the layout throws ClassCastException at the cast. Each accepted branch
        // stores the value, marks its bit under the lock, notifies and then schedules a rebind.
        switch (layoutType) {
            case 0:
                if (76 == variableId) {
                    secondarySlot = (ChatMsg) variable;
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    notifyPropertyChanged(76);
                    requestRebind();
                    return true;
                }
                return false;
            case 1:
                if (76 == variableId) {
                    secondarySlot = (String) variable;
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    notifyPropertyChanged(76);
                    requestRebind();
                    return true;
                }
                return false;
            case 2:
                if (76 == variableId) {
                    primarySlot = (ServiceConfig) variable;
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    notifyPropertyChanged(76);
                    requestRebind();
                    return true;
                }
                if (135 == variableId) {
                    MutableLiveData selection = (MutableLiveData) variable;
                    // Moves observer slot 0 onto the new LiveData, so its value changes come back
                    // through onFieldChange with localID 0; this needs a binding built with at
                    // least one observer slot, as the three-argument constructor does.
                    updateLiveDataRegistration(0, selection);
                    secondarySlot = selection;
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    notifyPropertyChanged(135);
                    requestRebind();
                    return true;
                }
                return false;
            case 3:
                if (76 == variableId) {
                    primarySlot = (AlleriaReportContent) variable;
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    notifyPropertyChanged(76);
                    requestRebind();
                    return true;
                }
                return false;
            case 4:
                if (76 == variableId) {
                    CheckableString item = (CheckableString) variable;
                    // Observes the item on slot 0 so its property changes reach onFieldChange;
                    // setting a new item replaces the previous registration.
                    updateRegistration(0, item);
                    secondarySlot = item;
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    notifyPropertyChanged(76);
                    requestRebind();
                    return true;
                }
                return false;
            default:
                if (76 == variableId) {
                    primarySlot = (SizeInfo) variable;
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    notifyPropertyChanged(76);
                    requestRebind();
                    return true;
                }
                return false;
        }
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a change arriving while views are being written sets
        // fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        switch (layoutType) {
            case 0: {
                ChatMsg message = (ChatMsg) secondarySlot;
                // 0x1 comes from setVariable and 0x2 from invalidateAll; either one rewrites both
                // views.
                long changed = dirtyFlags & 0x3L;
                String avatar = null;
                String content = null;
                // A null message leaves avatar and content null, which are still passed on below
                // and so clear the views.
                if (changed != 0 && message != null) {
                    avatar = message.getAvatar();
                    content = message.getContent();
                }
                if (changed != 0) {
                    BindingAdapters.loadImage((ImageFilterView) primarySlot, avatar, false, null, 0, 0.0f, null);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(textView, content);
                }
                break;
            }
            case 1: {
                String text = (String) secondarySlot;
                if ((dirtyFlags & 0x3L) != 0) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(textView, text);
                }
                break;
            }
            case 2: {
                ServiceConfig config = (ServiceConfig) primarySlot;
                LiveData selection = (MutableLiveData) secondarySlot;
                int backgroundColor = 0;
                String name = null;
                if ((dirtyFlags & 0x7L) != 0) {
                    // The name is refreshed only for a new config (0x2) or a full refresh (0x4); a
                    // selection change alone (0x1) leaves the text and recolours only the
                    // background.
                    name = (dirtyFlags & 0x6L) != 0 && config != null ? config.getName() : null;
                    Object selectedConfig = null;
                    if (selection != null) {
                        selectedConfig = (ServiceConfig) selection.getValue();
                    }
                    // Compared by reference; with no LiveData or a null value, selectedConfig is
                    // null, so a null config also counts as selected.
                    boolean isSelected = selectedConfig == config;
                    // These bits go only into the local copy, after the snapshot, and no later
                    // test in this branch reads them.
                    dirtyFlags |= isSelected ? 0x10L : 0x8L;
                    backgroundColor = ViewDataBinding.getColorFromResource(textView, isSelected ? R.color.c_green_selected : R.color.c_green_main);
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    textView.setBackground(new ColorDrawable(backgroundColor));
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(textView, name);
                }
                break;
            }
            case 3: {
                AlleriaReportContent content = (AlleriaReportContent) primarySlot;
                boolean titleMissing = false;
                String titleText = null;
                String title = null;
                String description = null;
                if ((dirtyFlags & 0x3L) != 0) {
                    if (content != null) {
                        title = content.getTitle();
                        description = content.getDescription();
                    }
                    // A null content also leaves title null, so the title view gets "" while the
                    // description view gets null.
                    titleMissing = title == null;
                    dirtyFlags |= titleMissing ? 0x8L : 0x4L;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    titleText = titleMissing ? "" : title;
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(textView, titleText);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText((AppCompatTextView) secondarySlot, description);
                }
                break;
            }
            case 4: {
                CheckableString item = (CheckableString) secondarySlot;
                int backgroundColor = 0;
                String label = null;
                if ((dirtyFlags & 0x7L) != 0) {
                    // A null item counts as unchecked, which gives the transparent background and
                    // leaves the label null.
                    boolean selected = item != null && item.getChecked();
                    dirtyFlags |= selected ? 0x10L : 0x8L;
                    backgroundColor = ViewDataBinding.getColorFromResource((FrameLayout) primarySlot, selected ? R.color.c_green_main : R.color.transparent);
                    // Example: a change reported with field id 14 sets only 0x2; 0x2 & 0x7 is
                    // non-zero, so the background is recomputed, but 0x2 & 0x5 is 0, so the label
                    // is kept.
                    if ((dirtyFlags & 0x5L) != 0 && item != null) {
                        label = item.getValue();
                    }
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    ((FrameLayout) primarySlot).setBackground(new ColorDrawable(backgroundColor));
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(textView, label);
                }
                break;
            }
            default: {
                SizeInfo info = (SizeInfo) primarySlot;
                long changed = dirtyFlags & 0x3L;
                int textRes = 0;
                int iconRes = 0;
                // A null info leaves both resource ids at 0, and those zeros are still handed to
                // the adapters below.
                if (changed != 0 && info != null) {
                    textRes = info.textRes;
                    iconRes = info.iconRes;
                }
                if (changed != 0) {
                    BindingAdapters.setTextAndStrike(textView, textRes, null);
                    BindingAdapters.setImageResource((AppCompatImageView) secondarySlot, iconRes);
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the all-bits value the constructors set briefly
            // before invalidateAll.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Layouts 2 and 4 use 0x4 because 0x1 and 0x2 already mean specific changes there; 0x4
            // falls inside their 0x7, 0x6 and 0x5 masks, and 0x2 falls inside the 0x3 mask the
            // other layouts test, so each value rewrites every view.
            switch (layoutType) {
                case 2:
                case 4:
                    dirtyFlags = 0x4L;
                    break;
                default:
                    dirtyFlags = 0x2L;
                    break;
            }
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localID, Object variable, int id) {
        // Returning true tells the base class the change matters, so it schedules a rebind;
        // layouts other than 2 and 4 observe nothing and always return false.
        switch (layoutType) {
            case 2:
                // Only observer slot 0 with id 0 counts; that sets 0x1, which recolours the
                // background but keeps the name.
                if (localID == 0 && id == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 4:
                if (localID != 0) {
                    return false;
                }
                // Id 0 sets 0x1, which refreshes both the background and the label; id 14 sets
                // 0x2, which refreshes the background only.
                if (id == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                if (id == 14) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public MultiLayoutBinding2(int layoutType, View root) {
        // Reserves one observer slot only for layout 4, whose CheckableString is registered on
        // slot 0; every other layout gets none.
        super(null, root, layoutType == 4 ? 1 : 0);
        this.layoutType = layoutType;
        switch (layoutType) {
            case 0: {
                // Layout 0 (a chat message from someone else): a root, the sender's avatar and the
                // message's text.
                Object[] bindings = ViewDataBinding.mapBindings(null, root, 3, null, null);
                // The all-bits value is replaced by invalidateAll at the end of this branch with
                // the layout's full-refresh bit.
                dirtyFlags = -1L;
                ((View) bindings[0]).setTag(null);
                // setTag(null) on each mapped view clears the binding tag that mapBindings used to
                // find it.
                ImageFilterView avatarView = (ImageFilterView) bindings[1];
                primarySlot = avatarView;
                avatarView.setTag(null);
                textView = (AppCompatTextView) bindings[2];
                textView.setTag(null);
                setRootTag(root);
                invalidateAll();
                break;
            }
            case 1: {
                // Layout 1 (one emoji of an emoji panel): a root and the emoji's text.
                Object[] bindings = ViewDataBinding.mapBindings(null, root, 2, null, null);
                dirtyFlags = -1L;
                ((View) bindings[0]).setTag(null);
                textView = (AppCompatTextView) bindings[1];
                textView.setTag(null);
                setRootTag(root);
                invalidateAll();
                break;
            }
            case 4: {
                Object[] bindings = ViewDataBinding.mapBindings(null, root, 2, null, null);
                // The root itself is the view whose background shows the checked state.
                primarySlot = (FrameLayout) bindings[0];
                dirtyFlags = -1L;
                ((FrameLayout) primarySlot).setTag(null);
                textView = (AppCompatTextView) bindings[1];
                textView.setTag(null);
                setRootTag(root);
                invalidateAll();
                break;
            }
            case 5: {
                Object[] bindings = ViewDataBinding.mapBindings(null, root, 3, null, null);
                dirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                textView = (AppCompatTextView) bindings[1];
                textView.setTag(null);
                // Stored in secondarySlot because the default branch of executeBindings casts that
                // slot to AppCompatImageView for the icon.
                View iconView = (AppCompatImageView) bindings[2];
                secondarySlot = iconView;
                iconView.setTag(null);
                setRootTag(root);
                invalidateAll();
                break;
            }
            default: {
                Object[] bindings = ViewDataBinding.mapBindings(null, root, 3, null, null);
                dirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                textView = (AppCompatTextView) bindings[1];
                textView.setTag(null);
                // Stored in secondarySlot, where layout 3's branch of executeBindings writes the
                // description.
                View secondTextView = (AppCompatTextView) bindings[2];
                secondarySlot = secondTextView;
                secondTextView.setTag(null);
                setRootTag(root);
                invalidateAll();
                break;
            }
        }
    }

    public MultiLayoutBinding2(DataBindingComponent bindingComponent, View root, AppCompatTextView textView) {
        // Builds layout 2 with one observer slot for the selection LiveData; it neither maps views
        // nor calls invalidateAll, so dirtyFlags starts at 0 and primarySlot stays null until a
        // config is set.
        super(bindingComponent, root, 1);
        this.layoutType = 2;
        this.textView = textView;
    }
}
