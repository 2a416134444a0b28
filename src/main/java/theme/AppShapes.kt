/*
 * Defines the app's corner shapes: five base RoundedCornerShape values, plus many aliases that
 * reuse the same shape instance.
 */
package theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * The app's Compose shapes: rounded corners of a few sizes; several names share one shape.
 */
object AppShapes {
    val small = RoundedCornerShape(4.dp)
    val menu = small
    val indicator = small
    val thumbnail = small
    val messageImage = RoundedCornerShape(8.dp)
    val image = messageImage
    val imagePreview = messageImage
    val iconBox = messageImage
    val chip = messageImage
    val chipShape = messageImage
    val tab = messageImage
    val tabBar = messageImage
    val card = RoundedCornerShape(12.dp)
    /**
     * Card would clash with card's JVM getter getCard, hence the renamed getter. Dialog below
     * follows the same rule.
     */
    @get:JvmName("getCapitalizedCard")
    val Card = card
    val cardShape = card
    val rounded = card
    val roundedMedium = card
    val defaultShape = card
    val panel = card
    val panelShape = card
    val listShape = card
    val item = card
    val banner = card
    val chapterButton = card
    val bubble = card
    val shape = card
    val field = RoundedCornerShape(10.dp)
    val fieldShape = field
    val input = field
    val inputField = field
    val inputShape = field
    val dialog = RoundedCornerShape(16.dp)
    @get:JvmName("getCapitalizedDialog")
    val Dialog = dialog
    val Loader = dialog
    /**
     * An Int argument is a percentage of the shorter side, so 50 gives fully round ends. A
     * 40dp-tall chip gets 20dp corners, and a square becomes a circle.
     */
    val capsule = RoundedCornerShape(50)
    val avatar = capsule
    val closeButton = capsule
}
