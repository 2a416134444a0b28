package app.alleria;

import androidx.compose.runtime.MutableState;

import app.data.AlleriaLoader;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for fetchAlleria. It keeps the locals live across suspension points in the L$
 * fields.
 */
public final class FetchAlleriaContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public MutableState L$2;
    public Map L$3;
    public MutableState L$4;
    public int label;
    public Object result;

    public FetchAlleriaContinuation(Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Marks the call as a resumption for the suspend function's state machine.
        this.label |= Integer.MIN_VALUE;
        // The null arguments are placeholders, because on resumption the real values come from
        // this continuation.
        return AlleriaLoader.fetchAlleria(null, null, null, null, null, 0, this);
    }
}
