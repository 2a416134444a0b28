/*
 * Saves uploadFileForPath's progress across a suspension: the resume value, a Serializable key,
 * the callback and an InviteClickListener kept in repo.
 */
package app.upload;

import invite.InviteClickListener;
import java.io.Serializable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * UploadRepository.uploadFileForPath 的挂起续体。
 */
public final class UploadSuspendF extends ContinuationImpl {
    public final UploadRepository owner;
    public int label;
    public Object result;
    public UploadSuspendF(UploadRepository owner, ContinuationImpl completion) { super(completion); this.owner = owner; }
    @Override public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= 0x80000000;
        // All four arguments are null on re-entry, so resumed code reads the callback and key from
        // these fields.
        return owner.uploadFileForPath(null, null, null, null, this);
    }
    public Object value;
    public Serializable key;
    public kotlin.jvm.functions.Function1 callback;
    public InviteClickListener repo;
}
