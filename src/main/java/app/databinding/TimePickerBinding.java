/*
 * Binds a time-picker dialog layout to three plain variables: a button label, a title and an
 * OnTimeChangedListener. Each setter stores its value, sets one bit in dirtyFlags and requests a
 * rebind. executeBindings then clears the bits and updates only the views tied to them. The title
 * drives several views at once: the helper text, the visibility of the helper text and the
 * divider, and the container's background tint. There are no observable slots, so changes arrive
 * only through the setters or setVariable.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TimePicker;
import android.widget.TimePicker.OnTimeChangedListener;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dormeren.app.R;

public final class TimePickerBinding extends ViewDataBinding  {

    public static final int DEFAULT_VALUE;

    public final View divider;
    public final AppCompatButton button;
    public final AppCompatTextView helperText;
    public final TimePicker timePicker;
    public final LinearLayout container;

    public String buttonText;
    public String title;
    public OnTimeChangedListener timeListener;

    static {
        DEFAULT_VALUE = 0;
    }

    public static TimePickerBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates the dialog_data_picker layout without a parent and binds to its root, so the
        // caller must attach the returned root itself.
        return new TimePickerBinding(inflater.inflate(R.layout.dialog_data_picker, null, false));
    }

    public TimePickerBinding(View root) {
        super(null, root, 0);
        // mapBindings fills 5 slots from the root's tagged views: container 0, divider 1, helper
        // text 2, time picker 3, button 4.
        final Object[] bindings = ViewDataBinding.mapBindings(null, root, 5, null, null);
        this.button = (AppCompatButton) bindings[4];
        this.timePicker = (TimePicker) bindings[3];
        this.button.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.helperText = (AppCompatTextView) bindings[2];
        this.helperText.setTag(null);
        this.timePicker.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x8 alone, which matches every mask in
        // executeBindings, so the first rebind sets every view.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observables are registered (the superclass was given 0 slots).
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The ids 18, 165 and 161 match the ones each setter passes to notifyPropertyChanged; any
        // other id returns false.
        if (18 == variableId) {
            setButtonText((String) variable);
        }
        else if (165 == variableId) {
            setTitle((String) variable);
        }
        else if (161 == variableId) {
            setTimeListener((OnTimeChangedListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setButtonText(String ButtonText) {
        this.buttonText = ButtonText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public final void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }

    public final void setTimeListener(OnTimeChangedListener TimeListener) {
        this.timeListener = TimeListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        java.lang.String buttonText = this.buttonText;
        boolean titleIsNotEmpty = false;
        java.lang.String title = this.title;
        android.widget.TimePicker.OnTimeChangedListener timeListener = this.timeListener;
        boolean titleIsNotEmptyNot = false;
        int titleIsNotEmptyNotContainerColorCTRBlu = 0;

        // 0xA is title or invalidate-all, so the tint, divider, helper text and visibility are
        // recomputed only when the title is set or on a full rebind.
        if ((dirtyFlagsLocal & 0xAL) != 0) {

            // read TextUtils.isEmpty(title)
            titleIsNotEmpty = TextUtils.isEmpty(title);

            if((dirtyFlagsLocal & 0xA) != 0) {
                if(titleIsNotEmpty) {
                    dirtyFlagsLocal |= 0x20L;
                }
                else {
                    dirtyFlagsLocal |= 0x10L;
                }
            }

            // An empty or null title gives the c_green_dark tint; any other title gives
            // c_purple_dark.
            titleIsNotEmptyNotContainerColorCTRBlu = ViewDataBinding.getColorFromResource(container, titleIsNotEmpty ? R.color.c_green_dark : R.color.c_purple_dark);
            // read !TextUtils.isEmpty(title)
            titleIsNotEmptyNot = !titleIsNotEmpty;
        }

        // 0x9 is buttonText or invalidate; a null label is passed through to the button unchanged.
        if ((dirtyFlagsLocal & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, buttonText);
        }
        if ((dirtyFlagsLocal & 0xAL) != 0) {
            // setBackgroundTintList exists only from API 21, so on older devices the tint is
            // skipped while the other title-driven updates still run.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                container.setBackgroundTintList(ColorStateList.valueOf(titleIsNotEmptyNotContainerColorCTRBlu));
            }

            // For example, title "Pick a time" gives isEmpty false, so the divider and helper text
            // are shown; a null title hides both.
            BindingAdapters.setVisible(this.divider, titleIsNotEmptyNot);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helperText, title);
            BindingAdapters.setVisible(this.helperText, titleIsNotEmptyNot);
        }
        // 0xC is timeListener or invalidate; a null listener is passed to the time picker as well,
        // which removes the previous listener.
        if ((dirtyFlagsLocal & 0xCL) != 0) {
            timePicker.setOnTimeChangedListener(timeListener);
        }
    }

    /**
     * Initialised to all ones, but invalidateAll in the constructor immediately replaces this with
     * 0x8.
     */
    public long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    /* flag mapping
        flag 0 (0x1): buttonText
        flag 1 (0x2): title
        flag 2 (0x4): timeListener
        flag 3 (0x8): invalidate all
    flag mapping end*/
}
