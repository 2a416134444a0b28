/*
 * Defines the Alleria unlock type as one shared instance that hands its three string resources and
 * key to UnlockType.
 */
package app.unlock.model;

import unlock.UnlockType;

import com.dormeren.app.R;

public final class AlleriaUnlock extends UnlockType {

    public static final AlleriaUnlock INSTANCE = new AlleriaUnlock(R.string.unlock_alleria_title, R.string.unlock_alleria_des, R.string.unlock_alleria_unlock_des, "sinastria");

    public AlleriaUnlock(int titleRes, int descriptionRes, int unlockDescriptionRes, String key) {
        super(titleRes, descriptionRes, unlockDescriptionRes, key);
    }

    /**
     * Any two AlleriaUnlock objects are equal whatever they were built with, and the constant
     * hashCode below keeps that consistent.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlleriaUnlock)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -1161244496;
    }

    public String toString() {
        return "Alleria";
    }
}
