/*
 * Books a report session for a product by building an AddOrderRequest and passing it to
 * HealingViewModel.bookSession. On success it makes one follow-up call with the top activity.
 */
package app.booking2

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.dormeren.app.App
import com.dormeren.app.feat.coupon.Coupon
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import com.dormeren.app.ui.order.entity.AddOrderRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

    suspend fun SessionReportSubmit(scope:CoroutineScope,productId:String,sessionId:String?,selectedItem:ProductServiceItem,selectedCoupon:Coupon?,reportQuestion:String,viewModel: HealingViewModel):Boolean {
        val request = AddOrderRequest("product",productId,null,null,0,null,null,null,null,sessionId)
        request.sessionItemPriceId = selectedItem.mealId?.toString()
        request.couponId = selectedCoupon?.couponId
        request.reportQuestion = reportQuestion

        // No session item is passed, so bookSession sends -1 as the analytics value and omits
        // duration and price.
        val result = viewModel.bookSession(request,null)

        // The follow-up runs only if booking succeeded and the caller's scope was not cancelled
        // meanwhile.
        if(result && scope.isActive){
            val topActivity = App.d?.get() as? Activity
            if(topActivity != null && topActivity is FragmentActivity){
                com.google.firebase.b_2.n0(topActivity,"BookASessionReportBottomDialogFragment")
            }
        }
        return result
    }
