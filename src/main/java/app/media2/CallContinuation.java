/*
 * Suspension state for DurationFormatter.buildQrCode. It keeps a formatter, a context and an int
 * argument across suspensions, and resuming re-enters buildQrCode with this object.
 */
package app.media2;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallContinuation extends ContinuationImpl {
    public DurationFormatter formatter;
    public Context context;
    public int argument;
    public Object result;
    public int label;
    public final DurationFormatter this$0;

    public CallContinuation(DurationFormatter durationFormatter, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = durationFormatter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the call as a resume, so buildQrCode can reuse this continuation and
        // its saved fields.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildQrCode(0, null, this);
    }
}
