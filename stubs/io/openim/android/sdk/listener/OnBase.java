// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.listener;

public interface OnBase<T> {
    default void onError(int code, String error) {}

    default void onSuccess(T data) {}
}
