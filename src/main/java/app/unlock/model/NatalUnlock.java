/*
 * Defines the natal unlock type as one shared instance that hands its three string resources and
 * its key to UnlockType.
 */
package app.unlock.model;

import unlock.UnlockType;

import com.dormeren.app.R;

public final class NatalUnlock extends UnlockType {

    public static final NatalUnlock INSTANCE = new NatalUnlock(R.string.unlock_natal_title, R.string.unlock_natal_des, R.string.unlock_natal_unlock_des, "mapa_astral");

    public NatalUnlock(int titleRes, int descriptionRes, int unlockDescriptionRes, String key) {
        super(titleRes, descriptionRes, unlockDescriptionRes, key);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NatalUnlock)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 241308989;
    }

    /**
     * Gives the fixed name "Natal", which differs from the key "mapa_astral" passed to the
     * superclass.
     */
    public String toString() {
        return "Natal";
    }

}
