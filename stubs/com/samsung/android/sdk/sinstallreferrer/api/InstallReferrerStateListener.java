// Stand-in for the Samsung install-referrer library, which no registry serves here: only the members this app calls.
package com.samsung.android.sdk.sinstallreferrer.api;

public interface InstallReferrerStateListener {
    default void onInstallReferrerSetupFinished(int responseCode) {}

    default void onInstallReferrerServiceDisconnected() {}
}
