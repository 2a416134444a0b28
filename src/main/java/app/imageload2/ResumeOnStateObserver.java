package app.imageload2;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import async.ResumableTask;
import kotlin.Unit;

public final class ResumeOnStateObserver implements DefaultLifecycleObserver {
    public final ResumableTask continuation;

    public ResumeOnStateObserver(ResumableTask continuation) {
        this.continuation = continuation;
    }

    /**
     * Resumes the held task when the lifecycle owner reaches the started state.
     */
    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
        this.continuation.resumeWith(Unit.INSTANCE);
    }
}
