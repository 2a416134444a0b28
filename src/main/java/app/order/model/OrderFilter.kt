package app.order.model

/** The status tab an order list is filtered by; option is the status sent with the list request. */
enum class OrderFilter(val option: Int) {
    ALL(0),
    AWAITING_SHIPMENT(1)
}
