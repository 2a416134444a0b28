/*
 * Suspension frame for ProfileViewModel2.fetchProfile, holding the owner, a source slot, the
 * latest result and a label.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileSourceContinuation extends ContinuationImpl {
    public final ProfileViewModel2 owner;
    public ProfileViewModel2 source;
    public Object result;
    public int label;

    public ProfileSourceContinuation(ProfileViewModel2 profileViewModel2,
                                     ContinuationImpl completion) {
        super(completion);
        this.owner = profileViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters fetchProfile with this frame as its only
        // argument.
        this.label |= 0x80000000;
        return owner.fetchProfile(this);
    }
}
