/*
 * Declares a final class typed as the imported install-referrer state listener interface.
 */
package app.installreferrer;

import com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerStateListener;

public final class SamsungReferrerListener implements InstallReferrerStateListener {
}
