/*
 * First report step. It reads the target id and type from its arguments and shows a heading naming
 * what is being reported. It lists the reasons from the report_text string array in a RecyclerView
 * set up with ReportReasonHandler.
 */
package com.dormeren.app.ui.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import com.dormeren.app.databinding.FragmentReportReasonBinding
import com.drake.brv.utils.setup
import com.drake.brv.utils.linear
import app.feed.kind.ReportReasonHandler

class ReportReasonFragment : BaseBindingFragment<FragmentReportReasonBinding>() {

    var reportObjId = ""
    var reportType = "user"

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentReportReasonBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reportObjId = arguments?.getString("k_report_obj_id") ?: ""
        reportType = arguments?.getString("k_report_type") ?: "user"
        // "user", "feed" and "live" map to the lowercased profile, post and on_live strings; any
        // other type, such as "comment", is shown as it is.
        if (reportType == "user") {
            binding.tvReportWhat.text = getString(R.string.report_what, getString(R.string.profile).lowercase())
        } else if (reportType == "feed") {
            binding.tvReportWhat.text = getString(R.string.report_what, getString(R.string.post).lowercase())
        } else if (reportType == "live") {
            binding.tvReportWhat.text = getString(R.string.report_what, getString(R.string.on_live).lowercase())
        } else binding.tvReportWhat.text = getString(R.string.report_what, reportType)

        // The list holds one plain string for each entry in the resource array, in array order.
        binding.fragmentRecyclerView.linear().setup(ReportReasonHandler(this, 0))
            .setItems<String?>(resources.getStringArray(R.array.report_text).toList())
    }

}
