/*
 * Retrofit endpoint that posts one report as a prebuilt request body and returns the server's
 * HttpResult.
 */
package app.report

import com.helper.base.network.HttpResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Reports of a user, post or comment (report_obj_id, option, image_url, content, type).
 */
interface ReportApi {

    @POST("report/operate")
    suspend fun report(@Body body: RequestBody): HttpResult<Any>
}
