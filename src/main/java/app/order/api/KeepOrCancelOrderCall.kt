package app.order.api

import com.dormeren.app.ui.order.entity.KeepOrCancelOrder

/**
 * Passes the order object straight to the API without wrapping it in a JSON body.
 */
suspend fun OrderRepository.keepOrCancelOrder(order: KeepOrCancelOrder) = api.keepOrCancel(order)
