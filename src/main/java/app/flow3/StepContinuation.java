/*
 * Suspension state for PostCommentViewModel.requestComments. It keeps the resumed value and the
 * call's progress between suspensions, then re-enters that method with itself.
 */
package app.flow3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public Object result;
    public PostCommentViewModel step;
    public int label;
    public final PostCommentViewModel this$0;

    public StepContinuation(PostCommentViewModel postCommentViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = postCommentViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resume, so requestComments can pick up this
        // object rather than wrap it again.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestComments(null, this);
    }
}
