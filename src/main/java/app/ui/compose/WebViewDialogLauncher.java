/*
 * Coroutine block that shows a ConfirmDialog over a WebViewActivity, but only while
 * ActivityState.isAlive reports the activity as alive. invoke makes a fresh instance through
 * create and runs invokeSuspend once with Unit. The dialog is built and shown at once, with an
 * ExchangeCallback as its callback.
 */
package app.ui.compose;

import activityutils.ActivityState;

import com.dormeren.app.ui.WebViewActivity;

import app.order.actions.ConfirmDialog;

import exchange.ExchangeCallback;

public final class WebViewDialogLauncher extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final WebViewActivity activity;

    public WebViewDialogLauncher(WebViewActivity webViewActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = webViewActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The scope argument is not kept; only the activity is carried to the copy.
        return new WebViewDialogLauncher(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WebViewDialogLauncher launcher = (WebViewDialogLauncher) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        launcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        WebViewActivity webViewActivity = this.activity;
        // When isAlive reports false, no dialog is built and the block still returns Unit
        // normally.
        if (ActivityState.isAlive(webViewActivity)) {
            new ConfirmDialog(webViewActivity, 0, new ExchangeCallback(16), 2).show();
        }
        return kotlin.Unit.INSTANCE;
    }
}
