package app.healer.report

/**
 * Queries the order repository with the given key, which may be null.
 */
internal class OrderStringCallContinuation(private val viewModel: OrderReportViewModel, private val key: String?) {
    suspend operator fun invoke(): Any? {
        // The order-by-id query (OrderIdQueryCallback): no such endpoint is declared; left out (can't compile; README)
        return null
    }
}
