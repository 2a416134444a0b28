/*
 * Adapts an RTM result callback into a coroutine resume, so a suspended send receives true or
 * false. The kind chooses the failure path.
 */
package app.rtm;

import kotlin.coroutines.Continuation;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

import timber.log.Timber;

import app.callbacks2.ReLoginHandler;

public final class ChannelSendCallback implements ResultCallback {
    public final int kind;
    public final Continuation continuation;

    public ChannelSendCallback(Continuation continuation, int kind) {
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override
    public void onSuccess(Object unused) {
        // The switch has only a default branch, so every kind resumes with true on success.
        switch (this.kind) {
            default:
                Boolean result = true;
                this.continuation.resumeWith(result);
                return;
        }
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        switch (this.kind) {
            case 0:
                Timber.e("send channel msg error=" + errorInfo);
                // Kind 0 only logs the error and resumes with false; it never asks for a re-login.
                this.continuation.resumeWith(false);
                return;
            default:
                // Error code 6 is treated as success; any other failure triggers a re-login.
                if (errorInfo != null && errorInfo.getErrorCode() == 6) {
                    continuation.resumeWith(true);
                } else {
                    // When no listener is registered the re-login is skipped, but the coroutine is
                    // still resumed with false.
                    ReLoginHandler relogin = RtmManager.reloginListener;
                    if (relogin != null) relogin.reLogin();
                    continuation.resumeWith(false);
                }
        }
    }
}
