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
import buttons.ActionButtonState
import com.dormeren.app.R
import com.dormeren.app.ui.healer.entity.ServiceConfig
import components.ActionButton
import servicesettings.FooterRow
import servicesettings.HeaderRow
import servicesettings.OptionalRow
import servicesettings.SaveSettingsAction
import app.healer.HealerQuery as SessionType
import submission.SubmissionHandler
import theme.CardShape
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
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .width(widthOrFlagState.value as Dp)
                        .height((min(5, choices.size) * 52).dp),
                    contentPadding = PaddingValues(vertical = 12.dp),
                    content = ServiceOptionItems(
                        choices,
                        label as MutableList<ServiceConfig>,
                        holder as HealingViewModel,
                        extra as SessionType,
                        sharedState
                    )
                )
            }
            else -> {
                // In other kinds, widthOrFlagState holds a Boolean flag, source the button state,
                // label the button text, holder the submission handler, and extra a further state
                // passed to the save action.
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 12.dp)
                        .fillMaxSize()
                        .clip(CardShape)
                        .background(colorResource(R.color.c_green_3))
                ) {
                    HeaderRow()
                    // the optional row and its divider are hidden while the flag is set
                    if (!(widthOrFlagState.value as Boolean)) {
                        HorizontalDivider(
                            Modifier.padding(horizontal = 16.dp),
                            0.dp,
                            colorResource(R.color.c_green_light)
                        )
                        OptionalRow()
                    }
                    // This divider separating the footer is always drawn, whether or not the
                    // optional row is shown.
                    HorizontalDivider(
                        Modifier.padding(horizontal = 16.dp),
                        0.dp,
                        colorResource(R.color.c_green_light)
                    )
                    FooterRow()
                }
                Spacer(modifier = Modifier.height(12.dp))
                // The button sits outside the card, below a 12dp spacer.
                ActionButton(
                    source as ActionButtonState,
                    SaveSettingsAction(sharedState, holder as SubmissionHandler, extra as MutableState<*>),
                    label as String
                )
            }
        }
    }
}
