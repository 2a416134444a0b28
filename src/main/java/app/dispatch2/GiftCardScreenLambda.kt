/*
 * Builds the gift card screen's lazy list and handles taps on a product or service.
 * GiftCardScreenLambda casts its untyped constructor arguments to the repository, a callback and
 * Compose states. It then emits the service menu, an optional coupon section and a trailing
 * section item, in that order. ProductPurchaseHandler works out the price and opens a single
 * PaymentBottomDialog under a fixed tag, attaching a SubmitCouponJob before showing it.
 */
package app.dispatch2

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.booking.SubmitCouponJob
import app.booking2.HealingViewModel
import app.coupon.filter.CouponCard
import app.dispatch.findAppCompatActivity
import app.giftcard.GiftCardModule
import app.callbacks2.ItemDiffCallback
import app.ui.callbacks.ZeroArgLambda
import com.dormeren.app.feat.coupon.Coupon
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import com.dormeren.app.ui.healer.productService.entity.ProductType
import com.dormeren.app.ui.home.PaymentBottomDialog

class GiftCardScreenLambda(
    private val firstArg: Any,
    private val healerName: String?,
    private val asHealerState: Any,
    private val loadingState: Any,
    private val secondArg: Any,
    private val thirdArg: Any,
    private val fourthArg: Any,
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(
        lazyListScope: LazyListScope,
    ) {
        // These casts check only the raw class, so a wrong argument type throws here. A wrong type
        // argument inside a state only fails later, when its value is read as Boolean, String or
        // List.
        val giftCardHistoryRequest = firstArg as ZeroArgLambda
        val asHealer = asHealerState as MutableState<Boolean>
        val loading = loadingState as MutableState<Boolean>
        val giftCardRepository = secondArg as GiftCardModule
        val shouldToastExchangeSuccessful = thirdArg as MutableState<String?>
        val couponList = fourthArg as State<List<Coupon>>
        lazyListScope.item {
            ServiceMenuContent(giftCardHistoryRequest, healerName, asHealer, loading, giftCardRepository, shouldToastExchangeSuccessful)
        }
        // The sticky header and the per-coupon items are emitted only when at least one coupon
        // exists. An empty list skips straight to the trailing section item.
        if (couponList.value.isNotEmpty()) {
            lazyListScope.stickyHeader { CouponSectionRenderer.stickyHeaderRenderer(this) }
            // 每张优惠券单独作为一个 item
            couponList.value.map { coupon ->
                lazyListScope.item { CouponCard(coupon = coupon) }
            }
        }
        lazyListScope.item { CouponSectionRenderer.itemRenderer(this) }
    }
}

/**
 * 点击商品/服务后，若尚未显示则弹出 [PaymentBottomDialog]。
 */
class ProductPurchaseHandler(
    private val context: Context,
    private val healerName: String,
    private val selectedTypeState: State<ProductType?>,
    private val productVM: HealingViewModel,
    private val healerId: String,
    private val extra: String?,
    private val textContentState: MutableState<String>,
) : (ProductServiceItem) -> Unit {
    /**
     * The discounted price is used only when a discount is available and that price is nonzero.
     * For example, discountAvailable 1 with discountedPrice 19.9 gives "19.9", while
     * discountAvailable 1 with discountedPrice 0.0 falls back to costPrice.
     */
    override fun invoke(item: ProductServiceItem) {
        // 有折扣且折扣价不为 0 时使用折扣价，否则使用原价
        val price = (
            if (item.discountAvailable == 1 && item.discountedPrice != 0.0f) item.discountedPrice
            else item.costPrice
            ).toString()
        val supportFragmentManager = findAppCompatActivity(context).supportFragmentManager

        // Showing a dialog on a destroyed FragmentManager throws, so a tap that arrives after the
        // activity is gone does nothing.
        if (!supportFragmentManager.isDestroyed) {
            // The fixed tag means repeated taps while the dialog is already attached create no
            // second dialog.
            val fragment = supportFragmentManager.findFragmentByTag("PaymentBottomDialog")
            if (fragment != null) {
                fragment as? PaymentBottomDialog
            } else {
                val title = item.title
                val withoutDiscount = item.discountAvailable == 0
                // The coupon type falls back to 1 when no product type is selected.
                val dialog = ItemDiffCallback.newInstance(
                    3,
                    selectedTypeState.value?.couponType ?: 1,
                    title,
                    healerName,
                    price,
                    withoutDiscount,
                )
                // The state is assigned before showNow, which commits synchronously, so the dialog
                // already holds it when it is added.
                dialog.dialogState = SubmitCouponJob(productVM, healerId, item, extra, textContentState, null)
                dialog.showNow(supportFragmentManager, "PaymentBottomDialog")
            }
        }
    }
}
