/*
 * Suspend lambda that stores a captured PointF into a MediaPlayerViewModel's offset holder. create
 * carries the same view model and point into each fresh instance used by invoke. The body rethrows
 * any failure it was resumed with and finishes without suspending.
 */
package app.challenge2;

import android.graphics.PointF;

import kotlin.ResultKt;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SetPointLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaPlayerViewModel this$0;
    public final PointF $point;

    public SetPointLambda(MediaPlayerViewModel mediaPlayerViewModel, PointF point,
            Continuation continuation) {
        super(2, continuation);
        this.this$0 = mediaPlayerViewModel;
        this.$point = point;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetPointLambda(this.this$0, this.$point, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((SetPointLambda) create((CoroutineScope) obj,
                (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MediaPlayerViewModel mediaPlayerViewModel = this.this$0;
        PointF point = this.$point;
        // A new PointF is stored instead of the captured one. Later changes to the caller's
        // mutable point, such as setting x from 10 to 20, therefore do not alter the stored
        // offset.
        mediaPlayerViewModel.offset.setValue(
                new PointF(point.x, point.y));
        return Unit.INSTANCE;
    }
}
