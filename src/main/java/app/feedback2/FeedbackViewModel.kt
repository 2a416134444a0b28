/*
 * Holds the state of an order-feedback screen: the editable feedbackRequest, LiveData for the load
 * and submit results, and a property callback tied to the request. getFeedback shows loading, then
 * hands the work to launchRequest with FeedbackResultHandler branch 0, which fills feedbackResult.
 */
package app.feedback2

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.Resource
import app.order.api.OrderRepository
import com.dormeren.app.ui.feedback.entity.Feedback
import com.dormeren.app.ui.order.entity.FeedbackRequest
import com.helper.base.network.HttpResult

class FeedbackViewModel(
    val orderRepository: OrderRepository,
) : BaseViewModel() {

    /**
     * 回饋請求數據
     */
    val feedbackRequest = FeedbackRequest()

    /**
     * 提交回饋結果
     */
    val submitResult = MutableLiveData<Resource<Boolean>>()

    val submitted = MutableLiveData(false)

    /**
     * 回饋結果
     */
    val feedbackResult = MutableLiveData<Resource<Feedback>>()

    /**
     * 回饋請求屬性變更回調
     */
    val propertyChangedCallback = androidx.databinding.b_2(this, 3)

    init {
        // The callback is built with this view model, so onCleared removes it again to drop that
        // reference once the view model ends.
        feedbackRequest.addOnPropertyChangedCallback(propertyChangedCallback)
    }

    /** Loads the order's feedback; FeedbackResultHandler 0 puts it into feedbackResult. */
    fun getFeedback(orderId: String) {
        showLoading()
        launchRequest({ LoadFeedbackLambda(this, orderId)() as HttpResult<*> }, FeedbackResultHandler(this, 0))
    }

    override fun onCleared() {
        feedbackRequest.removeOnPropertyChangedCallback(propertyChangedCallback)
        super.onCleared()
    }

}
