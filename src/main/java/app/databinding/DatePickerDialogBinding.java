/*
 * Binds a date-picker dialog layout to three variables: a title, a confirm-button label and a
 * date-change listener. Each setter stores its value, sets its own dirty bit (buttonText 0x1,
 * title 0x2, listener 0x4) and requests a rebind. executeBindings then snapshots the flags and
 * updates only the views whose masks overlap them. Bit 0x8, set by invalidateAll, is included in
 * every mask, so it refreshes everything. The title also decides the dialog's background tint and
 * whether the title and its divider are visible.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dormeren.app.R;

public final class DatePickerDialogBinding extends ViewDataBinding {
    /**
     * Zero is the value hasPendingBindings compares against, so any set bit counts as pending.
     */
    public static final int DEFAULT_FLAGS;

    public final AppCompatButton confirmButton;
    public final DatePicker datePicker;
    public final LinearLayout rootLayout;

    public long mDirtyFlags;

    public final AppCompatTextView titleText;

    public final View titleDivider;

    static {
        DEFAULT_FLAGS = 0;
    }

    /** The date picker dialog's layout is dialog_time_picker (the one whose third slot is a DatePicker). */
    public static DatePickerDialogBinding inflate(final android.view.LayoutInflater inflater) {
        return new DatePickerDialogBinding(inflater.inflate(R.layout.dialog_time_picker, null, false));
    }

    public DatePickerDialogBinding(final View view) {
        // Five slots with no id map: the root layout, divider, title, picker and button all come
        // from binding tags in the layout, at indices 0 to 4.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, null));
    }

    private DatePickerDialogBinding(final View view, final Object[] array) {
        // The binding registers no observable objects, which is why onFieldChange simply returns
        // false.
        super(null, view, 0);
        final AppCompatButton button = (AppCompatButton) array[4];
        final DatePicker picker = (DatePicker) array[3];
        final LinearLayout layout = (LinearLayout) array[0];
        this.confirmButton = button;
        this.datePicker = picker;
        this.rootLayout = layout;
        this.mDirtyFlags = -1L;
        this.confirmButton.setTag(null);
        this.datePicker.setTag(null);
        this.rootLayout.setTag(null);
        this.titleDivider = (View) array[1];
        this.titleDivider.setTag(null);
        this.titleText = (AppCompatTextView) array[2];
        this.titleText.setTag(null);
        setRootTag(view);
        // Replaces the all-ones start value with 0x8, so the first pass runs every block.
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Ids 18, 165 and 28 route to the matching setters; other ids return false, and a value of
        // the wrong type throws ClassCastException.
        switch (n) {
            default: {
                return false;
            }
            case 18: {
                this.setButtonText((String) o);
                return true;
            }
            case 165: {
                this.setTitle((String) o);
                return true;
            }
            case 28: {
                this.setDateChangedListener((DatePicker.OnDateChangedListener) o);
                return true;
            }
        }
    }

    public final void setButtonText(final String buttonText) {
        this.buttonText = buttonText;
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }
    public final void setDateChangedListener(final DatePicker.OnDateChangedListener dateChangedListener) {
        this.dateChangedListener = dateChangedListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }
    public final void setTitle(final String title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(165);
        requestRebind();
    }
    public String title;
    public String buttonText;
    public DatePicker.OnDateChangedListener dateChangedListener;

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps any setter call made during
            // binding for the next pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        final String title = this.title;
        final String buttonText = this.buttonText;
        final DatePicker.OnDateChangedListener dateChangedListener = this.dateChangedListener;

        boolean b = false;

        int h = 0;
        // Example: setTitle alone leaves the flags at 0x2, which matches 0xA but not 0xC or 0x9,
        // so only the tint, title and divider are redrawn while the picker and button stay
        // untouched.
        if ((0xAL & mDirtyFlags) != 0x0L) {
            // An empty or null title tints the dialog green and hides title and divider; a
            // non-empty one tints it purple and shows them.
            if ((b = TextUtils.isEmpty((CharSequence) title)) && (0xAL & mDirtyFlags) != 0x0L) {
                mDirtyFlags |= 0x20L;
            }
            else if ((0xAL & mDirtyFlags) != 0x0L) {
                mDirtyFlags |= 0x10L;
            }
            // h holds the resolved colour and is read only in the later 0xA block, which runs
            // under the same condition.
            h = getColorFromResource(this.rootLayout, b ? R.color.c_green_dark : R.color.c_purple_dark);
        }
        if ((0xCL & mDirtyFlags) != 0x0L) {
            // Runs when the listener changes or on a full refresh, so a new listener replaces the
            // old one without moving the selected date.
            final DatePicker picker = this.datePicker;
            // Each reinitialisation keeps the picker's current year, month and day.
            picker.init(picker.getYear(), picker.getMonth(), picker.getDayOfMonth(), dateChangedListener);
        }

        if ((0x9L & mDirtyFlags) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, buttonText);
        }
        if ((0xAL & mDirtyFlags) != 0x0L) {
            // Background tint lists need API 21, so older devices keep the default dialog
            // background.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.rootLayout.setBackgroundTintList(ColorStateList.valueOf(h));
            }
            // The title and the divider share the same visibility, driven by b as computed above.
            BindingAdapters.setVisible(this.titleDivider, !b);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            BindingAdapters.setVisible(this.titleText, !b);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != DEFAULT_FLAGS;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int fieldId) {
        return false;
    }
}
