/*
 * Starts MainActivity from the stored context with a "kEventType" extra derived from the coupon;
 * the coroutine scope argument is never used and nothing suspends.
 */
package app.coupon.filter

import android.content.Context
import android.content.Intent
import com.dormeren.app.feat.coupon.Coupon
import com.dormeren.app.ui.home.MainActivity
import kotlinx.coroutines.CoroutineScope

// Opens MainActivity with the event type matching the coupon
class OpenMainActivityCoroutine(
    private val mainActivityContext: Context,
    private val eventBusNotification: Coupon
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val context = mainActivityContext
        val notification = eventBusNotification
        val intent = Intent(context, MainActivity::class.java)
        // A couponType of 2 sends 2002; any other value, including unknown types, sends 2001.
        intent.putExtra(
            "kEventType",
            if (notification.couponType == 2) 2002 else 2001
        )
        intent.addFlags(67108864)
        context.startActivity(intent)
    }
}
