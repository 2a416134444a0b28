/*
 * Continuation used to resume MainActivity.loginOneSignal. Through this object the method can
 * reach the activity and the result, user and state fields.
 */
package app.callbacks2;

import com.dormeren.app.ui.home.MainActivity;
import com.dormeren.app.ui.profile.entity.ProfileUser;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class LoadUserContinuation extends ContinuationImpl {

    public final MainActivity activity;
    public Object result;
    public ProfileUser user;
    public int state;

    public LoadUserContinuation(MainActivity activity, ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the call as a resume rather than a fresh start. For example,
        // state 1 becomes 0x80000001.
        this.state |= IntCompanionObject.MIN_VALUE;
        return MainActivity.loginOneSignal(this.activity, null,  this);
    }
}
