/*
 * Runs one coroutine step that opens SearchActivity from the captured context. The body has no
 * suspension points, so the launch happens during invoke.
 */
package ui2;

import android.content.Context;

import com.dormeren.app.ui.search.SearchActivity;
import android.content.Intent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OpenSearchAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;


    public OpenSearchAction(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    /**
     * A new instance keeps the captured context and takes the given continuation.
     */
    public final Continuation create(Object value, Continuation continuation) {
        return new OpenSearchAction(this.context, continuation);
    }

    /**
     * Creates the instance and runs its body immediately with Unit.
     */
    public final Object invoke(Object scope, Object continuation) {
        return ((OpenSearchAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Stops with the stored exception when the result holds a failure.
        ResultKt.throwOnFailure(result);
        // The intent names SearchActivity directly, so no intent filtering is involved.
        this.context.startActivity(new Intent(this.context, SearchActivity.class));
        return Unit.INSTANCE;
    }
}
