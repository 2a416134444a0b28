/*
 * Defines the Saturn unlock type as one shared instance that hands its three string resources and
 * key to UnlockType.
 */
package app.unlock.model;

import unlock.UnlockType;

import com.dormeren.app.R;

public final class SaturnUnlock extends UnlockType {

    public static final SaturnUnlock INSTANCE = new SaturnUnlock(R.string.unlock_saturn_title, R.string.unlock_saturn_des, R.string.unlock_saturn_unlock_des, "saturn");

    public SaturnUnlock(int titleRes, int descriptionRes, int unlockDescriptionRes, String key) {
        super(titleRes, descriptionRes, unlockDescriptionRes, key);
    }

    /**
     * Compares by class only, so together with the constant hashCode below, all SaturnUnlock
     * objects behave as one value in sets and maps.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaturnUnlock)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -966190662;
    }

    public String toString() {
        return "Saturn";
    }
}
