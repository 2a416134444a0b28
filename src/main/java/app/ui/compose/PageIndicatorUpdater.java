/*
 * Coroutine block that writes a page label into a MutableState. The label is built from the
 * pager's current page and the image list's size. invoke makes a fresh instance via create and
 * runs invokeSuspend once with Unit. Both values are read at that moment and the block never
 * suspends, so the label reflects only the last run.
 */
package app.ui.compose;

import androidx.compose.runtime.MutableState;

public final class PageIndicatorUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.foundation.pager.PagerState pagerState;
    /**
     * Read only for its size; the list itself is never changed here.
     */
    public final androidx.compose.runtime.snapshots.SnapshotStateList images;
    public final MutableState pageIndicator;

    public PageIndicatorUpdater(androidx.compose.foundation.pager.PagerState pagerStateHolder, androidx.compose.runtime.snapshots.SnapshotStateList imageList, MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.pagerState = pagerStateHolder;
        this.images = imageList;
        this.pageIndicator = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PageIndicatorUpdater(this.pagerState, this.images, this.pageIndicator, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PageIndicatorUpdater updater = (PageIndicatorUpdater) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Shows the current page as a one-based "page/total" label
        String indicator = this.pagerState.getCurrentPage() + 1 + "/" + this.images.size();
        // Example: current page 2 with 5 images gives "3/5". Writing the MutableState lets any
        // composable reading it pick up the new text.
        this.pageIndicator.setValue(indicator);
        return kotlin.Unit.INSTANCE;
    }
}
