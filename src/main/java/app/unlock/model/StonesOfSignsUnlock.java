/*
 * Defines the stones-of-signs unlock type, keyed "zodiac", as one shared instance that hands its
 * three string resources and key to UnlockType.
 */
package app.unlock.model;

import unlock.UnlockType;

import com.dormeren.app.R;

public final class StonesOfSignsUnlock extends UnlockType {

    public static final StonesOfSignsUnlock INSTANCE = new StonesOfSignsUnlock(R.string.unlock_stones_of_signs_title, R.string.unlock_stones_of_signs_des, R.string.unlock_stones_of_signs_unlock_des, "zodiac");

    public StonesOfSignsUnlock(int titleRes, int descriptionRes, int unlockDescriptionRes, String key) {
        super(titleRes, descriptionRes, unlockDescriptionRes, key);
    }

    /**
     * Equal to any StonesOfSignsUnlock and to nothing else, null included; hashCode is a constant
     * to match.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StonesOfSignsUnlock)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -638398110;
    }
    @Override
    public String toString() {
        return "StonesOfSigns";
    }
}
