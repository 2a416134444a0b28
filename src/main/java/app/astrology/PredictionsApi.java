package app.astrology;

import com.dormeren.app.ui.home.v2.horoscope.entity.HoroscopeDetails;
import com.dormeren.app.ui.home.v2.horoscope.entity.HoroscopeRequest;
import com.dormeren.app.ui.home.v2.lua.entity.LuaPhases;
import com.helper.base.network.HttpResult;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for horoscopes and moon phases, computed by the server from the user's birth data.
 */
public interface PredictionsApi {
    @POST("astro/get-horoscope-v2")
    Object getHoroscopesV2(@Body HoroscopeRequest horoscopeRequest, Continuation<? super HttpResult<HoroscopeDetails>> continuation);

    @POST("astro/get-moon-phase")
    Object getMoonPhases(Continuation<? super HttpResult<LuaPhases>> continuation);
}
