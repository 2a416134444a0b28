/*
 * Creates a partner from the entered name and, when it succeeds, stores the response and opens the
 * share sheet with its link. The loading flag is set before the request and cleared after it, and
 * focus and the software keyboard are dismissed before the request is sent.
 */
package app.alleria

import android.content.Context
import androidx.compose.runtime.MutableState
import app.share.ShareUtils
import app.mirelia.AlleriaViewModel
import com.dormeren.app.ui.alleria.entity.CreatePartnerRequest
import com.dormeren.app.ui.alleria.entity.CreatePartnerResponse
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

suspend fun CreatePartnerCoroutine(
    owner: FocusManager,
    localManager: SoftwareKeyboardController?,
    repository: AlleriaViewModel,
    localContext: Context,
    isLoading: MutableState<Boolean>,
    partnerName: MutableState<String>,
    orderObject: MutableState<CreatePartnerResponse?>
) {
    isLoading.value = true
    owner.clearFocus()
    localManager?.hide()
    val requestPartner = CreatePartnerRequest(type = 2, name = partnerName.value)
    val orderCreated = repository.createPartner(requestPartner)
    orderCreated?.let {
        // Only orderStatus 1 counts as created; any other status, or a null response, leaves
        // orderObject unchanged and shares nothing.
        if (it.orderStatus == 1) {
            orderObject.value = it
            ShareUtils.sendShareText(localContext, it.shareLink)
        }
    }
    isLoading.value = false
}
