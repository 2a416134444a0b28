/*
 * Continuation used to resume MainActivity.checkHealerSetup. It stores the value it was resumed
 * with and re-enters the method with itself, so result, cachedActivity and state stay reachable
 * there.
 */
package app.callbacks2;

import com.dormeren.app.ui.home.MainActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class MainActivityContinuation extends ContinuationImpl {

    public final MainActivity activity;
    public Object result;
    public MainActivity cachedActivity;
    public int state;

    public MainActivityContinuation(MainActivity activity, ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of state flags this re-entry as a resume.
        this.state |= IntCompanionObject.MIN_VALUE;
        return MainActivity.checkHealerSetup(this.activity, this);
    }
}
