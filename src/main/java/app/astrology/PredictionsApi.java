/*
 * Declares suspend Retrofit calls in their Java shape: a trailing Continuation and an Object
 * return carry the coroutine. Typed requests or caller-built RequestBodies are posted, and every
 * answer comes wrapped in HttpResult.
 */
package app.astrology;

import com.dormeren.app.ui.home.v2.horoscope.entity.HoroscopeDetails;
import com.dormeren.app.ui.home.v2.horoscope.entity.HoroscopePrediction;
import com.dormeren.app.ui.home.v2.horoscope.entity.HoroscopeRequest;
import com.dormeren.app.ui.home.v2.lua.entity.LuaPhases;
import com.dormeren.app.ui.predictions.entity.Chart;
import com.dormeren.app.ui.predictions.entity.HouseReport;
import com.helper.base.network.HttpResult;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for horoscopes, moon phases and natal charts, computed by the server from the birth data of the
 * user or of a partner (partner_id).
 */
public interface PredictionsApi {
    @POST("astro/get-horoscope-v2")
    Object getHoroscopesV2(@Body HoroscopeRequest horoscopeRequest, Continuation<? super HttpResult<HoroscopeDetails>> continuation);

    /**
     * Moon phases take no body.
     */
    @POST("astro/get-moon-phase")
    Object getMoonPhases(Continuation<? super HttpResult<LuaPhases>> continuation);

    /**
     * The chart, sign and house calls post a caller-encoded body; the sign and house reports share
     * the HouseReport type.
     */
    @POST("astro/get-chart-v1")
    Object getChartV1(@Body RequestBody requestBody, Continuation<? super HttpResult<Chart>> continuation);

    @POST("astro/get-sign-report")
    Object getSignReport(@Body RequestBody requestBody, Continuation<? super HttpResult<HouseReport>> continuation);

    @POST("astro/get-house-report")
    Object getHouseReport(@Body RequestBody requestBody, Continuation<? super HttpResult<HouseReport>> continuation);

    /**
     * get-horoscope answers with a List of predictions from a raw body, while get-horoscope-v2
     * returns one HoroscopeDetails from a typed request.
     */
    @POST("astro/get-horoscope")
    Object getHoroscopes(@Body RequestBody requestBody, Continuation<? super HttpResult<List<HoroscopePrediction>>> continuation);
}
