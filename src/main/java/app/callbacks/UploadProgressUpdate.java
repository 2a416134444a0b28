/*
 * A coroutine body that turns a current and total byte count into a whole percentage and stores it
 * in a Compose int state, running in one step without suspending. create builds a copy carrying
 * the same counts and state holder, and invoke runs invokeSuspend on that copy.
 */
package app.callbacks;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UploadProgressUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long $current;
    public final long $total;
    public final ParcelableSnapshotMutableIntState $progressState;

    public UploadProgressUpdate(long current, long total, ParcelableSnapshotMutableIntState parcelableSnapshotMutableIntState, Continuation continuation) {
        super(2, continuation);
        this.$current = current;
        this.$total = total;
        this.$progressState = parcelableSnapshotMutableIntState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UploadProgressUpdate(this.$current, this.$total, this.$progressState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((UploadProgressUpdate) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Long arithmetic with truncating division, narrowed to int afterwards: 512 of 2048 gives
        // 51200 / 2048 = 25. A total of 0 makes the long division throw ArithmeticException.
        int percent = (int) ((this.$current * 100) / this.$total);
        // Never report 100% from here
        if (percent > 99) {
            // Current equal to total computes 100 and is stored as 99; 2047 of 2048 truncates to
            // 99 already.
            percent = 99;
        }
        // Setting the int state lets composables that read progressState recompose with the new
        // percentage.
        this.$progressState.setIntValue(percent);
        return Unit.INSTANCE;
    }
}
