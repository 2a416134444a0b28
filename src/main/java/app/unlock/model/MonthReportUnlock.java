/*
 * Defines the month-report unlock type, keyed "annual_forecast", as one shared instance that hands
 * its three string resources and key to UnlockType.
 */
package app.unlock.model;

import unlock.UnlockType;

import com.dormeren.app.R;

public final class MonthReportUnlock extends UnlockType {

    public static final MonthReportUnlock INSTANCE = new MonthReportUnlock(R.string.unlock_month_report_title, R.string.unlock_month_report_des, R.string.unlock_month_report_unlock_des, "annual_forecast");

    public MonthReportUnlock(int titleRes, int descriptionRes, int unlockDescriptionRes, String key) {
        super(titleRes, descriptionRes, unlockDescriptionRes, key);
    }

    /**
     * Returns true for any MonthReportUnlock, identical or not, since only the class is checked;
     * null gives false.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MonthReportUnlock)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 2079194949;
    }

    public String toString() {
        return "MonthReport";
    }
}
