/*
 * Binds one plan row: the plan's number goes into a label, its billing price onto the button, and
 * an ObservableBoolean enables the button. Dirty bit 1 tracks the selected flag, bit 2 the plan
 * and bit 4 a full invalidate. setVariable and setSelected set these bits, onFieldChange reacts to
 * the observed flag, and executeBindings applies only the parts whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dormeren.app.R;
import com.dormeren.app.feat.billing.entity.BillingProduct;
import com.dormeren.app.feat.billing.entity.RechargePlan;

public final class RechargePlanBinding2 extends RechargeStarPlanBinding {
   public static final SparseIntArray viewIdMap;
   public long dirtyFlags = -1L;
   public final AppCompatTextView numberLabel;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewIdMap = ids;
      // The star icon sits at slot 3 of the four-slot array. Slots 1 and 2, the number label and
      // the button, are found through binding tags.
      ids.put(R.id.starIcon, 3);
   }

   public RechargePlanBinding2(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 4, null, viewIdMap));
   }

   private RechargePlanBinding2(View root, Object[] bindings) {
      super(null, root, (AppCompatButton) bindings[2]);
      AppCompatImageView starIcon = (AppCompatImageView) bindings[3];
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.numberLabel = (AppCompatTextView) bindings[1];
      this.numberLabel.setTag(null);
      this.button.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      BillingProduct plan = this.plan;
      ObservableBoolean selected = this.selected;
      // 6 is the plan bit or the full invalidate. A null plan leaves price null and gives number
      // 0, so the label reads "0"; a plan with number 50 shows "50".
      long planChanged = 6L & flags;
      boolean enabled = false;
      String price = null;
      String numberText;
      if (planChanged != 0L) {
         int number;
         if (plan != null) {
            price = plan.getBillingPrice();
            number = plan.getNumber();
         } else {
            number = 0;
         }
         numberText = String.valueOf(number);
      } else {
         numberText = null;
      }
      // 5 is the selected bit or the full invalidate. A null ObservableBoolean leaves the button
      // disabled.
      long selectedChanged = flags & 5L;
      if (selectedChanged != 0L && selected != null) {
         enabled = selected.get();
      }
      if (planChanged != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberLabel, numberText);
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, price);
      }
      if (selectedChanged != 0L) {
         this.button.setEnabled(enabled);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
      boolean handled = false;
      if (localFieldId != 0) {
         return false;
      }
      ObservableBoolean selected = (ObservableBoolean) observable;
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            handled = true;
         }
      }
      return handled;
   }

   @Override
   public final void setSelected(ObservableBoolean selected) {
      // Slot 0 is the only observed slot, so only the selected flag triggers onFieldChange.
      this.updateRegistration(0, selected);
      this.selected = selected;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(40);
      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      if (76 == variableId) {
         // The plan is stored without registration, so later changes inside it are not seen; set
         // the variable again to refresh. The value must be a RechargePlan, or the cast throws
         // ClassCastException.
         this.plan = (RechargePlan) variable;
         synchronized (this) {
            this.dirtyFlags |= 2L;
         }

         this.notifyPropertyChanged(76);
         this.requestRebind();
      } else {
         if (40 != variableId) {
            return false;
         }

         this.setSelected((ObservableBoolean) variable);
      }

      return true;
   }
}
