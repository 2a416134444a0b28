/*
 * Immutable pairing of an int type code with a Bundle payload; the Bundle is stored as given, not
 * copied.
 */
package state;

import android.os.Bundle;

public final class TaggedBundle {
    public final int type;
    public final Bundle payload;

    public TaggedBundle(int type, Bundle payload) {
        this.type = type;
        this.payload = payload;
    }
}
