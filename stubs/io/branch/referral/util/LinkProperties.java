// Stand-in for the Branch SDK (io.branch.sdk.android:library), whose link server can't be had here: only the members this app calls.
package io.branch.referral.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class LinkProperties {
    private final Map<String, String> controlParams = new LinkedHashMap<>();

    public LinkProperties addControlParameter(String key, String value) {
        controlParams.put(key, value);
        return this;
    }

    public Map<String, String> getControlParams() {
        return controlParams;
    }
}
