/*
 * Declares a final class typed as the imported apps-referrer state listener interface.
 */
package app.installreferrer;

import com.miui.referrer.api.GetAppsReferrerStateListener;

public final class MiuiAppsReferrerListener implements GetAppsReferrerStateListener {
}
