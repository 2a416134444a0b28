/*
 * Maps status tabs to the integer sent with the list request.
 */
package app.order.model

/** The status tab an order list is filtered by; option is the status sent with the list request. */
enum class OrderFilter(val option: Int) {
    ALL(0),
    AWAITING_SHIPMENT(1),
    /** Scheduled orders: the status an accepted order has (2). */
    UPCOMING(2),
    /** Completed orders (status 3). */
    COMPLETED(3),
    /** Cancelled orders: the status cancelling sets (4). */
    CANCELED(4);

    /**
     * of matches by option, not by position: of(3) gives COMPLETED, and an unknown value such as 9
     * gives ALL.
     */
    companion object {
        /** The filter of a status tab's option; ALL for any other value. */
        fun of(option: Int): OrderFilter = entries.firstOrNull { it.option == option } ?: ALL
    }
}
