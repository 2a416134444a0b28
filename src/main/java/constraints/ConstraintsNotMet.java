/*
 * Constraint result that carries an int reason. Equality and hashing depend only on that reason,
 * so two instances with the same reason are equal.
 */
package constraints;

import app.ui.common.ComposerHelper;

public final class ConstraintsNotMet extends Constraint {
    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ConstraintsNotMet)) return false;
        ConstraintsNotMet that = (ConstraintsNotMet) other;
        if (this.reason != that.reason) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so reason 7 hashes to 7.
        int result = Integer.hashCode(reason);
        return result;
    }

    @Override
    public final String toString() {
        return ComposerHelper.appendIntAndClose(
                new StringBuilder("ConstraintsNotMet(reason="),
                reason,
                ')'
        );
    }
}
