/*
 * Renders healer screens inside Compose lambdas. Variant 0 shows the content section through an
 * action dispatcher, while variant 1 emits a full-width column node holding the header and a
 * further call wired to a MultiCallback. Both variants share the same skip check before doing any
 * work.
 */
package ui2

import app.ui.callbacks.ActionDispatcher
import app.compose.callback.MultiCallback
import app.elrotro.HealerExpertViewModel
import layout.Arrangement
import layout.ColumnLayout
import node.NodeFactory
import runtime.ComposeUtils
import runtime.Composer
import runtime.ComposerImpl
import scope.CoroutineScopeWrapper
import screens.HealerScreens
import sections.ContentSection
import ui.AlignmentCompanion
import ui.ModifierCompanion
import ui.ModifierMaterializer
import util.CompositeKeyHashHelper

/**
 * Variant 0 renders the content of a lazy list item, variant 1 the content of a pull-to-refresh box.
 */
class HealingContentComposable private constructor(
    private val variant: Int,
    private val liveState: CoroutineScopeWrapper,
    private val healingVm: HealerExpertViewModel,
) : (Any, Composer, Int) -> Unit {

    /**
     * The argument order alone picks the variant: scope first gives 0, and view model first gives
     * 1.
     */
    constructor(liveState: CoroutineScopeWrapper, healingVm: HealerExpertViewModel) : this(0, liveState, healingVm)

    constructor(healingVm: HealerExpertViewModel, liveState: CoroutineScopeWrapper) : this(1, liveState, healingVm)

    override fun invoke(receiver: Any, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Skips only when the masked bits equal 16 and the composer is skipping; for
                // example, changed 0x12 masks to 0x10 and may skip, while 0x11 masks to 0x11 and
                // recomposes.
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).isSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    ContentSection.show(ActionDispatcher(liveState,healingVm,13),composer,0)
                }
            }

            else -> {
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).isSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // Column node holding the header followed by the content
                    val modifierCompanion = ModifierCompanion.INSTANCE
                    val columnModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)
                    val measurePolicy =
                        ColumnLayout.columnMeasurePolicy(Arrangement.top, AlignmentCompanion.start, composer, 0)
                    val composerImpl = composer as ComposerImpl
                    val compoundKeyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materializedModifier = ModifierMaterializer.materialize(composer, columnModifier)
                    val nodeConstructor = NodeFactory.nodeConstructor
                    // Opens a reusable node that stays open until end(true) below, so every setter
                    // and child call must stay between that pair.
                    composerImpl.startReusableNode()
                    // A new node is created only while inserting; on recomposition the existing
                    // node is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeUtils.set(composer, measurePolicy, NodeFactory.setMeasurePolicy)
                    ComposeUtils.set(composer, localMap, NodeFactory.setCompositionLocals)
                    val setCompositeKeyHash = NodeFactory.setCompositeKeyHash
                    // The key hash is written on insertion or when the remembered value differs
                    // from the current hash, and is left untouched otherwise.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
                        CompositeKeyHashHelper.update(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                    }
                    ComposeUtils.set(composer, materializedModifier, NodeFactory.setModifier)
                    // The header is emitted as the column's first child, followed by the next
                    // call, under the top-start column policy.
                    HealerScreens.header(healingVm, composer, 8)
                    com.bumptech.glide.d_2.g(
                        androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f),
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                        MultiCallback(healingVm,liveState,7),
                        composer,
                        6,
                        254)
                    // Closes the node opened by startReusableNode; without this call the
                    // composer's groups would stay unbalanced.
                    composerImpl.end(true)
                }
            }
        }
    }
}
