/*
 * Acts as one Function1 whose fixed kind picks one of many unrelated lambda bodies. These include
 * list-item key and filter extractors, Navigation argument setup, card tinting by adapter
 * position, a credits update from an HTTP result, Compose constraint and grid-span builders, and
 * toast display. Each branch casts its argument to the type it expects, so an argument of another
 * type throws ClassCastException. Kind 15 creates ArgFunction(16) itself for its title reference,
 * so those two branches work as a pair. Every kind without its own branch, negatives included,
 * reaches the else branch and reads a Healer's guid.
 */
package app.coupon.filter

import androidx.cardview.widget.CardView
import app.dispatch.showInfoToast
import app.theme.ColorPalette
import com.drake.brv.BindingAdapter
import app.syritor.ConstraintSetBuilder
import app.syritor.HealerCardConstraints
import app.profile.ui.UserSession
import com.dormeren.app.feat.coupon.Coupon
import com.dormeren.app.ui.healer.entity.Healer
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.dormeren.app.ui.payment.entity.CouponValue
import com.dormeren.app.ui.predictions.entity.FortunePrediction
import com.helper.base.network.HttpResult
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * The kind is read on every call and never reassigned, so one instance always runs the same
 * branch; side-effect branches return Unit.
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
            // Joining the four fields yields a key that changes when any of them changes, e.g. the
            // same guid with a new intro gives a different string.
            val healer = p1 as Healer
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
            // The builder is mutated in place and nothing useful is returned, so the caller only
            // gets Unit back.
            val builder = p1 as NavArgumentBuilder
            builder.defaultValue = ""
            builder.type = NavType.StringType
            Unit
        }

        // ProfileUser -> no-op
        8, 9 -> Unit

        // Tints the card of the bound item with a color picked by its position
        10 -> {
            val holder = p1 as BindingAdapter.BindingViewHolder
            // Items whose root view is not a CardView are left untouched.
            val card = holder.itemView as? CardView
            if (card != null) {
                val colors = ColorPalette.colors
                // The palette must be non-empty because the modulo divides by its size; with 5
                // colors, position 7 maps to index 2, so colors repeat every 5 rows.
                val index = holder.bindingAdapterPosition % colors.size
                card.setCardBackgroundColor((colors[index] as Number).toInt())
            }
            Unit
        }

        // Stores the received coupon value
        11 -> {
            val result = p1 as HttpResult<*>
            // A null payload leaves the stored credits unchanged.
            val data = result.data as CouponValue?
            if (data != null) {
                UserSession.creditsLiveData.value = data.couponValue
            }
            Unit
        }

        12 -> {
            timber.log.Timber.d("")
            Unit
        }

        // Kinds 13 and 17 ignore their argument and return Unit.
        13 -> Unit

        // kind 14: a shrunk library call (i30.f_2.a) with no caller, left out (can't compile; README)

        // Constraint set of the top three ranking layout
        15 -> {
            val builder = p1 as ConstraintSetScope

            // Every reference is created before any constrain call, because later blocks receive
            // other references, such as firstUsername for firstAvatar, before those are
            // constrained themselves.
            val title = builder.createRefFor("title")
            val button = builder.createRefFor("button")
            val firstAvatar = builder.createRefFor("firstAvatar")
            val secondAvatar = builder.createRefFor("secondAvatar")
            val thirdAvatar = builder.createRefFor("thirdAvatar")
            val firstBadge = builder.createRefFor("firstBadge")
            val secondBadge = builder.createRefFor("secondBadge")
            val thirdBadge = builder.createRefFor("thirdBadge")
            val firstUsername = builder.createRefFor("firstUsername")
            val secondUsername = builder.createRefFor("secondUsername")
            val thirdUsername = builder.createRefFor("thirdUsername")
            val firstCoinLayout = builder.createRefFor("firstCoinLayout")
            val secondCoinLayout = builder.createRefFor("secondCoinLayout")
            val thirdCoinLayout = builder.createRefFor("thirdCoinLayout")

            // The title is laid out by this class's own kind 16 branch; the button is then given
            // the title reference.
            builder.constrain(title, ArgFunction(16) as ConstrainScope.() -> Unit)
            builder.constrain(button, HealerCardConstraints(title, 5) as ConstrainScope.() -> Unit)
            builder.constrain(firstAvatar, HealerCardConstraints(firstUsername, 6) as ConstrainScope.() -> Unit)
            builder.constrain(firstBadge, HealerCardConstraints(firstAvatar, 7) as ConstrainScope.() -> Unit)
            builder.constrain(firstUsername, ConstraintSetBuilder(firstCoinLayout, firstAvatar, 0) as ConstrainScope.() -> Unit)
            builder.constrain(firstCoinLayout, HealerCardConstraints(firstAvatar, 0) as ConstrainScope.() -> Unit)
            // The second and third rows receive the first row's avatar, username and coin
            // references as arguments, plus their own avatar.
            builder.constrain(secondAvatar, HealerCardConstraints(firstAvatar, 1) as ConstrainScope.() -> Unit)
            builder.constrain(secondBadge, HealerCardConstraints(secondAvatar, 2) as ConstrainScope.() -> Unit)
            builder.constrain(secondUsername, ConstraintSetBuilder(firstUsername, secondAvatar, 1) as ConstrainScope.() -> Unit)
            builder.constrain(secondCoinLayout, ConstraintSetBuilder(firstCoinLayout, secondAvatar, 2) as ConstrainScope.() -> Unit)
            builder.constrain(thirdAvatar, HealerCardConstraints(firstAvatar, 3) as ConstrainScope.() -> Unit)
            builder.constrain(thirdBadge, HealerCardConstraints(thirdAvatar, 4) as ConstrainScope.() -> Unit)
            builder.constrain(thirdUsername, ConstraintSetBuilder(firstUsername, thirdAvatar, 3) as ConstrainScope.() -> Unit)
            builder.constrain(thirdCoinLayout, ConstraintSetBuilder(firstCoinLayout, thirdAvatar, 4) as ConstrainScope.() -> Unit)

            Unit
        }

        // Title: linked to the parent's top, start and end, wrap-content size
        16 -> {
            val cb = p1 as ConstrainScope
            val top = cb.top
            val parent = cb.parent
            top.linkTo(parent.top)
            val start = parent.start
            // Linking both start and end to the parent with a wrap-content width centers the title
            // horizontally.
            cb.start.linkTo(start)
            val end = parent.end
            cb.end.linkTo(end)
            val wrapContent = Dimension.wrapContent
            cb.width = wrapContent
            cb.height = wrapContent
            Unit
        }

        17 -> Unit

        // Kinds 18 to 20 make the item span every cell of its line, e.g. all 3 cells in a 3-column
        // grid.
        18, 19, 20 -> GridItemSpan((p1 as LazyGridItemSpanScope).maxLineSpan)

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
            // Kind 24 behaves exactly like kind 23.
            val message = p1 as String?
            if (message != null) {
                showInfoToast(message)
            }
            Unit
        }

        // Scales the float to 33 percent, e.g. 300f gives 99f.
        25 -> (p1 as Float) * 0.33f

        // Kinds 6, 22 and 26 to 28 all return the same channelId.
        26 -> (p1 as SimpleBroadcast).channelId

        27 -> (p1 as SimpleBroadcast).channelId

        28 -> (p1 as SimpleBroadcast).channelId

        // Healer -> guid
        else -> (p1 as Healer).guid
    }
}
