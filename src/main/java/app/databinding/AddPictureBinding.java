/*
 * Binds two ObservableField texts to a form. The first fills password and a title counter built
 * from its length and "/100"; the second fills passwordConfirm and a body counter built with
 * "/500". Each setter registers its field in an observer slot and sets a dirty bit, and
 * onFieldChange sets the same bit when that field changes. executeBindings reads and clears the
 * bits, then updates only the views of the models that were marked. A full rebind, bit 4, also
 * attaches the two inverse-binding listeners, which are notified when either editor's text is
 * edited.
 */
package app.databinding;

import app.challenge.ui.StringUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dormeren.app.R;

public final class AddPictureBinding extends AbstractFormBinding {

    /**
     * Maps three view ids to slots 5, 6 and 7 of the eight-slot array that mapBindings fills; the
     * private constructor reads those slots by index, so these numbers must match its casts.
     */
    public static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
    /**
     * Passed to setTextWatcher as the inverse listener: this one goes to passwordConfirm and
     * mContentListener to password, and both are attached only when bit 4 is dirty.
     */
    public final InputListener mAddPictureListener = new InputListener(this, 20);
    public final DescriptionListener mContentListener = new DescriptionListener(this, 23);
    // Dirty bits: 1 first model, 2 second model, 4 full rebind
    public long mDirtyFlags = -1L;
    public final AppCompatTextView titleCountText;
    public final AppCompatTextView bodyCountText;

    static {
        SPARSE_VIEW_IDS.put(R.id.addPicture, 5);
        SPARSE_VIEW_IDS.put(R.id.selectedMedia, 6);
        SPARSE_VIEW_IDS.put(R.id.btn_save, 7);
    }

    /**
     * Collects the root's views into an eight-slot array and hands it to the private constructor,
     * which casts each slot to its view type.
     */
    public AddPictureBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 8, null, SPARSE_VIEW_IDS));
    }

    private AddPictureBinding(View root, Object[] bindings) {
        super(null, root, (FrameLayout) bindings[5], (AppCompatButton) bindings[7], (AppCompatEditText) bindings[3],
                (AppCompatEditText) bindings[1], (ImageFilterView) bindings[6]);
        passwordConfirm.setTag(null);
        password.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        titleCountText = (AppCompatTextView) bindings[4];
        titleCountText.setTag(null);
        bodyCountText = (AppCompatTextView) bindings[2];
        bodyCountText.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the initial -1 with bit 4 alone, so the first executeBindings
        // does a full bind of both models and the watchers.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only ids 165 (first model) and 32 (second model) are handled; any other id returns false
        // so the caller knows it was ignored, and a value of the wrong type throws
        // ClassCastException in the cast.
        boolean variableSet = true;
        switch (variableId) {
            case 165:
                setFirstModel((ObservableField) variable);
                break;
            case 32:
                setSecondModel((ObservableField) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public final void setSecondModel(ObservableField SecondModel) {
        // updateRegistration moves slot 1's observer from the old field to the new one, so later
        // changes reach onFieldChange with local id 1; bit 2 then marks only the second model's
        // views.
        updateRegistration(1, SecondModel);
        this.secondModel = SecondModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public final void setFirstModel(ObservableField FirstModel) {
        // Same steps for the first model, under slot 0 and bit 1.
        updateRegistration(0, FirstModel);
        this.firstModel = FirstModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared together under the lock, so a change that arrives
            // during the bind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        ObservableField firstModel = this.firstModel;
        ObservableField secondModel = this.secondModel;
        // Bit 1 or the full-rebind bit 4 refreshes the first model's views. For example, dirty 0x1
        // gives 5 & 1 = 1 and runs this block, while dirty 0x2 gives 0 and skips it.
        long firstModelFlags = 5L & dirtyFlags;
        String secondModelText = null;
        String firstModelText;
        String titleCount;
        if (firstModelFlags != 0L) {
            if (firstModel != null) {
                firstModelText = (String) firstModel.get();
            } else {
                firstModelText = null;
            }
            // A null field or null text counts as length 0. A 12-character title passes 12 and
            // "/100" to StringUtils.concat.
            titleCount = StringUtils.concat(firstModelText != null ? firstModelText.length() : 0, "/100");
        } else {
            firstModelText = null;
            titleCount = null;
        }
        // Bit 2 or bit 4 refreshes the second model's views. For example, dirty 0x2 gives 6 & 2 =
        // 2.
        long secondModelFlags = 6L & dirtyFlags;
        String bodyCount;
        if (secondModelFlags != 0L) {
            if (secondModel != null) {
                secondModelText = (String) secondModel.get();
            }
            bodyCount = StringUtils.concat(secondModelText != null ? secondModelText.length() : 0, "/500");
        } else {
            bodyCount = null;
        }
        if (secondModelFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordConfirm, secondModelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyCountText, bodyCount);
        }
        // The watchers are attached only on a full rebind, not on each model change.
        if ((dirtyFlags & 4L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordConfirm, null, null, null, this.mAddPictureListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, null, null, null, mContentListener);
        }
        if (firstModelFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.password, firstModelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleCountText, titleCount);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so any pending model bits are dropped; bit 4 alone
            // already re-reads both models.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFirstModel((ObservableField) object, fieldId);
            case 1:
                return onChangeSecondModel((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFirstModel(ObservableField FirstModel, int fieldId) {
        // Only field id 0 marks bit 1; any other id returns false and schedules no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondModel(ObservableField SecondModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
