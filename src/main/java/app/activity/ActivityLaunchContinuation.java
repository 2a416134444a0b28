/*
 * Holds the saved state of a suspended Background.launch call and resumes it: invokeSuspend stores
 * the delivered value in result, marks label, then calls Background.launch again with this object
 * as its continuation.
 */
package app.activity;

import app.compose.util.Background;

import app.unlock.model.UnlockRequest;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivityLaunchContinuation extends ContinuationImpl {
    public UnlockRequest L$0;
    public Object result;
    public int label;

    public ActivityLaunchContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return Background.launch(null, null, this);
    }
}
