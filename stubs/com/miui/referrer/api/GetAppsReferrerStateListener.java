// Stand-in for the Xiaomi GetApps referrer library, which no registry serves here: only the members this app calls.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    /**
     * Empty default bodies here; the library's interface declares both methods abstract.
     */
    default void onGetAppsReferrerSetupFinished(int responseCode) {}

    default void onGetAppsServiceDisconnected() {}
}
