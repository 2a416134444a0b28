/*
 * Hosts the report flow. It reads the target id and type from the launch intent and places
 * ReportReasonFragment in the root container. It finishes when the shared ReportViewModel emits a
 * close event. Companion helpers build the launch intent from a FeedKind.
 */
package com.dormeren.app.ui.report

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.feed.kind.FeedKind
import com.dormeren.app.base.FragmentRootActivity
import com.gyf.immersionbar.ImmersionBar
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.report2.ReportViewModel

class ReportActivity : FragmentRootActivity() {

    /**
     * Fragments obtain this same instance through activityViewModel, so their close events and
     * results reach this activity.
     */
    private val viewModel: ReportViewModel by viewModel()

    var reportObjId = ""
    var reportType = "user"

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .statusBarColor(android.R.color.transparent)
            .keyboardEnable(true)
            .init()
    }

    override fun setupViews() {
        // Missing extras fall back to an empty id and the "user" type.
        reportObjId = intent.getStringExtra("k_report_obj_id") ?: ""
        reportType = intent.getStringExtra("k_report_type") ?: "user"
        val m = supportFragmentManager

        // Skips the fragment transaction when the manager is already destroyed.
        if (!m.isDestroyed) {
            // A fragment already restored under this tag is reused, so a second copy is not added;
            // only a newly created one gets the id and type as arguments.
            val f1 = m.findFragmentByTag("ReportReasonFragment")
            val f = if (f1 != null) f1 as? ReportReasonFragment else {
                val bundle = Bundle()
                bundle.putString("k_report_obj_id", reportObjId)
                bundle.putString("k_report_type", reportType)
                ReportReasonFragment().apply {
                    arguments = bundle
                    m.transact {
                        add(rootLayoutId, this@apply, "ReportReasonFragment")
                    }
                }
            }
        }

        observeViewModel(viewModel)
        // The close event comes from the finish button in ReportDescriptionFragment.
        viewModel.closeEvent.observe(this) { finish() }
    }

    companion object {
        // The kind's wire value ("feed", "comment") is sent as the report type, not its name.
        fun createIntent(context: Context, id: String, type: FeedKind): Intent =
            Intent(context, ReportActivity::class.java).putExtra("k_report_obj_id", id).putExtra("k_report_type", type.value)

        /**
         * Builds exactly the same intent as createIntent.
         */
        fun createReportIntent(context: Context, id: String, type: FeedKind): Intent = createIntent(context, id, type)

        fun reportPost(activity: Activity, id: String, type: FeedKind) = activity.startActivity(createIntent(activity, id, type))
    }

}
