/*
 * Kotlin Function0 that, when invoked, runs one of four PostViewModel actions chosen by action and
 * returns null: 0 writes an empty string to the error message and then searches, 1 only searches,
 * 2 loads posts, and any other value writes an empty string to sinceId before loading.
 */
package app.databinding;

import app.viewmodel.PostViewModel;

import kotlin.jvm.functions.Function0;

public final class ViewModelAction2 implements Function0 {

    // Selects which view-model call runs on invoke
    public final int action;

    public PostViewModel viewModel;

    public ViewModelAction2(int action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // viewModel is set after construction and read at invoke time, so it must be assigned
        // first, because every branch dereferences it.
        PostViewModel postViewModel = this.viewModel;
        switch (this.action) {
            case 0:
                postViewModel.getErrorMessage().setValue("");
                PostViewModel.searchPosts(postViewModel);
                break;
            case 1:
                PostViewModel.searchPosts(postViewModel);
                break;
            case 2:
                postViewModel.loadPosts();
                break;
            default:
                postViewModel.getSinceId().setValue("");
                postViewModel.loadPosts();
                break;
        }
        return null;
    }
}
