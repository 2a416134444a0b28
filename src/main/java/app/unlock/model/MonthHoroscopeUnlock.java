/*
 * Defines the monthly-horoscope unlock type as one shared instance that passes its three string
 * resources and key to UnlockType.
 */
package app.unlock.model;

import unlock.UnlockType;

import com.dormeren.app.R;

public final class MonthHoroscopeUnlock extends UnlockType {

    public static final MonthHoroscopeUnlock INSTANCE = new MonthHoroscopeUnlock(R.string.unlock_month_horoscope_title, R.string.unlock_month_horoscope_des, R.string.unlock_month_horoscope_unlock_des, "horoscope_monthly");

    public MonthHoroscopeUnlock(int titleRes, int descriptionRes, int unlockDescriptionRes, String key) {
        super(titleRes, descriptionRes, unlockDescriptionRes, key);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MonthHoroscopeUnlock)) {
            return false;
        }
        return true;
    }

    /**
     * A fixed hash matches the class-only equality, so every MonthHoroscopeUnlock lands in the
     * same hash bucket.
     */
    public int hashCode() {
        return -2098140257;
    }

    /**
     * Returns a fixed label, not the key given to UnlockType.
     */
    public String toString() {
        return "MonthHoroscope";
    }
}
