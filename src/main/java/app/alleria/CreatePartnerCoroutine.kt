package app.alleria

import android.content.Context
import androidx.compose.runtime.MutableState
import app.share.ShareUtils
import app.mirelia.AlleriaViewModel
import com.dormeren.app.ui.alleria.entity.CreatePartnerRequest
import com.dormeren.app.ui.alleria.entity.CreatePartnerResponse
import r3.e2_2

suspend fun CreatePartnerCoroutine(
    owner: x2.g,
    localManager: e2_2?,
    repository: AlleriaViewModel,
    localContext: Context,
    isLoading: MutableState<Boolean>,
    partnerName: MutableState<String>,
    orderObject: MutableState<CreatePartnerResponse?>
) {
    // Loading is raised before the request and lowered at the end whether or not an order came
    // back.
    isLoading.value = true
    x2.g.a(owner)
    (localManager as r3.a1_2?)?.a()
    val requestPartner = CreatePartnerRequest(type = 2, name = partnerName.value)
    val orderCreated = repository.createPartner(requestPartner)
    orderCreated?.let {
        // Only status 1 stores the order and shares its link; any other status or a null response
        // changes nothing.
        if (it.orderStatus == 1) {
            orderObject.value = it
            ShareUtils.sendShareText(localContext, it.shareLink)
        }
    }
    isLoading.value = false
}
