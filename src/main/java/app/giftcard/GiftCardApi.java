/*
 * Retrofit endpoints for redeeming a gift card and paging its redemption log; each is a
 * suspend-style call that returns the result or a suspension marker.
 */
package app.giftcard;

import com.dormeren.app.entities.DataPager;
import com.dormeren.app.feat.giftCard.entity.ExchangeGiftCardRequest;
import com.dormeren.app.feat.giftCard.entity.GiftCardHistory;
import com.helper.base.network.HttpResult;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GiftCardApi {
   @POST("gift/redeem-gift-card")
   public abstract Object redeemGiftCard(@Body ExchangeGiftCardRequest body, Continuation<? super HttpResult<String>> continuation);

   /**
    * Takes a prebuilt RequestBody, so the caller sets its content and media type itself.
    */
   @POST("gift/redeem-gift-card-log")
   public abstract Object redeemGiftCardLog(@Body RequestBody body, Continuation<? super HttpResult<DataPager<GiftCardHistory>>> continuation);
}
