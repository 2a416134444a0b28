package app.ui.compose;

import activityutils.ActivityState;

import com.dormeren.app.ui.WebViewActivity;

import app.order.actions.ConfirmDialog;

import exchange.ExchangeCallback;

/**
 * Coroutine that shows a confirmation dialog over the web view activity.
 */
public final class WebViewDialogLauncher extends g10.i_2 implements n10.n_2 {
    public final WebViewActivity activity;

    public WebViewDialogLauncher(WebViewActivity webViewActivity, e10.f_2 continuation) {
        super(2, continuation);
        this.activity = webViewActivity;
    }

    @Override
    public final e10.f_2 create(Object obj, e10.f_2 continuation) {
        return new WebViewDialogLauncher(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WebViewDialogLauncher launcher = (WebViewDialogLauncher) create((x10.z_2) obj, (e10.f_2) obj2);
        z00.t unit = z00.t.a;
        launcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f10.a_2 suspended = f10.a_2.COROUTINE_SUSPENDED;
        w2.a_2.k(obj);
        WebViewActivity webViewActivity = this.activity;
        // The dialog is shown only while the activity is alive; showing it over a finishing
        // activity can fail.
        if (ActivityState.isAlive(webViewActivity)) {
            new ConfirmDialog(webViewActivity, 0, new ExchangeCallback(16), 2).show();
        }
        return z00.t.a;
    }
}
