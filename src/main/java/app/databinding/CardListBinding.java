/*
 * Binds a layout with a title and a card list that has no bound variables, so the binding only
 * tracks whether a pass is pending. invalidateAll sets bit 1 and requests a rebind, and
 * executeBindings clears the flags without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.dormeren.app.R;

public final class CardListBinding extends BaseBinding {
   public static final SparseIntArray viewIdToIndex = new SparseIntArray();
   public long dirtyFlags;

   static {
      // view id -> index in the bindings array
      CardListBinding.viewIdToIndex.put(R.id.simpleTitle, 1);
      CardListBinding.viewIdToIndex.put(R.id.rv_card, 2);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Every variable id is reported as handled, though nothing is stored.
      return true;
   }

   public CardListBinding(int localFieldCount, View root, Object bindingComponent) {
      super(localFieldCount, root, bindingComponent);
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
         return;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Nothing is observed, so no field change is ever accepted.
      return false;
   }
}
