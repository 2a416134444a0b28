/*
 * Fetches the gender list through the view model's user repository, publishes it to progress, and
 * selects the entry whose index matches the request's gender; null data changes nothing.
 */
package app.healer.report

import com.dormeren.app.feat.user.entity.Gender
import com.helper.base.network.HttpResult
import app.network.api.FetchAll

internal suspend fun loadGenderOptions(viewModel: BecomeHealerViewModel) {
    val result = viewModel.userRepository.callApi(
        FetchAll(viewModel.userRepository)
    ) as HttpResult<List<Gender>>

    result.data?.apply {
        viewModel.progress.value = this
        viewModel.onChangeCallback.value = this.find { it.index == viewModel.healerRequest.gender }
    }
}
