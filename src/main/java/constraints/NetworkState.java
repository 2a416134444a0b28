/*
 * Immutable snapshot of four network flags (connected, validated, metered, not roaming). Equality
 * and hashing cover all four flags.
 */
package constraints;

import app.ui.common.ComposerHelper;

public final class NetworkState {
    public final boolean connected;
    public final boolean validated;
    public final boolean metered;
    public final boolean notRoaming;

    /**
     * The four parameters are all boolean and positional, so arguments must follow the field
     * order.
     */
    public NetworkState(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
        this.connected = connected;
        this.validated = validated;
        this.metered = metered;
        this.notRoaming = notRoaming;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NetworkState)) return false;
        NetworkState that = (NetworkState) other;
        if (this.connected != that.connected) return false;
        if (this.validated != that.validated) return false;
        if (this.metered != that.metered) return false;
        if (this.notRoaming != that.notRoaming) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The flags are combined as base-31 digits in declaration order; connected and validated
        // alone give ((1*31+1)*31+0)*31+0 = 30752.
        int result = this.connected ? 1 : 0;
        result = result * 31 + (this.validated ? 1 : 0);
        result = result * 31 + (this.metered ? 1 : 0);
        return result * 31 + (notRoaming ? 1 : 0);
    }

    @Override
    public final String toString() {
        // The labels use isConnected, isValidated, isMetered and isNotRoaming, which differ from
        // the field names.
        StringBuilder sb = new StringBuilder("NetworkState(isConnected=");
        sb.append(connected);
        sb.append(", isValidated=");
        sb.append(validated);
        sb.append(", isMetered=");
        sb.append(metered);
        sb.append(", isNotRoaming=");
        return ComposerHelper.appendBooleanAndClose(sb, notRoaming, ')');
    }
}
