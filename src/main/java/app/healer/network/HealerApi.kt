/*
 * Declares the healer endpoints for Retrofit: every member is a suspend POST to a path relative to
 * the client's base URL, answered in the HttpResult wrapper. Bodies come in three forms: typed
 * request objects for the converter, prebuilt JSON RequestBody values that callers create with
 * ApiRequests.toJsonRequestBody, or a map.
 */
package app.healer.network

import com.dormeren.app.ui.healer.entity.BecomeHealerRequest
import com.dormeren.app.ui.healer.entity.DeleteProductConfigRequest
import com.dormeren.app.ui.healer.entity.HealerExpertList
import com.dormeren.app.ui.healer.entity.SetHealingPriceConfigurationRequest
import com.dormeren.app.ui.healer.entity.UpdateProductConfigRequest
import com.dormeren.app.ui.healer.productService.entity.HealingProductConfiguration
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import com.dormeren.app.ui.healer.productService.entity.UpdateProductConfiguration
import com.helper.base.network.HttpResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Healer application and healer configuration calls (HealerRepository.api): the members the
 * continuations in this package call.
 */
interface HealerApi {
    @POST("healer/become-healer")
    suspend fun becomeHealer(@Body request: BecomeHealerRequest): HttpResult<Any>

    @POST("healer/apply")
    suspend fun submit(@Body request: BecomeHealerRequest): HttpResult<Any>

    /**
     * There is no body parameter, so the POST goes out empty.
     */
    @POST("healer/status")
    suspend fun status(): HttpResult<Any>

    @POST("healer/info")
    suspend fun loadHealer(): HttpResult<HealerExpertList>

    /**
     * Same path as priceConfiguration; only the declared type the answer is parsed into differs.
     */
    @POST("healer/product-config")
    suspend fun queryById(@Body body: RequestBody): HttpResult<HealingProductConfiguration>

    @POST("healer/set-product-config")
    suspend fun applyProductConfiguration(@Body configuration: UpdateProductConfiguration): HttpResult<HealingProductConfiguration>

    @POST("healer/update-product-config")
    suspend fun updateProductConfig(@Body request: UpdateProductConfigRequest): HttpResult<ProductServiceItem>

    @POST("healer/delete-product-config")
    suspend fun deleteProductConfig(@Body request: DeleteProductConfigRequest): HttpResult<Any>

    @POST("healer/set-price-config")
    suspend fun setHealingPriceConfiguration(@Body request: SetHealingPriceConfigurationRequest): HttpResult<Any>

    /**
     * Answers with a paged list of simple users, the DataPager shape that PageResult.of reads.
     */
    @POST("healer/search")
    suspend fun searchKeywords(@Body body: RequestBody): HttpResult<com.dormeren.app.entities.DataPager<com.dormeren.app.ui.profile.entity.SimpleUser>>

    /**
     * Same path as getExperts, but typed Any, so the answer is not parsed into the expert page
     * class.
     */
    @POST("healer/expert-list")
    suspend fun fetchExpertTypes(@Body body: RequestBody): HttpResult<Any>

    @POST("healer/expert-list")
    suspend fun getExperts(@Body body: RequestBody): HttpResult<app.elrotro.HealerExpertPage>

    @POST("broadcast/book-group-session")
    suspend fun bookGroupSession(@Body params: Map<String, @JvmSuppressWildcards Any?>): HttpResult<Any>

    @POST("healer/set-available-times")
    suspend fun setAvailableTimes(@Body availableTimes: com.dormeren.app.ui.healer.availability.entity.AvailableTimeSet): HttpResult<com.dormeren.app.ui.healer.availability.entity.AvailableTimeSet>

    @POST("healer/delete-available-times")
    suspend fun deleteAvailableTime(@Body set: com.dormeren.app.ui.healer.availability.entity.DeleteAvailableTimeSet): HttpResult<Any>

    /**
     * One entry per day in the posted range, each with that day's sets, which
     * AvailabilityViewModel files by belongDay.
     */
    @POST("healer/available-time-sets")
    suspend fun fetchByDateRange(@Body body: RequestBody): HttpResult<List<com.dormeren.app.ui.healer.availability.entity.DayAvailableTimeSet>>

    @POST("healer/product-config")
    suspend fun priceConfiguration(@Body body: RequestBody): HttpResult<com.dormeren.app.ui.healer.entity.PriceConfiguration>
}
