/*
 * Holds the suspended state of joinChannel, keeping the channel id and request across suspension.
 */
package app.rtm;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendContinuation extends ContinuationImpl {
    public String channelId;
    public BaseChannelListener request;
    public Object result;
    public int label;
    public final RtmManager owner;

    public SendContinuation(RtmManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the top bit of label, then re-enters joinChannel with null arguments and this
        // continuation.
        label |= Integer.MIN_VALUE;
        return owner.joinChannel(null, null, this);
    }
}
