/*
 * Callback that reloads data on a LiveHomeViewModel; mode 0 only calls load, and any other mode
 * also starts a profile request, clears the search keyword and launches the upcoming broadcast
 * coroutine.
 */
package app.databinding;

import app.elrotro.LiveHomeViewModel;
import app.elrotro.ProfileLoadCoroutine;
import app.elrotro.ProfileResultHandler;
import app.elrotro.UpcomingBroadcastCoroutine;

public final class ClearSearchAction implements kotlin.jvm.functions.Function0 {
    /**
     * Must be assigned before invoke runs, since the constructor only sets mode.
     */
    public LiveHomeViewModel viewModel;
    public final int mode;

    public ClearSearchAction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                viewModel.load();
                return null;
            default:
                LiveHomeViewModel viewmodel = viewModel;
                // getClass() throws NullPointerException here if viewModel is unset, before any
                // request starts; the error handler passed below ignores its exception and returns
                // Unit.
                viewmodel.getClass();
                viewmodel.launchRequest(new ProfileLoadCoroutine(viewmodel, null), new ProfileResultHandler(viewmodel, 2), e -> kotlin.Unit.INSTANCE);
                viewmodel.getKeyword().setValue("");
                viewmodel.load();
                kotlinx.coroutines.BuildersKt.launch(viewmodel.scope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UpcomingBroadcastCoroutine(viewmodel, null));
                return null;
        }
    }
}
