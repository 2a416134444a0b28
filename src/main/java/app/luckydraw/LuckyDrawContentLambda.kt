package app.luckydraw

import androidx.compose.foundation.clickable
import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.ui.draw.clip
import androidx.compose.ui.materialize
import android.content.Context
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
import androidx.compose.material3.Text
import com.dormeren.app.R
import com.dormeren.app.ui.healer.entity.ServiceConfig
import com.dormeren.app.ui.live.luckyDraw.entity.LuckyDrawTask
import h1.u0_2
import z2.r0_2
import z2.w_2
import androidx.compose.ui.text.TextStyle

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
) : Function3 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as u0_2
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                // Skip when the scope is unchanged and the composer allows skipping
                val dirty = if ((changed and 0xe) == 0) changed or (if ((composer as androidx.compose.runtime.Composer).f(scope)) 4 else 2) else changed
                // Bits 0x5b cover the scope slot and the low bits; a value of 18 means the scope
                // is known unchanged and no forced recompose is requested, so the composer may
                // skip.
                if ((dirty and 0x5b) == 18 && (composer as androidx.compose.runtime.Composer).skipping) {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    val task = payload as LuckyDrawTask
                    val content = task.content
                    val fontFamily = AppFonts.primary
                    val titleSize = 14.sp
                    val textColor = w_2.c
                    // The final argument is a bitmask of which style parameters use their
                    // defaults; the title and the button label pass the same one, so both use one
                    // colour, size and font.
                    val titleStyle = i0_2(textColor, titleSize, null, fontFamily, 0L, null, 0, 0L, null, 0, 16777180)
                    val modifier = androidx.compose.ui.Modifier
                    Text(
                        content,
                        scope.d(modifier, 1.0f, true).padding(horizontal = androidx.compose.ui.unit.Dp(12f)),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 0, 0, 65532
                    )
                    val buttonModifier = modifier.height(androidx.compose.ui.unit.Dp(36f)).width(androidx.compose.ui.unit.Dp(108f))
                    val impl = composer as androidx.compose.runtime.Composer
                    // Opens a replaceable group around the conditional colour lookup, so the
                    // shared and unshared paths keep the same slot layout; it is closed by
                    // p(false) below.
                    impl.startReplaceGroup(-309335914)
                    val background = if (shared) colorOf(impl, R.color.c_grey) else w_2.f
                    impl.endReplaceGroup()
                    val shape = androidx.compose.foundation.shape.CircleShape
                    val styledModifier = buttonModifier.background(background, shape).border(androidx.compose.ui.unit.Dp(1f), r0_2.d(4285245506L), shape).clip(shape)
                    val clickAction = state as kotlinx.coroutines.CoroutineScope
                    val context = extra as Context
                    val luckyDrawVM = data as LuckyDrawViewModel
                    // The button is only clickable while the task has not been shared yet
                    val clickableModifier = styledModifier.clickable(enabled = !shared, onClick = TaskActionLambda(1, clickAction, context, luckyDrawVM, task))
                    val measurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentCompositionLocalMap
                    val nodeModifier = impl.materialize(clickableModifier)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    impl.startReusableNode()
                    // While inserting, a new layout node is created from the factory; otherwise
                    // the existing node is reused.
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The compound key hash is written on first insertion or whenever the stored
                    // one differs from the current group's hash.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        updateCompoundKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(nodeModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    val label = stringOf(impl, if (shared) R.string.shared else R.string.share)
                    val labelSize = 14.sp
                    Text(
                        label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        i0_2(textColor, labelSize, null, fontFamily, 0L, null, 0, 0L, null, 0, 16777180),
                        impl, 0, 0, 65534
                    )
                    // Closes the node opened by Y() above; the label text must be emitted before
                    // this so it becomes the button's child.
                    impl.endNode()
                }
            }
            else -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                // Here only the low bits (0x51) are checked, since this branch does not read the
                // scope argument; 16 means nothing relevant changed.
                if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    val selectedState = data as androidx.compose.runtime.MutableState<Any?>
                    val viewModel = state as HealingPriceViewModel
                    val service = payload as ServiceConfig
                    val selection = extra as ServiceSelection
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
        // Every branch returns the Unit value the lambda type expects.
        return kotlin.Unit
    }
}
