/*
 * Applies an alleria result to the view model. On success with data it stores the order id,
 * categories and result, updates the free count, dismisses loading and resets any partner
 * selection. Otherwise it clears the result and may show the error.
 */
package app.mirelia

import app.profile.ui.UserSession
import com.dormeren.app.ui.alleria.entity.AlleriaResult
import com.helper.base.network.HttpResult

fun alleriaResultCoroutine(result: HttpResult<*>, viewModel: AlleriaViewModel) {
    val alleriaResult = result.data as AlleriaResult?
    if (result.resultOk() && alleriaResult != null) {
        viewModel.request.orderId = alleriaResult.orderId
        viewModel.alleriaCategories.value = alleriaResult.alleriaCategoryList
        viewModel.alleriaResult.value = alleriaResult
        // The returned content is cached under the first category's name before that category is
        // selected; an empty category list skips both.
        alleriaResult.alleriaCategoryList.firstOrNull()?.let {
            viewModel.categoryContents[it.name] = alleriaResult.content
            viewModel.selectCategory(it)
        }
        UserSession.freeAlleriaLiveData.value = alleriaResult.timesOfFreeAlleria
        viewModel.dismissLoading()
        if (viewModel.selectedPartner.value != null) {
            // Reset the selection to the partner entry with id "-1"
            viewModel.selectedPartner.value = viewModel.partners.value?.firstOrNull {
                it.partnerId == "-1"
            }
            viewModel.selectedPartnerId.value = null
        }
    } else {
        viewModel.alleriaResult.value = null
        if (result.shouldToastError()) {
            viewModel.showError(result.message)
        }
    }
}
