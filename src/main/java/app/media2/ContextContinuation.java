package app.media2;

import android.content.Context;

import e10.f_2;

import g10.c_2;

/**
 * Keeps saveImageToGallery state, including the context, across suspension.
 */
public final class ContextContinuation extends c_2 {
    public Context context;
    public Object result;
    public int label;

    public ContextContinuation(f_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells saveImageToGallery this frame is resuming, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return ImageUtils.saveImageToGallery(null, null, this);
    }
}
