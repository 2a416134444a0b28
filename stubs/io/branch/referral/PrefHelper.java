// Stand-in for the Branch SDK (io.branch.sdk.android:library), whose link server can't be had here: only the members this app calls.
package io.branch.referral;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's preferences (its own shared-preferences file). */
public class PrefHelper {
    private final SharedPreferences prefs;

    private PrefHelper(Context context) {
        prefs = context.getSharedPreferences("branch_referral_shared_pref", Context.MODE_PRIVATE);
    }

    public static PrefHelper getInstance(Context context) {
        return new PrefHelper(context.getApplicationContext());
    }

    public boolean getBool(String key) {
        return prefs.getBoolean(key, false);
    }
}
