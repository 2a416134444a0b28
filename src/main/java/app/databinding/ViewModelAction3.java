/*
 * Runs one of three view-model actions when invoked as a Kotlin Function0, choosing by kind and
 * using target as the model. Kind 0 launches refreshCommentsCoroutine for the current post's id,
 * kind 1 calls loadPartner, and any other kind sets isSearching and calls launchRequest with a
 * SearchKeywordAction. target must hold a model of the type matching kind before invoke, or the
 * cast fails.
 */
package app.databinding;

import com.dormeren.app.ui.post.entity.Post;

import app.base.BaseViewModel;
import app.flow3.KeywordSearchViewModel;
import app.flow3.PostCommentViewModel;
import app.flow3.RefreshCommentsCoroutineKt;
import app.flow3.SearchKeywordAction;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelKt;
import app.prediction.AlleriaViewModel;
import kotlin.coroutines.Continuation;
import app.alleria.AlleriaDispatchLambda;

public final class ViewModelAction3 implements Function0 {
    /**
     * The constructor leaves this unset; the caller assigns it before invoke.
     */
    public BaseViewModel target;
    public final int kind;

    public ViewModelAction3(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                PostCommentViewModel viewModel = (PostCommentViewModel) target;
                Post post = viewModel.getPostLiveData().getValue();
                // Nothing is launched when the post or its id is missing; the coroutine runs in
                // the view model's own scope.
                if (post != null) {
                    String postId = post.getPostId();
                    if (postId != null) {
                        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> RefreshCommentsCoroutineKt.refreshCommentsCoroutine(viewModel, postId, cont));
                    }
                }
                return null;
            }
            case 1: {
                AlleriaViewModel viewModel = (AlleriaViewModel) target;
                viewModel.loadPartner();
                return null;
            }
            default: {
                KeywordSearchViewModel viewModel = (KeywordSearchViewModel) target;
                // The searching flag is raised before the request starts. The last handler
                // discards the error and returns Unit.
                viewModel.isSearching().setValue(Boolean.TRUE);
                viewModel.launchRequest((Continuation<? super Object> cont) -> new SearchKeywordAction(viewModel).invoke(cont), (kotlin.jvm.functions.Function1) new AlleriaDispatchLambda(viewModel, 8), e -> kotlin.Unit.INSTANCE);
                return null;
            }
        }
    }
}
