package app.chat3;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import continuation.Continuation2;
import core.Unit;
import coroutines.CoroutineScope;
import functions.Function2;
import lambdas.ContinuationImpl;
import lazylist.LazyListState;
import kotlin.ResultKt;
import suspension.CoroutineSingletons;
import ui.ChatViewModel;

/**
 * Effect body that scrolls the list to the index stored in the view model.
 */
public final class IndexSyncSuspend extends ContinuationImpl implements Function2 {
    public final ChatViewModel viewModel;
    public final LazyListState listState;

    public IndexSyncSuspend(ChatViewModel chatViewModel, LazyListState lazyListState, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = chatViewModel;
        this.listState = lazyListState;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new IndexSyncSuspend(this.viewModel, this.listState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        IndexSyncSuspend indexSyncSuspend = (IndexSyncSuspend) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        indexSyncSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ParcelableSnapshotMutableIntState parcelableSnapshotMutableIntState = this.viewModel.scrollIndexState;
        // A negative index means no target; such values are skipped so scrollTo is never called
        // with them.
        if (parcelableSnapshotMutableIntState.i() >= 0) {
            // The index is read again after the check, so a value changed between the two reads is
            // what gets used.
            int iI = parcelableSnapshotMutableIntState.i();
            LazyListState.scrollTo(this.listState, iI);
        }
        return Unit.INSTANCE;
    }
}
