/*
 * Declares a Retrofit suspend POST to the exchange-mall path whose result is an HttpResult of
 * RalnoZaProductList.
 */
package app.state;

import com.dormeren.app.feat.store.entity.RalnoZaProductList;
import com.helper.base.network.HttpResult;

import kotlin.coroutines.Continuation;

import retrofit2.http.POST;

public interface ExchangeMallApi {

    @POST("order/exchange-mall")
   public abstract Object fetchExchangeMall(Continuation<? super HttpResult<RalnoZaProductList>> continuation);
}
