/*
 * Address-book calls posted to user endpoints; the trailing Continuation makes each one a Kotlin
 * suspend function whose result arrives wrapped in HttpResult.
 */
package address.data;

import com.dormeren.app.entities.DataPager;
import com.dormeren.app.feat.addressManager.entity.DeleteAddressRequest;
import com.dormeren.app.feat.addressManager.entity.EditAddressRequest;
import com.helper.base.network.HttpResult;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AddressService {
    @POST("user/save-address")
    Object saveAddress(@Body EditAddressRequest editAddressRequest, Continuation<? super HttpResult<EditAddressRequest>> continuation);

    @POST("user/address-list")
    Object fetchAddressList(Continuation<? super HttpResult<DataPager<EditAddressRequest>>> continuation);

    @POST("user/del-address")
    Object deleteAddress(@Body DeleteAddressRequest deleteAddressRequest, Continuation<? super HttpResult<?>> continuation);

    /**
     * Takes the same DeleteAddressRequest body as deleteAddress.
     */
    @POST("user/default-address")
    Object setDefaultAddress(@Body DeleteAddressRequest deleteAddressRequest, Continuation<? super HttpResult<?>> continuation);
}
