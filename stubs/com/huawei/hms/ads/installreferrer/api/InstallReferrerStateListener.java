// Stand-in for the Huawei ads install-referrer library, which no registry serves here: only the members this app calls.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    /**
     * Empty default bodies here; the library's interface declares both methods abstract.
     */
    default void onInstallReferrerSetupFinished(int responseCode) {}

    default void onInstallReferrerServiceDisconnected() {}
}
