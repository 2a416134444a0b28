/*
 * Retrofit service for location lookups; each suspend call posts to a path relative to the
 * client's base URL and yields an HttpResult wrapping a list.
 */
package app.location;

import com.dormeren.app.ui.location.entity.LocationCountry;
import com.dormeren.app.ui.location.entity.LocationState;
import com.dormeren.app.ui.alleria.entity.UserLocation;
import com.helper.base.network.HttpResult;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LocationRepository2 {

    /**
     * The caller builds and encodes the RequestBody; nothing here sets its format.
     */
    @POST("user/get-state")
    public abstract Object fetchStates(@Body RequestBody body, Continuation<? super HttpResult<List<LocationState>>> continuation);

    /**
     * The only call here without a request body; it lists countries.
     */
    @POST("user/position-country")
    public abstract Object fetchCountries(Continuation<? super HttpResult<List<LocationCountry>>> continuation);

    @POST("user/find-position")
    public abstract Object findPosition(@Body RequestBody body, Continuation<? super HttpResult<List<UserLocation>>> continuation);
}
