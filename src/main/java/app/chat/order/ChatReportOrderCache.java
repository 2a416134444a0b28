package app.chat.order;

import java.util.LinkedHashMap;

/**
 * Holds the process-wide order map, keyed and iterated in insertion order.
 */
public abstract class ChatReportOrderCache {
    public static final LinkedHashMap orders;

    static {
        new LinkedHashMap();
        orders = new LinkedHashMap();
        // a lazy built from ExchangeCallback kind 23 and never read (its builder is written nowhere) left out (can't compile; README)
    }

    /** Prunes finished or failed orders from the map once the activity is destroyed. */
    public static void observe(com.dormeren.app.ui.reports.ReportOrderDetailsActivity activity) {
        ChatReportOrderObserverKt.launchOrderCleanup(activity);
    }
}
