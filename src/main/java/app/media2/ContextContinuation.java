/*
 * Suspension state for ImageUtils.saveImageToGallery. It keeps a Context across suspension and
 * re-enters that method when resumed.
 */
package app.media2;

import android.content.Context;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextContinuation extends ContinuationImpl {
    public Context context;
    public Object result;
    public int label;

    public ContextContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resume before re-entry.
        this.label |= Integer.MIN_VALUE;
        return ImageUtils.INSTANCE.saveImageToGallery(null, null, this);
    }
}
