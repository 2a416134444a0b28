/*
 * Applies input from a service-config editor to both a ServiceConfig and a Compose state. Kind 0
 * handles the expand toggle, and any other kind handles the description text.
 */
package app.healer.handlers

import androidx.compose.runtime.MutableState
import com.dormeren.app.ui.healer.entity.ServiceConfig
import kotlin.jvm.internal.Intrinsics

class ServiceConfigLambda(
    val serviceConfig: ServiceConfig,
    val descriptionState: MutableState<Any?>,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val isExpanded = value as Boolean
                // The config stores visibility as an Int, 1 for expanded and 0 for collapsed,
                // while the state holds the Boolean itself.
                serviceConfig.descriptionVisible = if (isExpanded) 1 else 0
                descriptionState.value = isExpanded
            }

            else -> {
                // Text longer than 300 characters is cut to its first 300, so a 350-character
                // paste keeps characters 0 to 299; non-String input throws on the cast.
                val currentText = if ((value as String).length > 300) {
                    value.take(300)
                } else {
                    value
                }
                // Writing only on change skips a needless state write, and the recomposition it
                // would trigger, when the text is the same.
                if (!Intrinsics.areEqual(currentText, descriptionState.value as String?)) {
                    descriptionState.value = currentText
                    serviceConfig.description = currentText
                }
            }
        }
    }
}
