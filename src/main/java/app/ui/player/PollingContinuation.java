/*
 * Resume state for HealerAudioViewModel.fetchAudios: on resume it stores the value in result, sets
 * the sign bit of label while keeping its lower bits, and calls fetchAudios again with itself.
 */
package app.ui.player;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PollingContinuation extends ContinuationImpl {
    public HealerAudioViewModel outer;
    public Object result;
    public int label;
    public final HealerAudioViewModel owner;

    public PollingContinuation(HealerAudioViewModel healerAudioViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = healerAudioViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchAudios(this);
    }
}
