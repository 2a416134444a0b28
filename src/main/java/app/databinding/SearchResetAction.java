/*
 * A no-argument callback that starts a tag-post fetch on its HashTagViewModel, first clearing the
 * since_id LiveData unless mode is 0.
 */
package app.databinding;

import app.flow3.FetchTagPostsAction;
import app.flow3.HashTagViewModel;
import app.flow3.PagerResultHandler;

public final class SearchResetAction implements kotlin.jvm.functions.Function0 {
    /**
     * Must be set before invoke; a null model throws NullPointerException.
     */
    public HashTagViewModel viewModel;
    // 0 reloads as is; any other mode clears sinceId first
    public final int mode;

    public SearchResetAction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                HashTagViewModel model = this.viewModel;
                // Two separate PagerResultHandler instances fill the two handler arguments; the
                // Function0 result is always null.
                model.launchRequest(c -> new FetchTagPostsAction(model).invoke((kotlin.coroutines.Continuation) c), new PagerResultHandler(model), new PagerResultHandler(model));
                return null;
            }
            default: {
                HashTagViewModel model = this.viewModel;
                // Cleared before launchRequest is called, so the request starts only after
                // since_id has changed.
                model.getSince_id().setValue("");
                model.launchRequest(c -> new FetchTagPostsAction(model).invoke((kotlin.coroutines.Continuation) c), new PagerResultHandler(model), new PagerResultHandler(model));
                return null;
            }
        }
    }
}
