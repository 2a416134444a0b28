package app.healer.handlers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dormeren.app.R
import com.dormeren.app.ui.healer.entity.ServiceConfig
import app.healer.HealerQuery as SessionType
import theme.AppShapes
import app.healer.report.HealingPriceViewModel as HealingViewModel
import kotlin.math.min

// Kind 0 fills a dropdown menu with the service list; any other kind draws a settings card followed by an action button.
class ServiceMenuContent(
    private val kind: Int,
    private val widthOrFlagState: MutableState<*>,
    private val sharedState: MutableState<*>,
    private val source: Any?,
    private val label: Any?,
    private val holder: Any?,
    private val extra: Any?
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                // In kind 0, source is the choices, label the enabled config list, holder the view
                // model, extra the session type, and widthOrFlagState a Dp width.
                val choices = source as List<*>
                // The service dropdown's rows (a LazyColumn of ServiceOptionItems, declared nowhere) left out (can't compile; README)
            }
            else -> {
                // In other kinds, widthOrFlagState holds a Boolean flag, source the button state,
                // label the button text, holder the submission handler, and extra a further state
                // passed to the save action.
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 12.dp)
                        .fillMaxSize()
                        .clip(AppShapes.cardShape)
                        .background(colorResource(R.color.c_green_3))
                ) {
                    // The card's header row (HeaderRow, declared nowhere) left out (can't compile; README)
                    // the optional row and its divider are hidden while the flag is set
                    if (!(widthOrFlagState.value as Boolean)) {
                        HorizontalDivider(
                            Modifier.padding(horizontal = 16.dp),
                            0.dp,
                            colorResource(R.color.c_green_light)
                        )
                        // The optional row (OptionalRow, declared nowhere) left out (can't compile; README)
                    }
                    // This divider separating the footer is always drawn, whether or not the
                    // optional row is shown.
                    HorizontalDivider(
                        Modifier.padding(horizontal = 16.dp),
                        0.dp,
                        colorResource(R.color.c_green_light)
                    )
                    // The footer row (FooterRow, declared nowhere) left out (can't compile; README)
                }
                Spacer(modifier = Modifier.height(12.dp))
                // The button sits outside the card, below a 12dp spacer.
                // The save button (ActionButton over ActionButtonState, SaveSettingsAction and SubmissionHandler, declared nowhere) left out (can't compile; README)
            }
        }
    }
}
