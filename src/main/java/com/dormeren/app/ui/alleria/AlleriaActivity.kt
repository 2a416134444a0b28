/*
 * Copies the partner and order extras into the activity's AlleriaViewModel, starts the first
 * partner load and sets the Compose content built from this activity. The companion's factories
 * only forward to AlleriaNavigation.
 */
package com.dormeren.app.ui.alleria

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.activity.compose.setContent
import app.alleria.AlleriaNavigation
import app.alleria.alleriaContent
import app.mirelia.AlleriaViewModel
import com.dormeren.app.ui.alleria.entity.AlleriaOrder
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The Alleria (compatibility reading) screen's host. It reads the extras AlleriaNavigation writes
 * into its view model (the partner chosen, the reading asked for), loads the partners and shows the Alleria
 * screens (alleriaContent, written in place of the nav graph's decompiled Compose bodies).
 */
open class AlleriaActivity : ComponentActivity() {
    /**
     * Open and lazy, so GreenBackgroundAlleriaActivity inherits it. The instance is resolved on
     * the first value read, in onCreate.
     */
    val alleriaViewModelLazy: Lazy<AlleriaViewModel> = viewModel<AlleriaViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = alleriaViewModelLazy.value
        // A missing or empty extra leaves the view model's current value in place, so an empty id
        // never overwrites a chosen one.
        intent.getStringExtra("keyPartnerId")?.takeIf { it.isNotEmpty() }?.let { viewModel.selectedPartnerId.value = it }
        intent.getStringExtra("keyOrderId")?.takeIf { it.isNotEmpty() }?.let { viewModel.request.orderId = it }
        // Launched only after both extras are copied, so the load starts with them already set.
        // lifecycleScope cancels it if the activity is destroyed first.
        lifecycleScope.launch { viewModel.refresh(true) }
        setContent(content = alleriaContent(this))
    }

    /**
     * In createIntent a non-empty orderId wins, and targetId is used only when orderId is empty.
     * For example, orderId "" with targetId "a7" passes "a7".
     */
    companion object {
        /** Opens the reading of [order] / [orderId]; a notification passes the order as [targetId]. */
        @JvmStatic
        fun createIntent(context: Context, order: AlleriaOrder? = null, orderId: String = "", targetId: String = ""): Intent =
            AlleriaNavigation.createAlleriaIntent(context, order, alleriaOrderId = orderId.ifEmpty { targetId })

        /** Opens the Alleria screens with [partnerId] chosen. */
        @JvmStatic
        fun createAlleriaIntent(context: Context, partnerId: String = ""): Intent =
            AlleriaNavigation.createAlleriaIntent(context, pairPartnerId = partnerId)
    }
}

/** The Alleria host on the green background, opened from the navigation actions. */
class GreenBackgroundAlleriaActivity : AlleriaActivity()
