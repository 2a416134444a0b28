/*
 * Holds the SearchApi service, taken from ApiRequests.getService, that the search call blocks post
 * through.
 */
package search

import app.network.ApiRequests

/**
 * The search screens' repository: runs their calls through ApiRequests.execute, so a failure comes
 * back as an HttpResult instead of being thrown.
 */
class SearchRepository : ApiRequests() {
    val api: SearchApi by createUnsafeLazy { getService<SearchApi>() }
}
