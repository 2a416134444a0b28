package app.chat.order;

import java.util.LinkedHashMap;

import app.lambdas.ExchangeCallback;

import app.ui.compose2.LazyKt;

/**
 * Holds the process-wide order map, keyed and iterated in insertion order.
 */
public abstract class ChatReportOrderCache {
    public static final LinkedHashMap orders;

    static {
        new LinkedHashMap();
        orders = new LinkedHashMap();
        LazyKt.lazy(new ExchangeCallback(23));
    }

    /** Prunes finished or failed orders from the map once the activity is destroyed. */
    public static void observe(com.dormeren.app.ui.reports.ReportOrderDetailsActivity activity) {
        ChatReportOrderObserverKt.launchOrderCleanup(activity);
    }
}
