/*
 * Lifecycle observer that resumes a waiting coroutine continuation with Unit when its owner
 * reaches the started state. It resumes each time onStart fires and never removes itself.
 */
package app.imageload2;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.Unit;

public final class ResumeOnStateObserver implements DefaultLifecycleObserver {
    public final CancellableContinuation continuation;

    public ResumeOnStateObserver(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
        this.continuation.resumeWith(Unit.INSTANCE);
    }
}
