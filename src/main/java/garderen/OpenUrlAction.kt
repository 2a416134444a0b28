/*
 * Click handler that opens the item's url through Navigator's web view helper and passes null for
 * the optional title.
 */
package garderen

import android.content.Context
import com.dormeren.app.ui.predictions.gardeRen.entity.GardeRenResult
import app.media2.Navigator

class OpenUrlAction(
    val context: Context,
    val item: GardeRenResult,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        Navigator.openWebViewWithOptionalTitle(
            context,
            item.url,
            null
        )
    }
}
