/*
 * Shows the report form for one order, bound to an OrderReportViewModel. The order id comes from
 * the "kOrderId" intent extra; the order is then loaded by a coroutine, and each button is wired
 * to a ReportClickListener whose index tells the actions apart. A document picked with request
 * code 100 is handed to an upload coroutine on the IO dispatcher.
 */
package com.dormeren.app.ui.healer

import android.content.Intent
import android.net.Uri
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.dormeren.app.base.SimpleActivity
import com.dormeren.app.entities.RecyclerViewFooter
import app.databinding.OrderBinding
import app.healer.handlers.PdfUploadCoroutine as AttachFileCoroutine
import app.healer.handlers.LoadOrderCoroutine
import app.healer.handlers.MediaGridLambda
import app.healer.handlers.ReportClickListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.drake.brv.utils.*
import views.setupFinish
import app.healer.report.OrderReportViewModel

class CreateReportActivity : SimpleActivity<OrderBinding>() {

    private val viewModelLazy = viewModel<OrderReportViewModel>()

    val viewModel: OrderReportViewModel
        get() = viewModelLazy.value as OrderReportViewModel

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun createBinding(): OrderBinding {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_create_report, null, false)
    }

    val itemSpacing = 9
    val footer = RecyclerViewFooter()

    override fun setupViews() {

        binding.simpleTitle.setupFinish()
        binding.setOrderViewModel(viewModel)

        val extras = intent.extras
        // Finishing and returning here means no load coroutine starts and no listeners are wired
        // when the extras or the order id are missing.
        if (extras == null) {
            finish()
            return
        }
        val orderId = extras.getString("kOrderId") ?: run {
            finish()
            return
        }
        // The coroutine runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = LoadOrderCoroutine(this, orderId))

        binding.attachButton.setOnClickListener(ReportClickListener(this, 1))
        binding.sendButton.setOnClickListener(ReportClickListener(this, 2))

        binding.attachedImages.linear(RecyclerView.HORIZONTAL)
        // The horizontal attachment list starts with the footer as its only model.
        binding.attachedImages.setup(MediaGridLambda(this, 0))
            .models = listOf(footer)

        binding.cancelButton.setOnClickListener(ReportClickListener(this, 3))
        binding.attachVideoButton.setOnClickListener(ReportClickListener(this, 0))

        observeViewModel(viewModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only a successful result for request code 100 that carries data is handled. Other
        // results are passed to super and ignored.
        if (requestCode == 100 && resultCode == RESULT_OK && intent != null) {
            // File picked from the document picker
            val uri: Uri = intent.data ?: return
            // The name goes in a mutable Ref holder rather than a plain String, so the coroutine
            // receives a shared slot instead of a fixed value.
            val fileName = Ref.ObjectRef<String>()
            fileName.element = ""
            // Dispatchers.IO keeps the file work off the main thread.
            lifecycleScope.launch(Dispatchers.IO, block = AttachFileCoroutine(uri, this, fileName))
        }
    }
}
