/*
 * Holds the inputs for a service search and fetches matching services through the order
 * repository, exposing load state and results to the screen.
 */
package app.healer.report

import androidx.lifecycle.MutableLiveData
import app.order.api.HealerSinceCoroutine
import app.order.api.OrderRepository
import app.base.BaseViewModel
import state.ContentState

class ServiceViewModel(private val serviceRepository: OrderRepository) : BaseViewModel() {

    var serviceName: String? = null
    val loadState = MutableLiveData(ContentState.LOADING)
    val searchKeyword = MutableLiveData<String?>()
    val results = MutableLiveData<List<Any?>?>()
    /**
     * Reads serviceName and the keyword's current value at call time; a null keyword is passed on
     * as null.
     */
    suspend fun fetchServices() =
        serviceRepository.callApi(
            HealerSinceCoroutine(
                serviceRepository,
                serviceName,
                searchKeyword.value
            )
        )
}
