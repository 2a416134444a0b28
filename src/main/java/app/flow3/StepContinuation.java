package app.flow3;

import g10.c_2;

/**
 * Keeps requestComments state between suspension and resumption.
 */
public final class StepContinuation extends c_2 {
    public Object result;
    public PostCommentViewModel step;
    public int label;
    public final PostCommentViewModel this$0;

    public StepContinuation(PostCommentViewModel postCommentViewModel, c_2 continuation) {
        super(continuation);
        this.this$0 = postCommentViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumed call, so requestComments reuses this frame
        // instead of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestComments(null, this);
    }
}
