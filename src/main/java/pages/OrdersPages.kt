package pages

import androidx.core.os.bundleOf
import app.order.model.OrderFilter
import com.dormeren.app.ui.order.ServiceOrdersFragment

/** The service-order list page of this status tab; the fragment reads the option back from "k_status_type". */
fun OrderFilter.toOrdersFragment(): ServiceOrdersFragment =
    ServiceOrdersFragment().apply { arguments = bundleOf("k_status_type" to option) }
