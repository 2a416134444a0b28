/*
 * Resumable frame for a CallBindingBase. When resumed, it stores the incoming result and flags
 * itself as resuming. It then passes itself to its owner's execute, whose return value becomes the
 * result of invokeSuspend.
 */
package ads.continuation;

import coroutines.SuspendContinuation;

import java.io.IOException;

public final class ContinuationWrapper extends SuspendContinuation {
  public CallBindingBase next;

  public final CallBindingBase owner;
  public Object result;
  public int flags;

  public ContinuationWrapper(
          CallBindingBase caller,
          SuspendContinuation completion
  ) {
    super(completion);
    this.owner = caller;
  }

  @Override public final Object invokeSuspend(Object result) throws IOException {
    this.result = result;
    // Set the sign bit to mark this frame as being resumed
    this.flags |= Integer.MIN_VALUE;
    // Passing this frame lets execute read result and the sign-bit flag set just above.
    return owner.execute(this);
  }
}
