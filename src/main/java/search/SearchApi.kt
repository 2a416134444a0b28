package search

import app.search.viewmodel.KeywordHistory
import com.dormeren.app.ui.search.SearchResult
import com.helper.base.network.HttpResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** The search screens' calls (the user search itself is UserApi's search/user); each is a POST with a JSON body. */
interface SearchApi {

    /** Keywords that complete the typed one, for the search screen's suggestion list. */
    @POST("search/suggest")
    suspend fun suggest(@Body body: RequestBody): HttpResult<List<KeywordHistory>>

    /** The users and the posts that match a keyword, for the results screen. */
    @POST("search/all")
    suspend fun searchAll(@Body body: RequestBody): HttpResult<SearchResult>
}
