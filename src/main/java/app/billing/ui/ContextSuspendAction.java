/*
 * Opens a fixed web page in a web view from a two-argument suspend lambda, with no title, using
 * the AppCompatActivity found behind the captured Context. create copies that context into a new
 * instance bound to the given continuation. invoke builds such an instance and runs its body once,
 * then returns Unit. The body does all its work without suspending.
 */
package app.billing.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.ResultKt;
import app.dispatch.ActivityUtilsKt;
import app.media2.Navigator;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ContextSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;

    /**
     * Arity 2 matches the (scope, continuation) pair that invoke receives; completion is the
     * continuation that is resumed when the body ends.
     */
    public ContextSuspendAction(Context context, Continuation completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ContextSuspendAction(context, completion);
    }

    @Override
    public final Object invoke(Object object, Object object1) {
        // The scope argument is cast but not kept, and each call runs on a fresh instance, so runs
        // share nothing but the context.
        ContextSuspendAction instance = (ContextSuspendAction) create((CoroutineScope) object, (Continuation) object1);
        Unit result = Unit.INSTANCE;
        instance.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows when the value passed in is a failed Result, so the page opens only on a
        // successful resume.
        ResultKt.throwOnFailure(obj);

        ArrayList urlCheckers = Navigator.urlCheckers;

        AppCompatActivity activity = ActivityUtilsKt.findAppCompatActivity(context);

        // The activity found above is passed unchanged, and the null third argument is the absent
        // title.
        Navigator.openWebViewWithOptionalTitle(activity, "https://api.vendor.example/subscribe-rule.html", null);

        return Unit.INSTANCE;
    }
}
