/*
 * Second report step. It reads the target id, type and chosen reason from its arguments and
 * enables submit only while the description field has text. On submit it sends the id, type and
 * reason through the activity-scoped ReportViewModel. It shows a submitted layout on success or
 * relabels the button to retry on failure. Its finish button closes the flow through the view
 * model's close event, which ReportActivity observes.
 */
package com.dormeren.app.ui.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import com.dormeren.app.databinding.FragmentReportDescriptionBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.report2.Failure
import app.report2.ReportViewModel
import app.report2.Success

class ReportDescriptionFragment : BaseBindingFragment<FragmentReportDescriptionBinding>() {

    /**
     * Scoped to the activity, so the close event and report result are shared with ReportActivity
     * rather than held by this fragment.
     */
    private val viewModel: ReportViewModel by activityViewModel()

    var reportObjId = ""
    var reportType = "user"
    var reportReason = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentReportDescriptionBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reportReason = arguments?.getString("k_report_reason") ?: ""
        reportObjId = arguments?.getString("k_report_obj_id") ?: ""
        reportType = arguments?.getString("k_report_type") ?: "user"
        // The title shows the raw type string, such as "feed", without the friendlier wording the
        // reason screen uses.
        binding.reportReasonTitle.text = getString(R.string.report_what, reportType)

        binding.reportFinish.setOnClickListener {
            hideSoftInput()
            viewModel.emitCloseEvent()
        }

        binding.etReportDescription.addTextChangedListener {
            val reportDescription = it.toString()
            // Enabled only while text is present; typing a character and then deleting it disables
            // the button again.
            binding.btnCommit.isEnabled = reportDescription.isNotEmpty()
        }

        binding.btnCommit.setOnClickListener {
            hideSoftInput()
            viewModel.reportContent(reportObjId, reportType, reportReason)
        }

        viewModel.reportResult.observe(viewLifecycleOwner) { repositoryResult ->
            if (repositoryResult == null) return@observe
            when (repositoryResult) {
                is Success -> {
                    binding.reasonInputLayout.isGone = true
                    binding.submittedLayout.isVisible = true
                }
                is Failure -> binding.btnCommit.text = getString(R.string.retry)
            }
        }
    }

}
