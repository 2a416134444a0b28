/*
 * Keeps the suspended state of the static GroupSessionDetailActivity.fetchSessionDetail, together
 * with the activity it runs for, so the call can resume later.
 */
package app.live.groupsession;

import com.dormeren.app.ui.live.groupSessionLive.GroupSessionDetailActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupSessionContinuation extends ContinuationImpl {
    /**
     * Slot that holds an activity across a suspension; it starts out null.
     */
    public GroupSessionDetailActivity L$0;
    public Object result;
    public int label;
    public final GroupSessionDetailActivity this$0;

    public GroupSessionContinuation(GroupSessionDetailActivity groupSessionDetailActivity, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = groupSessionDetailActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The flagged label makes fetchSessionDetail resume from the state saved here. The
        // activity is passed explicitly because the method is static.
        this.label |= Integer.MIN_VALUE;
        return GroupSessionDetailActivity.fetchSessionDetail(this.this$0, null, this);
    }
}
