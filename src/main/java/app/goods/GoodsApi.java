/*
 * Declares the goods calls as Retrofit POST endpoints written as Kotlin suspend functions,
 * covering buying, binding a tracking number and fetching details. Each one sends a typed request
 * object that the converter turns into the body. It returns its HttpResult through the
 * Continuation or hands back the suspended marker.
 */
package app.goods;

import com.dormeren.app.feat.goods.entity.BindTrackingNumber;
import com.dormeren.app.feat.goods.entity.BindTrackingNumberResult;
import com.dormeren.app.feat.goods.entity.BuyGoodsRequest;
import com.dormeren.app.feat.goods.entity.GoodsDetails;
import com.dormeren.app.feat.goods.entity.GoodsInfoRequest;
import com.dormeren.app.ui.order.entity.CreateOrderResponse;
import com.helper.base.network.HttpResult;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GoodsApi {
    @POST("goods/buy")
    Object buyGoods(@Body BuyGoodsRequest buyGoodsRequest, Continuation<? super HttpResult<CreateOrderResponse>> continuation);

    @POST("goods/delivery")
    Object bindTrackingNumber(@Body BindTrackingNumber bindTrackingNumber, Continuation<? super HttpResult<BindTrackingNumberResult>> continuation);

    @POST("goods/detail")
    Object getGoodsDetails(@Body GoodsInfoRequest goodsInfoRequest, Continuation<? super HttpResult<GoodsDetails>> continuation);
}
