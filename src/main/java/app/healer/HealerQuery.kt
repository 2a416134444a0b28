package app.healer

/**
 * A kind of service a healer prices and a client books, by its order type: readings and products,
 * one-on-one sessions, group sessions.
 */
enum class HealerQuery(@JvmField val type: String) {
    /** Readings and products (order type "report"). */
    Recommended("report"),
    /** One-on-one sessions. */
    Nearby("one_on_one"),
    /** Group sessions. */
    All("group_session");
}

/** The kind of service of an order or schedule item's type; one-on-one for any other type. */
fun String?.toHealerQuery(): HealerQuery = HealerQuery.entries.firstOrNull { it.type == this } ?: HealerQuery.Nearby

/** The kind of service whose order type is this name; null when no kind has it. */
fun String.getDualTypeByName(): HealerQuery? = HealerQuery.entries.firstOrNull { it.type == this }
