/*
 * Declares a final class typed as the imported install-referrer state listener interface.
 */
package app.installreferrer;

import com.huawei.hms.ads.installreferrer.api.InstallReferrerStateListener;

public final class HuaweiReferrerListener implements InstallReferrerStateListener {
}
