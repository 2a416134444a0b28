/*
 * Submits the partner form held in the shared states. It raises loading2 and builds a
 * CreatePartnerRequest from the name and gender index. It adds the birth location and date-time,
 * sends the request through the view model, then navigates to the order-details route with the
 * returned order id before lowering loading2.
 */
package app.alleria

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.mirelia.AlleriaViewModel
import com.dormeren.app.feat.user.entity.Gender
import com.dormeren.app.ui.alleria.entity.CreatePartnerRequest
import com.dormeren.app.ui.alleria.entity.UserLocation
import java.time.LocalDateTime

class AlleriaCreatePartnerCoroutine(private val vm: AlleriaViewModel, private val nav: NavController, private val loading2: MutableState<Boolean>,
        private val name: MutableState<String?>,
        private val gender: MutableState<Gender?>,
        private val location: MutableState<UserLocation?>, private val dateTime: MutableState<LocalDateTime>,) {

    suspend operator fun invoke() {
        loading2.value = true
        val request = CreatePartnerRequest(1, name = name.value, gender = gender.value?.index)
        request.setBirthDateTime(location.value, dateTime.value)
        val response = vm.createPartner(request)
        // A null response gives an empty orderId query value. launchSingleTop stops a second copy
        // of the destination being pushed when it is already on top.
        nav.navigate("alleria/orderDetails?orderId=${response?.orderId ?: ""}") { launchSingleTop = true }

        loading2.value = false
    }
}
