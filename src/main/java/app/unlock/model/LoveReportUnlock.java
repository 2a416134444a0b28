/*
 * Defines the love-report unlock type as one shared instance that passes its title, description
 * and unlock-description resources plus its key to UnlockType.
 */
package app.unlock.model;

import unlock.UnlockType;

import com.dormeren.app.R;

public final class LoveReportUnlock extends UnlockType {

    public static final LoveReportUnlock INSTANCE = new LoveReportUnlock(R.string.unlock_love_report_title, R.string.unlock_love_report_des, R.string.unlock_love_report_unlock_des, "love_report");

    public LoveReportUnlock(int titleRes, int descriptionRes, int unlockDescriptionRes, String key) {
        super(titleRes, descriptionRes, unlockDescriptionRes, key);
    }

    /**
     * Equality is by class alone, so a second LoveReportUnlock made through the public constructor
     * still equals INSTANCE.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoveReportUnlock)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -1935213131;
    }

    public String toString() {
        return "LoveReport";
    }
}
