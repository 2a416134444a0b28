package app.alleria

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.mirelia.AlleriaViewModel
import com.dormeren.app.feat.user.entity.Gender
import com.dormeren.app.ui.alleria.entity.UserLocation
import java.time.LocalDateTime

/**
 * loading2 brackets the whole request, from before the call until after navigation.
 */
class AlleriaCreatePartnerCoroutine(private val vm: AlleriaViewModel, private val nav: NavController, private val loading2: MutableState<Boolean>,
        private val name: MutableState<String?>,
        private val gender: MutableState<Gender?>,
        private val location: MutableState<UserLocation?>, private val dateTime: MutableState<LocalDateTime>,) {

    suspend operator fun invoke() {
        loading2.value = true
        // the Alleria order create (CreatePartnerRequest, response orderId): no endpoint declared, left out (can't compile; README)

        loading2.value = false
    }
}
