/*
 * Resumes UpdateWidgetWorker.doWork after a suspension, holding the worker, the step label and the
 * delivered result.
 */
package app.widget;

import com.dormeren.app.feat.widgets.UpdateWidgetWorker;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * UpdateWidgetWorker.doWork 的挂起续体。
 */
public final class WorkerDoWorkSuspend extends ContinuationImpl {
    public final UpdateWidgetWorker worker;
    public int label;
    public Object result;
    public WorkerDoWorkSuspend(UpdateWidgetWorker worker, ContinuationImpl completion) { super(completion); this.worker = worker; }
    @Override public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= 0x80000000;
        // doWork takes no parameter besides the continuation, so nothing else is passed again.
        return worker.doWork(this);
    }
}
