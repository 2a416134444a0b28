/*
 * Defines the app's Compose theme and a page that fetches one order's report and lays it out. The
 * page keeps the loaded details in composition state. Until the view model returns them, or if it
 * returns null, only the title bar is drawn. Once they are set, the question, content and file
 * name fill a scrolling column below it.
 */
package com.dormeren.app.ui.reports

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.order.viewmodel.OrderViewModel
import com.dormeren.app.R
import com.dormeren.app.ui.reports.entity.ReportOrderDetails
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel
import theme.AppTypography
import titlebar.TitleBar

/** The app's Compose theme: Material 3 with the app's type scale. */
@Composable
fun DormeRenComposeTheme(content: @Composable () -> Unit) {
    // Only the type scale is replaced; colours and shapes stay Material 3's defaults.
    MaterialTheme(typography = AppTypography, content = content)
}

/**
 * A session report as its client reads it: the order's report (order/detail) loaded by [orderId], showing the
 * question asked, the report the healer wrote and the attached file's name.
 */
@Composable
fun ReportOrderDetailsPage(orderId: String) = KoinAndroidContext {
    val viewModel: OrderViewModel = koinViewModel()
    // Plain remember, not rememberSaveable: the details are dropped when the composition is
    // recreated, and the effect below loads them again.
    var details by remember { mutableStateOf<ReportOrderDetails?>(null) }
    // Keyed on orderId, so a new id cancels the running load and starts another.
    LaunchedEffect(orderId) { details = viewModel.loadOrderDetails(orderId) }
    Column(modifier = Modifier.fillMaxSize()) {
        TitleBar(title = stringResource(R.string.report), transparent = true)
        details?.let { report ->
            Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
                // Gson may leave fields the reply lacks null, whatever their declared type.
                if (!report.reportQuestion.isNullOrEmpty()) Text(text = report.reportQuestion)
                // The content is always placed, as empty text when missing, so the file name keeps
                // its top padding below it.
                Text(text = report.reportContent.orEmpty(), modifier = Modifier.padding(top = 12.dp))
                if (!report.fileName.isNullOrEmpty()) Text(text = report.fileName, modifier = Modifier.padding(top = 12.dp))
            }
        }
    }
}
