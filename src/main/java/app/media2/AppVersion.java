/*
 * Reads the app's version code from the package manager and caches it, and also records whether
 * the device runs API level 30 or later.
 */
package app.media2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public abstract class AppVersion {
    /**
     * SDK_INT above 29 means API 30 and up.
     */
    public static final boolean isAndroidROrLater = Build.VERSION.SDK_INT > 29;
    public static Long cachedVersionCode;

    public static final long getVersionCode() {
        // Only a successful read fills the cache; after a failure it stays null, so each later
        // call tries again.
        if (cachedVersionCode == null) {
            PackageManager pm = com.dormeren.app.App.Companion.ctx().getPackageManager();
            try {
                PackageInfo pInfo = pm.getPackageInfo(com.dormeren.app.App.Companion.ctx().getPackageName(), 0);
                // API 28 and up has the long version code; older levels read the int field.
                cachedVersionCode = Build.VERSION.SDK_INT >= 28 ? Long.valueOf(pInfo.getLongVersionCode()) : Long.valueOf(pInfo.versionCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Fallback value when the package info could not be read.
        return cachedVersionCode != null ? cachedVersionCode.longValue() : 122L;
    }
}
