/*
 * Coroutine body that moves a lazy list to the scroll index held in the chat view model. create
 * rebuilds it with the same view model and list state, and invoke runs the body at once and
 * returns Unit. Nothing suspends; the scroll is requested, not awaited.
 */
package app.chat3;

import androidx.compose.runtime.MutableIntState;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.compose.foundation.lazy.LazyListState;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import ui.ChatViewModel;

public final class IndexSyncSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatViewModel viewModel;
    public final LazyListState listState;

    public IndexSyncSuspend(ChatViewModel chatViewModel, LazyListState lazyListState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = chatViewModel;
        this.listState = lazyListState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new IndexSyncSuspend(this.viewModel, this.listState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        IndexSyncSuspend indexSyncSuspend = (IndexSyncSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        indexSyncSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutableIntState parcelableSnapshotMutableIntState = this.viewModel.getScrollIndex();
        // A negative index means no scroll: for -1 nothing happens, while for 5 the list is asked
        // to show item 5 with offset 0.
        if (parcelableSnapshotMutableIntState.getIntValue() >= 0) {
            int iI = parcelableSnapshotMutableIntState.getIntValue();
            // requestScrollToItem moves without animation, putting the item at the start of the
            // viewport on the next layout pass.
            this.listState.requestScrollToItem(iI, 0);
        }
        return Unit.INSTANCE;
    }
}
