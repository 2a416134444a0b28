/*
 * A suspendable function value that posts one report through ReportRepository's lazily built
 * service and returns the server's HttpResult.
 */
package app.report

import app.network.ApiRequests
import com.helper.base.network.HttpResult

/**
 * The map is converted to a JSON body on each invoke, so later changes to it are sent.
 */
class ReportCall(private val service: ReportRepository, private val params: Map<String, Any?>) : suspend () -> HttpResult<Any> {
    override suspend operator fun invoke(): HttpResult<Any> = service.api.value.report(ApiRequests.toJsonRequestBody(params))
}
