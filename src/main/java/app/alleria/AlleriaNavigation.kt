package app.alleria

import android.content.Context
import android.content.Intent
import app.format.JsonUtils
import com.dormeren.app.ui.alleria.AlleriaActivity
import com.dormeren.app.ui.alleria.entity.AlleriaOrder

/**
 * Builds launch intents for the alleria activity.
 */
object AlleriaNavigation {

    /**
     * Creates an Intent to start AlleriaActivity with proper extras.
     * @param from Context to create the intent
     * @param order The AlleriaOrder object (optional)
     * @param pairPartnerId Partner ID
     * @param alleriaOrderId Order ID
     * @param startDestination The route the activity starts at
     */
    fun createAlleriaIntent(
        from: Context,
        order: AlleriaOrder? = null,
        pairPartnerId: String = "",
        alleriaOrderId: String = "",
        startDestination: String = "alleria/home"
    ): Intent {
        // All three string extras are always written, so the receiving side sees empty strings
        // rather than absent keys when defaults are used.
        return Intent(from, AlleriaActivity::class.java).apply {
            putExtra("keyPartnerId", pairPartnerId)
            putExtra("keyStartDestination", startDestination)
            putExtra("keyOrderId", alleriaOrderId)
            // Without an order the JSON extra is left out entirely.
            if (order != null) {
                putExtra("keyOrderJson", JsonUtils.toJson(order))
            }
        }
    }
}
