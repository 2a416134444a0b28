package app.follow

import app.network.toJsonRequestBody

/**
 * Posts page and keywords as a JSON body; keys must stay "page" and "keywords".
 */
suspend fun FollowViewModel.fetchPageByKeywordsSuspend(
    page: Int, keywords: String
): Resource<LargestCodesResponse<List<FollowListResponse>>> =
    api.value.getFollowUserList(
        toJsonRequestBody(
            mapOf("page" to page, "keywords" to keywords)
        )
    )
