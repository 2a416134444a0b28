/*
 * Shows the content of a TarotQuestionAnswer in one text view. Setting the answer through
 * setVariable with id 76 sets bit 0x1 and invalidateAll sets 0x2; executeBindings writes the text
 * whenever either bit is pending. The variant field picks a branch in each method, and every
 * branch runs the same steps.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormeren.app.ui.predictions.entity.TarotQuestionAnswer;

public final class TarotAnswerBinding extends ViewDataBinding {
  public final AppCompatTextView contentView;

  /**
   * A plain reference with no observer, so changes inside the answer reach the view only after
   * another setVariable or invalidateAll.
   */
  public TarotQuestionAnswer answer;

  /**
   * Fixed at construction; the mapping constructor passes only 0 or 1.
   */
  public int variant;

  public long dirtyFlags;

  /**
   * Passes zero observer slots, so no field change is ever delivered. This constructor sets no
   * tags and requests no binding by itself.
   */
  public TarotAnswerBinding(DataBindingComponent bindingComponent, View _root, AppCompatTextView contentView, int variant) {
    super(bindingComponent, _root, 0);
    this.variant = variant;
    this.contentView = contentView;
  }

  /**
   * mapBindings fills two slots from tags only: the root goes in slot 0 and the text view in slot
   * 1.
   */
  public TarotAnswerBinding(int variant,
      View _root) {
    // any variant other than 1 is bound as variant 0
    this(variant == 1 ? 1 : 0, _root, ViewDataBinding.mapBindings(null, _root, 2, null, null));
  }

  private TarotAnswerBinding(int variant, View _root, Object[] bindings) {
    this(null, _root, (AppCompatTextView) bindings[1], variant);
    this.dirtyFlags = -1;
    this.contentView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    switch (variant) {
      case 0: {
        long flags;
        synchronized(this) {
          flags = dirtyFlags;
          dirtyFlags = 0;
        }
        TarotQuestionAnswer answer = this.answer;
        // A null answer leaves answerContent null, so the text is cleared; for example, flags 0x2
        // after invalidateAll with no answer set the text to null.
        boolean doIf = (flags & 3) != 0 && answer != null;
        String answerContent = null;
        if(doIf) {
          answerContent = answer.getContent();
        }
        if((flags & 3) != 0) {
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, answerContent);
        }
        return;
      }
      default: {
        long flags;
        synchronized(this) {
          flags = dirtyFlags;
          dirtyFlags = 0;
        }
        TarotQuestionAnswer answer = this.answer;
        boolean doIf = (flags & 3) != 0 && answer != null;
        String answerContent = null;
        if(doIf) {
          answerContent = answer.getContent();
        }
        if((flags & 3) != 0) {
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, answerContent);
        }
        return;
      }
    }
  }
  @Override
  public void invalidateAll() {
    switch (variant) {
      case 0: {
        synchronized(this) {
            // This replaces any pending bits; 0x2 lies inside mask 3, so the next pass rewrites
            // the text.
            dirtyFlags = 0x2;
        }
        requestRebind();
        return;
      }
      default: {
        synchronized(this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
        return;
      }
    }
  }
  @Override
  public boolean hasPendingBindings() {
    switch (variant) {
      case 0: {
        synchronized(this) {
          return dirtyFlags != 0;
        }
      }
      default: {
        synchronized(this) {
          return dirtyFlags != 0;
        }
      }
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    switch (variant) {
      case 0: {
        // Any id other than 76 returns false without touching the answer.
        if (76 == variableId) {
          this.answer = (TarotQuestionAnswer) variable;
          synchronized(this) {
            dirtyFlags |= 0x1;
          }
          notifyPropertyChanged(76);
          requestRebind();
        }
        else {
          variableSet = false;
        }
        return variableSet;
      }
      default: {
        if (76 == variableId) {
          this.answer = (TarotQuestionAnswer) variable;
          synchronized(this) {
            dirtyFlags |= 0x1;
          }
          notifyPropertyChanged(76);
          requestRebind();
        }
        else {
          variableSet = false;
        }
        return variableSet;
      }
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (variant) {
      case 0:
        // No observables are registered, so there is no field change to handle.
        return false;
      default:
        return false;
    }
  }
}
