// Stand-in for the Agora RTM 1.x SDK (a device/network SDK), which no registry serves here: only the members this app calls.
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(ErrorInfo errorInfo);
}
