/*
 * Decides list diffing for an adapter. State 1 treats any two header items as the same item with
 * unchanged content. Other states match posts by postId, and state 0 also compares their title and
 * cover. Every other pair goes to the default behavior. Any change reports the constant payload 1.
 * The companion builds a PaymentBottomDialog with its arguments packed into a bundle.
 */
package app.callbacks2

import androidx.core.os.bundleOf
import com.dormeren.app.entities.RecyclerViewHeader
import com.dormeren.app.ui.home.PaymentBottomDialog
import com.dormeren.app.ui.post.entity.Post
import com.drake.brv.listener.ItemDifferCallback

class ItemDiffCallback(private val state: Int) : ItemDifferCallback {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {

        // In state 1, posts are never matched by id: any pair that is not two headers goes
        // straight to the default check.
        if (state == 1) {

            return if (oldItem is RecyclerViewHeader && newItem is RecyclerViewHeader) {

                true

            } else {

                super.areItemsTheSame(oldItem, newItem)

            }

        }

        return if (oldItem is Post && newItem is Post) {

            oldItem.postId == newItem.postId

        } else {

            super.areItemsTheSame(oldItem, newItem)

        }

    }



    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {

        return when (state) {

            // Only the title and cover are compared, so in state 0 a change in any other post
            // field does not count as changed content.
            0 -> if (oldItem is Post && newItem is Post) {

                oldItem.title == newItem.title &&

                        oldItem.displayCover == newItem.displayCover

            } else {

                super.areContentsTheSame(oldItem, newItem)

            }

            1 -> if (oldItem is RecyclerViewHeader && newItem is RecyclerViewHeader) {

                true

            } else {

                super.areContentsTheSame(oldItem, newItem)

            }

            else -> super.areContentsTheSame(oldItem, newItem)

        }

    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? = 1

    /**
     * newInstanceOptional forwards to newInstance. For example, mask 3 gives 3 and 2 = 2, which is
     * non-zero, so the name is passed as null. Mask 1 gives 0, so the name is kept.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            serviceType: Int,
            additionCouponType: Int,
            title: String?,
            name: String?,
            price: String,
            allowCoupon: Boolean
        ): PaymentBottomDialog = PaymentBottomDialog().apply {
            arguments = bundleOf(
                Pair("k_title", title),
                Pair("k_price", price),
                Pair("k_name", name),
                Pair("kAllowCoupon", allowCoupon),
                Pair("kServiceType", serviceType),
                Pair("kAdditionCouponType", additionCouponType)
            )
        }

        // Bit 2 of the mask drops the name; the addition coupon type is always 0 here
        @JvmStatic
        fun newInstanceOptional(
            serviceType: Int,
            mask: Int,
            title: String?,
            name: String?,
            price: String,
            allowCoupon: Boolean
        ): PaymentBottomDialog = newInstance(serviceType, 0, title,
            if ((mask and 2).compareTo(other = 0) != 0) null else name, price, allowCoupon)
    }

}
