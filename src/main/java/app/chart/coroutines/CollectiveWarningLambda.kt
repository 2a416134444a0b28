/*
 * Adapts composable content to an untyped three-argument function. The content is chosen by kind:
 * 0 emits a dialog-width spacer, and any other kind emits a pill-shaped row holding a tinted
 * notice icon and the collective message warning text. invoke runs that content against the
 * Composer passed as the second argument, with 0 as the flags. The companion holds one shared
 * instance for kind 0 and one for kind 1.
 */
package app.chart.coroutines

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormeren.app.R
import app.text.span.AppFonts
import app.text.span.ContactColors
import app.text.span.SearchBarSpacers
import app.analytics2.DrawableUtils

class CollectiveWarningLambda(val kind: Int) : (Any?, Any?, Any?) -> Any {

    /**
     * The lambda is created once per instance, but kind is checked inside it, so the branch is
     * decided each time it composes.
     */
    private val content: @Composable () -> Unit = {
        when (kind) {
            0 -> {
                SearchBarSpacers.DialogWidthSpacer()
            }
        else -> {
            // Modifier order matters here. The top padding sits outside the clip. Clipping to
            // CircleShape rounds the rectangular background into a pill. The inner padding keeps
            // the icon and text away from the edge.
            Row(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .clip(CircleShape)
                    .background(ContactColors.w, RectangleShape)
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = DrawableUtils.painterResource(R.drawable.ic_notice),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(ContactColors.l)
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = stringResource(R.string.send_collective_message_warning),
                    color = ContactColors.g,
                    fontSize = 15.sp,
                    fontFamily = AppFonts.ysabeauMedium
                )
            }
        }
        }
    }

    /**
     * If anything other than a Composer arrives as p2, the cast throws. The result is always Unit
     * to fit the Any return type.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // p1 is the item or AnimatedVisibility scope, p2 the active composer
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(p2 as Composer, 0)
        return Unit
    }

    companion object {
        @JvmField
        val ITEM_SPACER = CollectiveWarningLambda(0)

        @JvmField
        val COLLECTIVE_WARNING = CollectiveWarningLambda(1)
    }
}
