/*
 * Composable body that emits one layout node by hand. It starts the node, creates or reuses it,
 * and writes the measure policy, composition locals, key hash and modifier into it. It then emits
 * children, passing the unlock-hint string resource id, the hint color and the hint font into a
 * child call, and finally ends the node.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package garderen

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.materialize
import com.dormeren.app.R
import com.bumptech.glide.d_2
import theme.AppColors
import app.text.span.AppFonts

object UnlockHintItem : (j1.k_2, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(item: j1.k_2, composer: androidx.compose.runtime.Composer, flags: Int) {
        // The whole group is skipped only when the masked flags equal 16 and the composer is
        // skipping.
        if ((flags and 0x51) != 16 || !(composer as androidx.compose.runtime.Composer).skipping) {
            val base = androidx.compose.ui.Modifier
            // Top padding is 6 dp and the other sides are zero; the result is then passed with
            // 1.0f to c_2.e.
            val rowModifier = androidx.compose.foundation.layout.c_2.e(
                base.padding(Dp(0.0f), Dp(6.0f), Dp(0.0f), Dp(0.0f)),
                1.0f,
            )
            // Uses a top arrangement with horizontally centered children, and the result becomes
            // the node's measure policy below.
            val measurePolicy = h1.u_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.CenterHorizontally, composer, 48)
            val composerImpl = composer as androidx.compose.runtime.Composer
            val compositeKeyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val modifier = composer.materialize(rowModifier)
            val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
            // Emits the layout node that holds the hint text and the trailing spacer.
            composerImpl.startReusableNode()
            // A new node is created on first composition, and later recompositions reuse the
            // existing one, so the updates below must work in both cases.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is stored and applied only on insertion or when it differs from the
            // remembered one, which avoids a write on every recomposition.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(modifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            val content = a0.s_2.f0(composer, R.string.tap_the_test_you_want_to_unlock)
            b2.g4_2.b(
                content, null, AppColors.hintText, d_2.N(16), null, null, AppFonts.hintFont, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 1576320, 0, 130994,
            )
            h1.b_2.b(composer, h1.b_2.g(base))
            // This must pair with startReusableNode, and the calls made between the two become the
            // node's children.
            composerImpl.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
