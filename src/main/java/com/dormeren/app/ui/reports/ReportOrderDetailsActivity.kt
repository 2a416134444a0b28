/*
 * Shows the details of one report order in a Compose view. onCreate reads the order id, then draws
 * ReportOrderDetailsPage inside the app theme over the main background. onPostCreate then attaches
 * ChatReportOrderCache and the order view model to this activity, after the content is set.
 */
package com.dormeren.app.ui.reports

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import com.dormeren.app.R
import com.dormeren.app.base.BaseActivity
import app.chat.order.ChatReportOrderCache
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.order.viewmodel.OrderViewModel

class ReportOrderDetailsActivity : BaseActivity() {

    companion object {
        /** Opens the report order's details; the id travels as the "keyOrderId" extra onCreate reads. */
        fun createIntent(context: Context, orderId: String?): Intent =
            Intent(context, ReportOrderDetailsActivity::class.java).putExtra("keyOrderId", orderId)

        /**
         * This and goToReport only pass through to createIntent, so all three build the same
         * intent.
         */
        fun gotoReportDetail(context: Context, orderId: String?): Intent = createIntent(context, orderId)

        fun goToReport(context: Context, orderId: String?): Intent = createIntent(context, orderId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An absent or null extra becomes "", so the page always gets a non-null id.
        val orderId = intent.getStringExtra("keyOrderId").orEmpty()

        val composeView = ComposeView(context = this)
        composeView.setContent {
            DormeRenComposeTheme {
                ReportOrderDetailsPage(orderId)
            }
        }
        composeView.setBackgroundResource(R.drawable.bg_main)
        setContentView(composeView)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        ChatReportOrderCache.observe(this)
        // The view model is taken from this activity's scope, so it lives as long as the activity.
        observeViewModel(getViewModel<OrderViewModel>())
    }
}
