/*
 * Binds the live-room layout's host and speaker recycler lists, which carry no bound expressions.
 * The one-argument constructor maps views through the id map and chains into the private
 * constructor. That constructor clears the root's lookup tag, tags the root with this binding and
 * marks it dirty; executeBindings only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dormeren.app.R;

import app.live.room.LiveRoomViewModel;

public final class LiveRoomBinding5 extends DualListBinding {
   public static final SparseIntArray viewIdMap;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewIdMap = ids;
      ids.put(R.id.liveHosts, 1);
      viewIdMap.put(R.id.liveSpeakers, 2);
   }

   public LiveRoomBinding5(DataBindingComponent component, View root, RecyclerView hostsView, RecyclerView speakersView) {
      super(component, root, hostsView, speakersView);
   }

   /** Binds an inflated fragment_live_video view: the host list (liveHosts) and the speaker list (liveSpeakers). */
   public LiveRoomBinding5(View root) {
      // mapBindings has to run inside the this(...) call because Java allows nothing before
      // constructor chaining, so the resulting array is handed on as an argument.
      this(root, mapBindings(null, root, 3, null, viewIdMap));
   }

   private LiveRoomBinding5(View root, Object[] bindings) {
      this(null, root, (RecyclerView) bindings[1], (RecyclerView) bindings[2]);
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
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
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Only variable id 179 is taken. Any other id returns false, which tells the caller that
      // this binding did not use it.
      if (179 == variableId) {
         // The view model is accepted but not bound to any view
         LiveRoomViewModel viewModel = (LiveRoomViewModel) variable;
         return true;
      } else {
         return false;
      }
   }
}
