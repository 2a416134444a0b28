/*
 * Two tabs of the reports page, plus the tap rule their order rows share. PracticesTabScreen loads
 * one page of orders from OrderViewModel when it enters composition and copies them into a state
 * list that the lazy column renders. A row's tap goes to openOrderReport, which picks a screen
 * from the order's tag and report method. PredictionTabScreen just hosts
 * ContentSection.PredictionPanel.
 */
package app.report.detail

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.home.prediction.PredictionCategoryViewModel
import app.order.viewmodel.OrderViewModel
import com.dormeren.app.ui.alleria.AlleriaInfoActivity
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.reports.ReportOrderDetailsActivity
import content.ContentSection
import org.koin.androidx.compose.koinViewModel

/**
 * The practices tab: the user's session orders (order/order-list, as ReportsActivity2 lists them), one row each;
 * a row opens its report as ReportsActivity2's rows do.
 */
@Composable
fun PracticesTabScreen(viewModel: OrderViewModel = koinViewModel()) {
    // A remembered state list, so replacing its contents after the load recomposes the column. It
    // starts empty, so the tab shows no rows until the fetch returns.
    val orders = remember { mutableStateListOf<Order>() }
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the fetch runs once per entry into composition, not on each
        // recomposition. A null pager keeps the current rows, while a null list clears them.
        viewModel.fetchOrderPager()?.let { pager -> orders.clear(); orders.addAll(pager.list.orEmpty()) }
    }
    LazyColumn(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        items(orders) { order ->
            Column(modifier = Modifier.fillMaxWidth().clickable { openOrderReport(context, order) }.padding(16.dp)) {
                // Rows come from Gson, which may leave the declared non-null titles null.
                Text(text = order.reportTitle.takeUnless { it.isNullOrEmpty() } ?: order.title.orEmpty())
                // The question line appears only when it is non-empty, so rows without a question
                // stay a single line.
                order.userQuestion?.takeIf { it.isNotEmpty() }?.let { Text(text = it) }
            }
        }
    }
}

/** What a report row's tap opens (ReportsListSetup's rule): an Alleria reading its info, a chat report its details, else an e-mail app. */
fun openOrderReport(context: Context, order: Order) {
    // Order matters here. The alleria_report tag wins over a chat report method, and every other
    // order opens the e-mail chooser.
    when {
        order.tag == "alleria_report" ->
            context.startActivity(Intent(context, AlleriaInfoActivity::class.java).putExtra("k_order_id", order.orderId))
        order.reportMethod == "chat" ->
            context.startActivity(ReportOrderDetailsActivity.createIntent(context, order.orderId))
        else -> try {
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_EMAIL).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(Intent.createChooser(intent, ""))
        } catch (e: Exception) {
            // A failure to start the chooser is printed and swallowed, so the tap leaves the user
            // on the list.
            e.printStackTrace()
        }
    }
}

/** The reports tab: the unlocked reports with a PDF that the predictions view model holds (ContentSection.PredictionPanel). */
@Composable
fun PredictionTabScreen(viewModel: PredictionCategoryViewModel = koinViewModel()) = ContentSection.PredictionPanel(viewModel)
