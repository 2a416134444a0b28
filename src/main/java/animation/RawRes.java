/*
 * Wraps an integer raw resource id as a value: two instances are equal exactly when their ids
 * match. hashCode follows the id, and toString renders the id as RawRes(resId=N).
 */
package animation;

import app.ui.common.ComposerHelper;

public final class RawRes {
    public final int resId;

    public RawRes(int resId) {
        this.resId = resId;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof RawRes && this.resId == ((RawRes) other).resId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(resId);
    }

    @Override
    public final String toString() {
        return ComposerHelper.appendAndBuild(new StringBuilder("RawRes(resId="), resId, ")");
    }
}
