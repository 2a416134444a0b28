/*
 * Value holder for a single mutable int count; equality, hash and string form all depend on that
 * count alone.
 */
package counter;

import app.ui.common.ComposerHelper;

public final class DeltaCounter {
    public int count;

    @Override
    public final boolean equals(Object target) {
        if (this == target) {
            return true;
        }
        if (!(target instanceof DeltaCounter)) {
            return false;
        }
        return this.count == ((DeltaCounter) target).count;
    }

    @Override
    public final int hashCode() {
        // Agrees with equals because both use only count; changing count after storing the object
        // in a hash-based collection leaves it under its old hash.
        return Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return ComposerHelper.appendWithSuffix(new StringBuilder("DeltaCounter(count="), this.count, ')');
    }
}
