/*
 * Backs an address edit form in which each field is a separate Compose state. Name and phone are
 * prefilled from the current user session when the view model is created. saveAddress copies the
 * fields into an EditAddressRequest and reuses the id of editRequest when it is set. It then sends
 * the request through the repository, shows any error message as a toast and returns whether the
 * result was ok.
 */
package app.address.viewmodel

import address.data.AddressRepository
import address.data.editAddress
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.dispatch.showInfoToast
import app.base.BaseViewModel
import com.dormeren.app.feat.addressManager.entity.EditAddressRequest
import app.profile.ui.UserSession

class EditAddressViewModel(
    private val addressRepository: AddressRepository,
) : BaseViewModel() {

    // 是否正在保存
    var isSaving by mutableStateOf(false)

    // 表单字段状态
    val username = mutableStateOf(UserSession.currentUser()?.username ?: "")
    /**
     * The session is read once at construction, so later session changes do not update these
     * fields.
     */
    val cellphoneNumber = mutableStateOf(UserSession.currentUser()?.cellphoneNumber ?: "")
    val province = mutableStateOf("")
    val city = mutableStateOf("")
    val district = mutableStateOf("")
    val street = mutableStateOf("")
    val postalCode = mutableStateOf("")
    val detailAddress = mutableStateOf("")
    /**
     * When null, the request is sent with a null id.
     */
    var editRequest: EditAddressRequest? = null

    /**
     * 保存地址
     */
    suspend fun saveAddress(): Boolean {
        isSaving = true

        val request = EditAddressRequest(
            id = editRequest?.id,
            name = username.value,
            telephone = cellphoneNumber.value,
            street = province.value,
            streetNot = city.value,
            city = district.value,
            state = street.value,
            cep = postalCode.value,
            cpf = detailAddress.value,
        )

        // Unlike the list view model, this call runs on the caller's dispatcher without
        // withContext.
        val result = addressRepository.withResultCatching { addressRepository.editAddress(request) }

        if (result.shouldToastError()) {
            result.message?.run {
                showInfoToast(this)
            }
        }

        // Reset after the request returns, whether it succeeded or not, so the form leaves the
        // saving state either way.
        isSaving = false
        return result.resultOk()
    }
}
