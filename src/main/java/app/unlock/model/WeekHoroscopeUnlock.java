/*
 * Defines the weekly-horoscope unlock type as one shared instance that passes its title,
 * description and unlock-description resources and the key "horoscope_weekly" to UnlockType.
 */
package app.unlock.model;

import unlock.UnlockType;

import com.dormeren.app.R;

public final class WeekHoroscopeUnlock extends UnlockType {

    public static final WeekHoroscopeUnlock INSTANCE = new WeekHoroscopeUnlock(R.string.unlock_week_horoscope_title, R.string.unlock_week_horoscope_des, R.string.unlock_week_horoscope_unlock_des, "horoscope_weekly");

    public WeekHoroscopeUnlock(int titleRes, int descriptionRes, int unlockDescriptionRes, String key) {
        super(titleRes, descriptionRes, unlockDescriptionRes, key);
    }

    /**
     * Equal to any WeekHoroscopeUnlock regardless of constructor arguments, and the constant
     * hashCode keeps equal objects hashing alike.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WeekHoroscopeUnlock)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1411100909;
    }
    @Override
    public String toString() {
        return "WeekHoroscope";
    }
}
