/*
 * Saved state for a suspended BindEmailViewModel.submitEmail call. When resumed, invokeSuspend
 * records the delivered value in result, sets the flag on label and re-enters submitEmail on the
 * owning view model, passing itself as the continuation.
 */
package app.bind;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadContinuation extends ContinuationImpl {
    public BindEmailViewModel L$0;
    public final BindEmailViewModel this$0;
    public Object result;
    public int label;

    public UploadContinuation(BindEmailViewModel bindEmailViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = bindEmailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.submitEmail(null, this);
    }
}
