/*
 * Suspend function object that sends the keyword as the single keywords field of a JSON body and
 * returns a paged list of SimpleUser results; a null keyword is still put in the map.
 */
package app.healer.network

import com.helper.base.network.HttpResult

import app.network.ApiRequests

class KeywordSearchContinuation(
    private val repository: HealerRepository,
    private val keyword: String?
) : suspend () -> HttpResult<com.dormeren.app.entities.DataPager<com.dormeren.app.ui.profile.entity.SimpleUser>> {
    override suspend operator fun invoke(): HttpResult<com.dormeren.app.entities.DataPager<com.dormeren.app.ui.profile.entity.SimpleUser>> = repository.api.searchKeywords(
        ApiRequests.toJsonRequestBody(
            mapOf("keywords" to keyword)
        )
    )
}
