// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.enums;

public enum ViewType {
    History
}
