package app.coupon.filter

import androidx.cardview.widget.CardView
import app.common.showInfoToast
import app.syritor.ConstraintSetBuilder
import app.syritor.HealerCardConstraints
import app.palette.CardPalette
import app.profile.ui.UserSession
import com.dormeren.app.feat.coupon.Coupon
import com.dormeren.app.ui.healer.entity.Healer
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.dormeren.app.ui.payment.entity.CouponValue
import com.dormeren.app.ui.predictions.entity.FortunePrediction
import com.helper.base.network.HttpResult
import w4.u_2

/**
 * Kind picks the behaviour; several kinds return Unit and only type the callback they stand in
 * for.
 */
class ArgFunction(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any = when (kind) {
        // Coupon -> whether it has not expired
        0 -> (p1 as Coupon).expired != 1

        // Boolean -> no-op
        1 -> Unit

        // Float -> no-op
        2 -> Unit

        // Healer -> combined key of its displayed fields
        3 -> {
            val healer = p1 as Healer
            // The concatenation changes whenever any of the four fields changes, so it can serve
            // as a content key; a null field is appended as "null".
            healer.guid + healer.reachableAvatar + healer.intro + healer.discountDes
        }

        // FortunePrediction -> report
        4 -> (p1 as FortunePrediction).report

        // SimpleUser -> no-op
        5 -> Unit

        // SimpleBroadcast -> channelId
        6 -> (p1 as SimpleBroadcast).channelId

        // Navigation argument: empty default value, type t0_2.i
        7 -> {
            val builder = p1 as l9.h
            builder.a("")
            builder.a.c = l9.t0_2.i
            Unit
        }

        // ProfileUser -> no-op
        8, 9 -> Unit

        // Tints the card of the bound item with a color picked by its position
        10 -> {
            val holder = p1 as qm.c_2
            val card = holder.itemView as? CardView
            if (card != null) {
                val colors = CardPalette.colors
                // Modulo wraps the position into the palette: with five colors, position 7 uses
                // index 2. A negative position, as when the holder is unbound, gives a negative
                // index and throws.
                val index = holder.bindingAdapterPosition % colors.size
                card.setCardBackgroundColor((colors[index] as Number).toInt())
            }
            Unit
        }

        // Stores the received coupon value
        11 -> {
            val result = p1 as HttpResult<*>
            val data = result.data as CouponValue?
            if (data != null) {
                UserSession.couponValue.value = data.couponValue
            }
            Unit
        }

        12 -> {
            timber.log.Timber.d("")
            Unit
        }

        13 -> Unit

        14 -> {
            i30.f_2.a(p1 as b30.a_2)
            Unit
        }

        // Constraint set of the top three ranking layout
        15 -> {
            val builder = p1 as w4.t

            val title = w4.t.R("title")
            val button = w4.t.R("button")
            val firstAvatar = w4.t.R("firstAvatar")
            val secondAvatar = w4.t.R("secondAvatar")
            val thirdAvatar = w4.t.R("thirdAvatar")
            val firstBadge = w4.t.R("firstBadge")
            val secondBadge = w4.t.R("secondBadge")
            val thirdBadge = w4.t.R("thirdBadge")
            val firstUsername = w4.t.R("firstUsername")
            val secondUsername = w4.t.R("secondUsername")
            val thirdUsername = w4.t.R("thirdUsername")
            val firstCoinLayout = w4.t.R("firstCoinLayout")
            val secondCoinLayout = w4.t.R("secondCoinLayout")
            val thirdCoinLayout = w4.t.R("thirdCoinLayout")

            // Every other element is placed relative to these references, so they are created
            // before any constraint is set.
            builder.Q(title, ArgFunction(16))
            builder.Q(button, HealerCardConstraints(title, 5))
            builder.Q(firstAvatar, HealerCardConstraints(firstUsername, 6))
            builder.Q(firstBadge, HealerCardConstraints(firstAvatar, 7))
            // Username and coin layout of the first entry refer to each other, while the second
            // and third rows align to the first row's views.
            builder.Q(firstUsername, ConstraintSetBuilder(firstCoinLayout, firstAvatar, 0))
            builder.Q(firstCoinLayout, HealerCardConstraints(firstAvatar, 0))
            builder.Q(secondAvatar, HealerCardConstraints(firstAvatar, 1))
            builder.Q(secondBadge, HealerCardConstraints(secondAvatar, 2))
            builder.Q(secondUsername, ConstraintSetBuilder(firstUsername, secondAvatar, 1))
            builder.Q(secondCoinLayout, ConstraintSetBuilder(firstCoinLayout, secondAvatar, 2))
            builder.Q(thirdAvatar, HealerCardConstraints(firstAvatar, 3))
            builder.Q(thirdBadge, HealerCardConstraints(thirdAvatar, 4))
            builder.Q(thirdUsername, ConstraintSetBuilder(firstUsername, thirdAvatar, 3))
            builder.Q(thirdCoinLayout, ConstraintSetBuilder(firstCoinLayout, thirdAvatar, 4))

            Unit
        }

        // Title: linked to the parent's top, start and end, wrap-content size
        16 -> {
            val cb = p1 as w4.f_2
            val top = cb.e
            val parent = cb.c
            vk.d0_2.q(top, parent.c, 6, 4)
            val start = parent.b
            vm.c_2.p(cb.d, start, 0.0f, 6)
            val end = parent.d
            vm.c_2.p(cb.f, end, 0.0f, 6)
            val wrapContent = u_2.c
            cb.b(u30.g(wrapContent))
            cb.a(u30.g(wrapContent))
            Unit
        }

        17 -> Unit

        // Kinds 18 to 20 share one result and ignore the argument.
        18, 19, 20 -> j1.b_2(vn.a_2.k(j1.y_2.b))

        // Float -> no-op
        21 -> Unit

        // SimpleBroadcast -> channelId
        22 -> (p1 as SimpleBroadcast).channelId

        // Shows the message, if any
        23 -> {
            val message = p1 as String?
            if (message != null) {
                showInfoToast(message)
            }
            Unit
        }

        // Shows the message, if any
        24 -> {
            val message = p1 as String?
            if (message != null) {
                showInfoToast(message)
            }
            Unit
        }

        // Scales the input to 33 percent: 30f becomes 9.9f.
        25 -> (p1 as Float) * 0.33f

        26 -> (p1 as SimpleBroadcast).channelId

        27 -> (p1 as SimpleBroadcast).channelId

        28 -> (p1 as SimpleBroadcast).channelId

        // Healer -> guid
        else -> (p1 as Healer).guid
    }
}
