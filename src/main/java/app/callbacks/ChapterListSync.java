/*
 * A coroutine body that appends the chapters of a CreateCourseRequest to a Compose snapshot list,
 * finishing in one step with no suspension point. invoke passes the scope and continuation to
 * create, which builds a fresh instance bound to the same request and list, then runs
 * invokeSuspend on that copy; a failure result is rethrown before the list is touched.
 */
package app.callbacks;

import kotlin.ResultKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.dormeren.app.feat.course.entity.CreateCourseRequest;

public final class ChapterListSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CreateCourseRequest $request;
    public final SnapshotStateList $chapterList;

    public ChapterListSync(CreateCourseRequest request, SnapshotStateList broadcastList, Continuation continuation) {
        super(2, continuation);
        this.$request = request;
        this.$chapterList = broadcastList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChapterListSync(this.$request, this.$chapterList, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((ChapterListSync) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Chapters are appended rather than swapped in, so running this twice with the same
        // request lists each chapter twice; an empty chapter list leaves the list unchanged.
        if (!this.$request.getChapters().isEmpty()) {
            this.$chapterList.addAll(this.$request.getChapters());
        }
        return Unit.INSTANCE;
    }
}
