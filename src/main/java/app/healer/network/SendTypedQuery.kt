/*
 * Sends the query's type and the given query id as a JSON body through api.priceConfiguration.
 */
package app.healer.network

import app.network.ApiRequests
import app.healer.HealerQuery

suspend fun HealerRepository.sendTypedQuery(config: HealerQuery, queryId: String) =
    api.priceConfiguration(
        ApiRequests.toJsonRequestBody(
            mapOf(
                "type" to config.type, "query_id" to queryId,
            ),
        ),
    )
