/*
 * Each collect call builds a new RalnoZaMapper around the downstream collector and calls
 * source.collect again, so no mapper is shared between collections. The result follows the suspend
 * convention: the COROUTINE_SUSPENDED marker is passed back when the source suspends, and Unit is
 * returned once collection finishes without suspending.
 */
package app.ralnoza;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Wraps a Flow and puts a RalnoZaMapper, chosen by kind, between the source and the
 * downstream collector.
 */
public final class FlowWrapper implements Flow {
    /**
     * Selects the mapper variant: 0 and 1 pass through unchanged, and every other value, 2
     * included, gives mapper kind 3.
     */
    public final int kind;
    public final Flow source;

    public FlowWrapper(Flow sourceFlow, int kind) {
        this.kind = kind;
        this.source = sourceFlow;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation2) {
        Object result;
        switch (this.kind) {
            case 0:
                RalnoZaMapper ralnoZaMapper = new RalnoZaMapper(flowCollector, 0);
                Flow sourceFlow = this.source;
                result = sourceFlow.collect(ralnoZaMapper, continuation2);
                // Any value other than the marker means collection already finished, so Unit
                // replaces it; the marker falls through to the final return, so the caller
                // suspends as well.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                break;
            case 1:
                RalnoZaMapper ralnoZaMapper2 = new RalnoZaMapper(flowCollector, 1);
                Flow sourceFlow2 = this.source;
                result = sourceFlow2.collect(ralnoZaMapper2, continuation2);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                break;
            default:
                RalnoZaMapper ralnoZaMapper3 = new RalnoZaMapper(flowCollector, 3);
                Flow sourceFlow3 = this.source;
                result = sourceFlow3.collect(ralnoZaMapper3, continuation2);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                break;
        }
        return result;
    }
}
