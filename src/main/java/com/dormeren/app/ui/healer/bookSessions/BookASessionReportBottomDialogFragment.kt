/*
 * Bottom dialog that opens the healer booking sheet. onCreateView reads the healer id, name,
 * default type name and source from the arguments, logs two analytics events, and then hosts
 * ScreenContent in a ComposeView. ScreenContent passes those values and both fragment-scoped view
 * models to HealerSheet.showHealerSheet. onViewCreated then registers the same two view models
 * with the host activity, but only when that activity implements IActivity, so one pair of
 * instances serves both the sheet and the activity's observers.
 */
package com.dormeren.app.ui.healer.bookSessions

import app.analytics2.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.booking2.HealerBookingViewModel
import app.booking2.HealingViewModel
import androidx.compose.runtime.Composable
import app.booking.HealerSheet
import app.healer.HealerQuery
import app.healer.getDualTypeByName
import app.ui.callbacks.ZeroArgLambda
import com.dormeren.app.base.IActivity
import com.dormeren.app.base.SimpleComposeBottomDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Argument keys; the creator of this dialog must put values in its Bundle under these exact
 * strings.
 */
private const val k_guid = "k_guid"
private const val k_healer_name = "k_healer_name"
private const val k_default_type = "k_default_type"
private const val k_from = "k_from"

class BookASessionReportBottomDialogFragment : SimpleComposeBottomDialogFragment() {

    override val isSwipeDismissible: Boolean
        get() = false

    /**
     * Koin's viewModel() delegate scopes this instance to the fragment, so the sheet and the
     * activity observer receive the same object.
     */
    private val healerBookingViewModel: HealerBookingViewModel by viewModel()

    private val healingViewModel: HealingViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Missing arguments become an empty id, and the analytics event below is still sent, with
        // an empty healer_id.
        val gId = arguments?.getString(k_guid, "") ?: ""
        val nameHealer = arguments?.getString(k_healer_name).orEmpty()
        // Null when the k_default_type argument is absent; ScreenContent takes a nullable
        // HealerQuery for this case.
        val dualType =
            arguments?.getString(k_default_type)?.getDualTypeByName()
        val from = arguments?.getString(k_from).orEmpty()

        // Both events fire on every onCreateView, so recreating the view (for example after a
        // configuration change) logs them again.
        Analytics.dispatchEvent(
            "start_book_one_on_one",
            mapOf(
                "healer_id" to gId,
            )
        )
        Analytics.submitCustomEvent(
            mapOf(
                "event_type" to "1v1_click"
            )
        )
        // The argument values are read once here and captured by the composition; later changes to
        // the arguments are not seen.
        return ComposeView(inflater.context).apply {
            setContent {
                ScreenContent(gId, nameHealer, dualType, from, this@BookASessionReportBottomDialogFragment)
            }
        }
    }

    /**
     * The healer sheet for this healer, opened on [defaultType]'s page; closing it dismisses this
     * dialog.
     */
    @Composable
    private fun ScreenContent(
        healerId: String,
        healerName: String,
        defaultType: HealerQuery?,
        from: String,
        fragment: BookASessionReportBottomDialogFragment
    ) {
        HealerSheet.showHealerSheet(
            healerId,
            healerName,
            defaultType,
            from,
            fragment.healerBookingViewModel,
            fragment.healingViewModel,
            null,
            ZeroArgLambda(fragment, 25)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? IActivity)?.observeViewModel(healerBookingViewModel)
        (activity as? IActivity)?.observeViewModel(healingViewModel)
    }
}
