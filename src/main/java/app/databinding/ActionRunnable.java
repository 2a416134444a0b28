/*
 * Runs one of two view-model actions as a no-argument Kotlin function, chosen by the variant fixed
 * at construction. Variant 0 has the view model execute a LatestPostsLoadCoroutine with two
 * FeedResultHandler callbacks, tagged 0 and 1. Any other variant calls refresh. viewModel must be
 * assigned before invoke runs.
 */
package app.databinding;

import app.elrotro.FeedResultHandler;
import app.elrotro.LatestPostsLoadCoroutine;
import app.elrotro.PostsViewModel;

import kotlin.jvm.functions.Function0;

public final class ActionRunnable implements Function0 {

    // variables
    public PostsViewModel viewModel;
    public final int variantId;

    // Constructor
    public ActionRunnable(int variant) {
        this.variantId = variant;
    }

    // interfaces
    @Override
    public final Object invoke() {
        switch (variantId) {
            case 0:
                PostsViewModel postsViewModel = this.viewModel;
                postsViewModel.execute(new LatestPostsLoadCoroutine(postsViewModel, null), new FeedResultHandler(postsViewModel, 0), new FeedResultHandler(postsViewModel, 1));
                return null;
            default:
                this.viewModel.refresh();
                return null;
        }
    }
}
