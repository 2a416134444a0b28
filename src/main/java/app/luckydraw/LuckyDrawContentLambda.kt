/*
 * Draws one of two unrelated pieces of content, chosen by kind: a lucky draw task row with a share
 * button, or a healer service chip. The four untyped fields (payload, state, extra, data) are cast
 * to different types in each branch. A caller must therefore fill them in the order the chosen
 * branch expects, or the cast throws ClassCastException while drawing. The shared flag drives the
 * button's look and clickability in the first branch. In the second branch it is handed straight
 * to the chip and its action.
 */
package app.luckydraw

import android.content.Context
import androidx.compose.foundation.g0_2
import app.healer.handlers.AddServiceAction
import app.healer.handlers.ChoiceChip
import app.healer.report.HealingPriceViewModel
import app.luckydraw2.LuckyDrawViewModel
import app.res.colorOf
import app.services.ServiceSelection
import app.tasks.TaskActionLambda
import app.text.span.AppFonts
import app.ui.stringOf
import app.ui.updateCompoundKeyHash
import b2.g4_2
import com.dormeren.app.R
import com.dormeren.app.ui.healer.entity.ServiceConfig
import com.dormeren.app.ui.live.luckyDraw.entity.LuckyDrawTask
import h1.u0_2
import z2.r0_2
import z2.w_2
import z3.i0_2

// Content lambda with three arguments (scope, composer, changed flags).
// `kind`:
//   0 = lucky draw task row with its share button
//   other = healer service chip
class LuckyDrawContentLambda(
    val kind: Int,
    val payload: Any?,
    val state: Any?,
    val extra: Any?,
    val data: Any?,
    val shared: Boolean
) : n10.o_2 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as u0_2
                val composer = p2 as f2.m_2
                val changed = (p3 as Number).toInt()
                // Skip when the scope is unchanged and the composer allows skipping
                val dirty = if ((changed and 0xe) == 0) changed or (if ((composer as f2.q_2).f(scope)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && (composer as f2.q_2).B()) {
                    (composer as f2.q_2).O()
                } else {
                    // Only this branch treats payload as a LuckyDrawTask. Its content is drawn
                    // first as the row's title, using the primary font at size 14 in w_2.c.
                    val task = payload as LuckyDrawTask
                    val content = task.content
                    val fontFamily = AppFonts.primary
                    val titleSize = com.bumptech.glide.d_2.N(14)
                    val textColor = w_2.c
                    val titleStyle = i0_2(textColor, titleSize, null, fontFamily, 0L, null, 0, 0L, null, 0, 16777180)
                    val modifier = s2.n_2.a
                    g4_2.b(
                        content,
                        androidx.compose.foundation.layout.a_2.k(scope.d(modifier, 1.0f, true), 12, 0.0f, 2),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 0, 0, 65532
                    )
                    // The button area starts from the same base modifier as the title, then takes
                    // the sizes 36 and 108.
                    val buttonModifier = androidx.compose.foundation.layout.c_2.p(
                        androidx.compose.foundation.layout.c_2.g(modifier, 36),
                        108
                    )
                    val impl = composer as f2.q_2
                    impl.U(-309335914)
                    // A shared task gets the c_grey resource colour as its background, and an
                    // unshared one gets w_2.f. The label style below reuses the title's colour and
                    // font.
                    val background = if (shared) colorOf(impl, R.color.c_grey) else w_2.f
                    impl.p(false)
                    val shape = n1.f_2.a
                    // One shape value goes to the background step, to the width-1 step with the
                    // fixed colour, and to the outer wrapper, so all of them follow one outline.
                    val styledModifier = w2.e_2.e(
                        androidx.compose.foundation.p_2.f(
                            androidx.compose.foundation.p_2.d(buttonModifier, background, shape),
                            1,
                            r0_2.d(4285245506L),
                            shape
                        ),
                        shape
                    )
                    // state, extra and data are read here as the click action, the Android context
                    // and the view model. TaskActionLambda with kind 1 captures these together
                    // with the task, and that class decides what a click does.
                    val clickAction = state as c20.c_2
                    val context = extra as Context
                    val luckyDrawVM = data as LuckyDrawViewModel
                    // The button is only clickable while the task has not been shared yet
                    val clickableModifier = g0_2.c(
                        6,
                        null,
                        TaskActionLambda(1, clickAction, context, luckyDrawVM, task),
                        styledModifier,
                        !shared
                    )
                    val measurePolicy = h1.n_2.e(s2.b_2.g, false)
                    val keyHash = impl.P
                    val locals = impl.m()
                    val nodeModifier = s2.a_2.d(impl, clickableModifier)
                    val factory = q3.k_2.b
                    impl.Y()
                    if (impl.O) {
                        impl.l(factory)
                    } else {
                        impl.h0()
                    }
                    f2.w_2.U(impl, measurePolicy, q3.k_2.g)
                    f2.w_2.U(impl, locals, q3.k_2.f)
                    val setKeyHash = q3.k_2.i
                    // The key hash is rewritten only when impl.O is true or when impl.K() no
                    // longer matches the hash captured before the node was set up.
                    if (impl.O || impl.K() != keyHash) {
                        updateCompoundKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    f2.w_2.U(impl, nodeModifier, q3.k_2.d)
                    // The label uses the same flag that disables clicking, so a task shows as
                    // shared exactly when it can no longer be clicked.
                    val label = stringOf(impl, if (shared) R.string.shared else R.string.share)
                    val labelSize = com.bumptech.glide.d_2.N(14)
                    g4_2.b(
                        label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        i0_2(textColor, labelSize, null, fontFamily, 0L, null, 0, 0L, null, 0, 16777180),
                        impl, 0, 0, 65534
                    )
                    impl.p(true)
                }
            }
            else -> {
                // The chip branch ignores p1 entirely. It tests changed with its own mask instead
                // of building a dirty value as branch 0 does.
                val composer = p2 as f2.m_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as f2.q_2).B()) {
                    (composer as f2.q_2).O()
                } else {
                    // The same fields are cast differently from branch 0: data to f2.c1_2, state
                    // to the price view model, payload to the service and extra to the selection.
                    val selectedState = data as f2.c1_2
                    val viewModel = state as HealingPriceViewModel
                    val service = payload as ServiceConfig
                    val selection = extra as ServiceSelection
                    // ChoiceChip and AddServiceAction receive the same shared value, so the chip
                    // and its action always see one flag. The trailing 8 is the changed value
                    // passed down.
                    ChoiceChip(
                        service,
                        shared,
                        AddServiceAction(shared, viewModel, service, selection, selectedState),
                        composer,
                        8
                    )
                }
            }
        }
        // Both branches return z00.t.a, whether drawing ran or was skipped.
        return z00.t.a
    }
}
