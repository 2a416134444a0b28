/*
 * Creates the AddressService through ApiClient on first access to addressApi; the NONE mode means
 * that first creation takes no lock.
 */
package address.data;

import app.network.ApiClient;
import app.network.ApiRequests;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class AddressRepository extends ApiRequests {

    public final Lazy<AddressService> addressApi = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ApiClient.Companion.createService(AddressService.class));
}
