/*
 * Concrete binding for a tarot question item: it watches one TarotQuestion, shows its image and
 * text, and switches the container background between two border drawables by the question's
 * checked state. Changes only set bits in dirtyFlags and request a rebind, and executeBindings
 * reads and clears them. Bit 1 is a new question or a change to all its fields, 2 a property with
 * field id 14, and 4 a full invalidate.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;


import com.dormeren.app.R;
import com.dormeren.app.ui.predictions.entity.TarotQuestion;


public final class TarotQuestionItemBinding2 extends TarotQuestionItemBinding {

    public long dirtyFlags;

    @NonNull
    public final AppCompatImageView mboundView1;

    @NonNull
    public final AppCompatTextView mboundView2;

    public TarotQuestionItemBinding2(View view) {
        // Three slots are mapped with no id map: 0 the LinearLayout container, 1 the image and 2
        // the text.
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, null));
    }

    private TarotQuestionItemBinding2(View view, Object[] bindings) {
        super(null, view, (LinearLayout) bindings[0]);
        this.dirtyFlags = -1L;
        this.questionContainer.setTag(null);
        AppCompatImageView imageView = (AppCompatImageView) bindings[1];
        this.mboundView1 = imageView;
        imageView.setTag(null);
        AppCompatTextView textView = (AppCompatTextView) bindings[2];
        this.mboundView2 = textView;
        textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = false;
        if (76 == variableId) {
            TarotQuestion tarotQuestion = (TarotQuestion) value;
            // Registering the question under local id 0 routes its property-change callbacks to
            // onFieldChange, and a later call moves the observer to the new object.
            updateRegistration(0, tarotQuestion);
            this.question = tarotQuestion;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(76);
            super.requestRebind();
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        TarotQuestion tarotQuestion = (TarotQuestion) object;
        // Returning false for field ids other than 0 and 14 tells the framework the change needs
        // no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 14) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    public void executeBindings() {
        long dirty;
        String content;
        String img;
        Drawable drawable;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TarotQuestion tarotQuestion = this.question;
        // Mask 7 covers all three bits, so the background is rebuilt on any change, while mask 5
        // (bits 1 and 4) limits image and text to a new question or a full invalidate. Example: a
        // field-14 change gives dirty 2; 2 & 7 is 2 but 2 & 5 is 0, so only the background is
        // redrawn.
        if ((dirty & 7) != 0) {
            // A null question counts as unchecked, so it gets the light border drawable, and image
            // and text stay null.
            boolean checked = tarotQuestion != null ? tarotQuestion.getChecked() : false;
            if ((dirty & 5) == 0 || tarotQuestion == null) {
                content = null;
                img = null;
            } else {
                content = tarotQuestion.getContent();
                img = tarotQuestion.getImg();
            }
            if ((dirty & 7) != 0) {
                dirty |= checked ? 16 : 8;
            }
            drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.questionContainer.getContext(), checked ? R.drawable.round_18_border_1_green_main : R.drawable.round_18_border_1_green_light);
        } else {
            content = null;
            img = null;
            drawable = null;
        }
        if ((dirty & 7) != 0) {
            this.questionContainer.setBackground(drawable);
        }
        if ((dirty & 5) != 0) {
            BindingAdapters.loadImage(this.mboundView1, img, false, null, 0, 0.0f, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, content);
        }
    }
}
