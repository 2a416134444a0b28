// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.listener;

public interface OnConnListener {
    default void onConnectSuccess() {}

    default void onConnectFailed(long code, String error) {}
}
