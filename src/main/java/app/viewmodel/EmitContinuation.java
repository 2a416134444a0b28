/*
 * Holds the RalnoZaMapper collector, the latest result and a label for resuming its emit call.
 */
package app.viewmodel;

import app.ralnoza.RalnoZaMapper;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for RalnoZaMapper.emit.
 */
public final class EmitContinuation extends ContinuationImpl {
    public final RalnoZaMapper collector;
    public Object result;
    public int label;

    public EmitContinuation(RalnoZaMapper collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits. It then re-enters emit with a
        // null value and this frame.
        this.label |= 0x80000000;
        return collector.emit(null, this);
    }
}
