/*
 * Binds the help-centre list layout, which has a recycler and a contact button but no bound
 * expressions. inflate inflates the layout, resolves the two views through the id map and calls
 * invalidateAll. executeBindings then only clears the dirty flag, so the binding does no more than
 * expose the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dormeren.app.R;

public final class ContactListBinding extends ButtonListBinding {
   public static final SparseIntArray viewIdMap;
   public long dirtyFlags;

   static {
      // The id map puts the recycler at slot 1 and the contact button at slot 2 of the array
      // mapBindings returns.
      SparseIntArray ids = new SparseIntArray();
      viewIdMap = ids;
      ids.put(R.id.recyclerView, 1);
      viewIdMap.put(R.id.btnContact, 2);
   }

   public ContactListBinding(DataBindingComponent component, View root, AppCompatButton contactButton, RecyclerView recyclerView) {
      super(component, root, contactButton, recyclerView);
      setRootTag(root);
   }

   /** The help centre's list with its contact button. */
   public static ContactListBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
      View root = inflater.inflate(R.layout.layout_help_center_list, container, attachToParent);
      // With no binding component and no include layouts, mapBindings fills a three-slot array,
      // and indexes 1 and 2 match the id map above.
      Object[] views = mapBindings(null, root, 3, null, viewIdMap);
      ContactListBinding binding = new ContactListBinding(null, root, (AppCompatButton) views[2], (RecyclerView) views[1]);
      binding.invalidateAll();
      return binding;
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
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
         // Any non-zero value marks the binding as pending until executeBindings resets it to 0.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Every variable id is reported as used, though nothing is stored or bound.
      return true;
   }
}
