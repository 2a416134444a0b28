package app.ralnoza;

import app.flow.Flow2;
import app.flow.FlowCollector;
import app.flow.SourceFlow;

import coroutines.Continuation2;

import core.Unit;

import intrinsics.CoroutineSingletons;

/**
 * Wraps a SourceFlow and puts a RalnoZaMapper, chosen by kind, between the source and the
 * downstream collector.
 */
public final class FlowWrapper implements Flow2 {
    public final int kind;
    public final SourceFlow source;

    public FlowWrapper(SourceFlow sourceFlow, int kind) {
        this.kind = kind;
        this.source = sourceFlow;
    }

    @Override // app.flow.Flow2
    public final Object collect(FlowCollector flowCollector, Continuation2 continuation2) {
        Object result;
        // Kinds 0 and 1 pass their own value to the mapper. Every other kind maps to mapper mode
        // 3.
        switch (this.kind) {
            case 0:
                RalnoZaMapper ralnoZaMapper = new RalnoZaMapper(flowCollector, 0);
                SourceFlow sourceFlow = this.source;
                result = sourceFlow.collect(ralnoZaMapper, continuation2);
                // When collection finished without suspending, return Unit. Otherwise the
                // suspension marker is passed back to the caller.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                break;
            case 1:
                RalnoZaMapper ralnoZaMapper2 = new RalnoZaMapper(flowCollector, 1);
                SourceFlow sourceFlow2 = this.source;
                result = sourceFlow2.collect(ralnoZaMapper2, continuation2);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                break;
            default:
                RalnoZaMapper ralnoZaMapper3 = new RalnoZaMapper(flowCollector, 3);
                SourceFlow sourceFlow3 = this.source;
                result = sourceFlow3.collect(ralnoZaMapper3, continuation2);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                break;
        }
        return result;
    }
}
