/*
 * Keeps uploadFilesForPaths' state while it suspends, including the list being walked, its
 * iterator, a callback, and the done and flags markers.
 */
package app.upload;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * UploadRepository.uploadFilesForPaths 的挂起续体。
 */
public final class UploadListSuspend extends ContinuationImpl {
    public final UploadRepository owner;
    public int label;
    public Object result;
    public UploadListSuspend(UploadRepository owner, ContinuationImpl completion) { super(completion); this.owner = owner; }
    @Override public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= 0x80000000;
        // Re-enters with null lists and callback and false for the flag, so resumed code depends
        // on the fields below, notably the saved iterator.
        return owner.uploadFilesForPaths(null, null, false, null, this);
    }
    public Object value;
    public List items;
    public kotlin.jvm.functions.Function1 callback;
    public List list;
    public Iterator iterator;
    public boolean done;
    public int flags;
}
