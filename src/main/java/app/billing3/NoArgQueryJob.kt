package app.billing3

/**
 * Calls the argument-less product query.
 */
class NoArgQueryJob(
    private val owner: BillingServiceHolder2
) {
    /**
     * No request body is built; the endpoint takes no arguments.
     */
    suspend operator fun invoke(): Any {
        val api = BillingServiceHolder2.resolveApi(owner)
        return api.getVipProducts()
    }
}
