/*
 * A coroutine body that reads the view model's lastUnlockedItem once and, if it holds an item,
 * passes that item to the onCategory callback. invoke builds a fresh copy through create for each
 * start and runs it at once; invokeSuspend never suspends, so the body finishes within that call.
 */
package style;

import app.callbacks.MultiActionLambda;
import com.dormeren.app.ui.home.predictionCategory.entity.PredictionCategoryItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.home.prediction.PredictionCategoryViewModel;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * 协程体：当前选中的分类不为空时将其交给回调。
 */
public final class CategoryObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PredictionCategoryViewModel repository;
    public final MultiActionLambda onCategory;

    public CategoryObserver(PredictionCategoryViewModel repository, MultiActionLambda onCategory, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.onCategory = onCategory;
    }

    @Override public Continuation create(Object value, Continuation<?> continuation) {
        // Each copy shares the same view model and callback; the value argument is ignored.
        return new CategoryObserver(repository, onCategory, continuation);
    }

    @Override public Object invoke(Object p1, Object p2) {
        // p1 must be a CoroutineScope and p2 a Continuation, or the casts throw
        // ClassCastException.
        return ((CategoryObserver) create((CoroutineScope) p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override public Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was started with a failed result, before anything is read.
        ResultKt.throwOnFailure($result);
        // getValue gives a snapshot, so later changes to lastUnlockedItem are not seen by this
        // body.
        PredictionCategoryItem item = (PredictionCategoryItem) repository.lastUnlockedItem.getValue();
        if (item != null) onCategory.invoke(item);
        return Unit.INSTANCE;
    }
}
