/*
 * Coroutine body that empties a snapshot list when a visibility flag reads false. invoke makes a
 * fresh copy through create and runs invokeSuspend at once. invokeSuspend reads the State a single
 * time and does not observe later changes, so only a new launch checks the flag again.
 */
package app.chart.coroutines;

import androidx.compose.runtime.State;

import kotlinx.coroutines.CoroutineScope;

public final class ListPruneOnHideJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final androidx.compose.runtime.snapshots.SnapshotStateList $list;
   public final State $visibleState;

   public ListPruneOnHideJob(androidx.compose.runtime.snapshots.SnapshotStateList list, State visibleState, kotlin.coroutines.Continuation continuation) {
      super(2, continuation);
      this.$list = list;
      this.$visibleState = visibleState;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
      return new ListPruneOnHideJob(this.$list, this.$visibleState, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      ((ListPruneOnHideJob)this.create((CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // A resumed result that carries an exception is rethrown here, before the flag is read.
      kotlin.ResultKt.throwOnFailure(result);
      // Empty the list once it is no longer visible
      if(!((Boolean)this.$visibleState.getValue()).booleanValue()) {
         androidx.compose.runtime.snapshots.SnapshotStateList list = this.$list;
         // Clear is skipped for an empty list, so the list is left untouched. A true flag, or a
         // false flag with an empty list, changes nothing.
         if(!list.isEmpty()) {
            list.clear();
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
