/*
 * Shows one fortune-prediction chip. Its text is the prediction's element. Its background is solid
 * green when that element equals the element of the prediction held in the handler's
 * messageLiveData, and a bordered shape otherwise. Setting the prediction or handler, or a change
 * to that LiveData, sets a dirty bit and requests a rebind; executeBindings then reads the bits
 * once and updates only the affected parts. Bits: 0x1 LiveData value, 0x2 prediction, 0x4 handler,
 * 0x8 full invalidate.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.prediction.FortuneViewModel;
import com.dormeren.app.R;
import com.dormeren.app.ui.predictions.entity.FortunePrediction;

public final class FortuneItemBinding extends ItemFortunePredictionTypeBinding {

    /**
     * Pending-change bits, read and written only under the lock on this binding.
     */
    public long mDirtyFlags;

    public FortuneItemBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView typeText) {
        super(bindingComponent, root, typeText);
    }

    /** Binds an inflated item_fortune_prediction_type view: the chip's text view is its root. */
    public FortuneItemBinding(View root) {
        // The root is cast to AppCompatTextView, so the inflated root must be that text view;
        // invalidateAll then sets 0x8 so the first pass binds both background and text.
        this(null, root, (AppCompatTextView) root);
        typeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        // Id 76 stores the prediction and id 180 goes through setHandler; any other id is left
        // unhandled and returns false.
        if (76 == variableId) {
            prediction = (FortunePrediction) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(76);
            requestRebind();
            handled = true;
        } else {
            if (180 == variableId) {
                setHandler((FortuneViewModel) variable);
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is messageLiveData, registered by the updateLiveDataRegistration(0, ...) call in c(); any
                // other field id is ignored.
                return onChangeMessageLiveData((MutableLiveData) variable, fieldId);
        }
        return false;
    }

    private boolean onChangeMessageLiveData(MutableLiveData messageLiveData, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the LiveData's value changed; setting 0x1 makes the next pass
            // recompute the highlight without touching the text.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setHandler( FortuneViewModel Handler) {
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(180);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the bits under the lock means changes arriving during this pass
            // set fresh bits and cause another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FortunePrediction prediction = this.prediction;
        FortuneViewModel handler = this.handler;
        String predictionElement = null;
        Drawable background = null;

        final boolean dirtyFlagsPresent = (dirtyFlags & 0xfL) != 0;
        if (dirtyFlagsPresent) {
            if (prediction != null) {
                predictionElement = prediction.getElement();
            }

            LiveData messageLiveData = null;
            if (handler != null) {
                messageLiveData = handler.messageLiveData;
            }
            // The registration is refreshed on every pass so a replaced handler's LiveData is
            // observed instead of the old one; a null handler registers null.
            updateLiveDataRegistration(0, messageLiveData);

            // If the LiveData is missing or holds nothing, the selected value stays null;
            // TextUtils.equals treats two nulls as equal, so a chip whose prediction or element is
            // null is then highlighted.
            FortunePrediction value = null;
            if (messageLiveData != null) {
                value = (FortunePrediction) messageLiveData.getValue();
            }

            // the item is highlighted when it matches the currently selected prediction
            boolean selected = TextUtils.equals(predictionElement, value != null ? value.getElement() : null);
            if (dirtyFlagsPresent) {
                dirtyFlags |= selected ? 0x20L : 0x10L;
            }

            Context typeTextContext;
            int backgroundRes;
            if (selected) {
                typeTextContext = typeText.getContext();
                backgroundRes = R.drawable.round_18_solid_green_main;
            } else {
                typeTextContext = typeText.getContext();
                backgroundRes = R.drawable.round_18_border_1;
            }
            background = androidx.appcompat.content.res.AppCompatResources.getDrawable(typeTextContext, backgroundRes);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.typeText.setBackground(background);
        }
        // 0xa is prediction (0x2) or full invalidate (0x8); a handler or LiveData change alone
        // leaves the text as it is.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, predictionElement);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

}
