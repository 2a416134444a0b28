package app.ralnoza;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for RalnoZaMapper.emit. It keeps the resumed value in lastResult and a state
 * label.
 */
public final class EmitContinuation extends ContinuationImpl {
    public final RalnoZaMapper collector;
    public Object lastResult;
    public int label;

    public EmitContinuation(RalnoZaMapper collector, Continuation continuation2) {
        super(continuation2);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        // Setting the sign bit marks this as a resumption, so emit reuses this continuation
        // instead of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
