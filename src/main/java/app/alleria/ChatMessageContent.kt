package app.alleria

import androidx.compose.foundation.clickable
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.ui.draw.clip
import androidx.compose.ui.materialize
import android.content.Context
import chat.ChatMessage
import com.dormeren.app.R
import com.dormeren.app.ui.message.entity.IMCollectiveMessage
import kotlinx.coroutines.CoroutineScope
import menu.MessageMenuAction
import menu.MessageReplyAction
import share.ShareAction
import app.mirelia.AlleriaViewModel
import theme.AppShapes
import theme.AppTypography
import toggle.StateToggle

/**
 * Composable content shared by two places, selected by [mode]:
 * 0 draws the toolbar actions (share and trash buttons),
 * 1 draws the dropdown menu of a chat message (reply, copy, delete).
 */
class ChatMessageContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Decides which constructor's meaning the seven shared fields carry; each cast in invoke
     * assumes the matching constructor was used.
     */
    @JvmField val mode: Int
    @JvmField val item: Any
    @JvmField val onAction: Any
    @JvmField val extra: Any
    @JvmField val holder: Any
    @JvmField val context: Context
    @JvmField val state: Any
    @JvmField val handler: Any

    constructor(
        message: ChatMessage,
        onReply: Function1<*, *>,
        dismiss: Function0<*>,
        clipboard: r3.x0_2,
        context: Context,
        scope: kotlinx.coroutines.CoroutineScope,
        onDelete: Function1<*, *>
    ) {
        // Mode 1 is the message menu: item is the message, onAction the reply callback, extra the
        // dismiss callback, holder the clipboard, state the delete scope and handler the delete
        // callback.
        mode = 1
        item = message
        onAction = onReply
        extra = dismiss
        holder = clipboard
        this.context = context
        state = scope
        handler = onDelete
    }

    constructor(
        scope: CoroutineScope,
        context: Context,
        viewModel: AlleriaViewModel,
        title: String,
        holderState: androidx.compose.runtime.MutableState<*>,
        shareState: androidx.compose.runtime.MutableState<*>,
        menuState: androidx.compose.runtime.MutableState<*>
    ) {
        // Mode 0 is the toolbar: item is the coroutine scope, onAction the view model, extra the
        // title, holder and state two state holders and handler the menu state.
        mode = 0
        item = scope
        this.context = context
        onAction = viewModel
        extra = title
        holder = holderState
        state = shareState
        handler = menuState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, flags: Any?): Any? {
        when (mode) {
            0 -> {
                val m = composer as androidx.compose.runtime.Composer
                val changed = (flags as Number).toInt()
                // Masking with 0x51 and comparing to 16 means nothing changed; when the composer
                // also reports it may skip, the whole body is skipped and the old output is kept.
                if ((changed and 0x51) == 16 && (m as androidx.compose.runtime.Composer).skipping) {
                    (m as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.ui.Modifier
                    val start = androidx.compose.foundation.layout.Arrangement.Start
                    // Outer row
                    val outerPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(start, androidx.compose.ui.Alignment.Top, m, 0)
                    val impl = m as androidx.compose.runtime.Composer
                    val outerHash = impl.compoundKeyHash
                    val outerLocals = impl.currentCompositionLocalMap
                    val outerModifier = m.materialize(modifier)
                    val createNode = androidx.compose.ui.node.ComposeUiNode.Constructor
                    impl.startReusableNode()
                    // On first insertion a new layout node is created; on later passes the
                    // existing node is reused, so the setters below only update it.
                    if (impl.inserting) {
                        impl.createNode(createNode)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(outerPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(outerLocals, setLocals)
                    val setCompositeHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The composite hash is written only on insertion or when the stored value
                    // differs, which avoids a write on every recomposition.
                    if (impl.inserting || impl.rememberedValue() != outerHash) {
                        run { impl.updateRememberedValue(outerHash); impl.apply(outerHash, setCompositeHash) }
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(outerModifier, setModifier)
                    // Inner row holding both buttons
                    val innerPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(start, androidx.compose.ui.Alignment.CenterVertically, m, 48)
                    val innerHash = impl.compoundKeyHash
                    val innerLocals = impl.currentCompositionLocalMap
                    val innerModifier = m.materialize(modifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(createNode)
                    } else {
                        impl.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(innerPolicy, setMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(innerLocals, setLocals)
                    if (impl.inserting || impl.rememberedValue() != innerHash) {
                        run { impl.updateRememberedValue(innerHash); impl.apply(innerHash, setCompositeHash) }
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(innerModifier, setModifier)
                    // Both buttons use a 40 unit box clipped to the same rounded shape with black
                    // at 0.8 alpha, so they look identical.
                    val buttonSize = 40f
                    val sized = modifier.size(androidx.compose.ui.unit.Dp(buttonSize))
                    val shape = AppShapes.rounded
                    val clipped = sized.clip(shape)
                    val black = androidx.compose.ui.graphics.Color.Black
                    val shareBackground = clipped.border(androidx.compose.ui.unit.Dp(0.0f), black.copy(alpha = 0.8f), shape)
                    val holderState = holder as androidx.compose.runtime.MutableState<*>
                    val title = extra as String
                    val coroutineScope = item as CoroutineScope
                    val context = this.context
                    val viewModel = onAction as AlleriaViewModel
                    val shareState = state as androidx.compose.runtime.MutableState<*>
                    val shareClickable = shareBackground.clickable(onClick = ShareAction(coroutineScope, context, viewModel, title, holderState, shareState, 7))
                    // Share button box
                    val topStart = androidx.compose.ui.Alignment.TopStart
                    val sharePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
                    val shareHash = impl.compoundKeyHash
                    val shareLocals = impl.currentCompositionLocalMap
                    val shareModifier = m.materialize(shareClickable)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(createNode)
                    } else {
                        impl.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(sharePolicy, setMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(shareLocals, setLocals)
                    if (impl.inserting || impl.rememberedValue() != shareHash) {
                        run { impl.updateRememberedValue(shareHash); impl.apply(shareHash, setCompositeHash) }
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(shareModifier, setModifier)
                    val share = androidx.compose.ui.res.painterResource(R.drawable.ic_share, m, 0)
                    val iconSize = 24f
                    androidx.compose.foundation.Image(
                        share,
                        "search",
                        modifier.size(androidx.compose.ui.unit.Dp(iconSize)),
                        null,
                        null,
                        0.0f,
                        null,
                        m,
                        440,
                        120
                    )
                    // Closes the share box before the spacer, so the 10 unit spacer sits between
                    // the two buttons rather than inside the first.
                    impl.endNode()
                    androidx.compose.foundation.layout.Spacer(modifier.width(androidx.compose.ui.unit.Dp(10f)), m, 0)
                    val trashBackground = modifier.size(androidx.compose.ui.unit.Dp(buttonSize)).clip(shape).border(androidx.compose.ui.unit.Dp(0.0f), black.copy(alpha = 0.8f), shape)
                    // Remembered click handler of the trash button
                    impl.startReplaceGroup(-2000103056)
                    var remembered = impl.rememberedValue()
                    // Only when the slot is still empty is a new toggle created and stored; later
                    // passes reuse the stored handler, so its identity stays stable for the
                    // clickable.
                    if (remembered === androidx.compose.runtime.Composer.Empty) {
                        val menuState = handler as androidx.compose.runtime.MutableState<*>
                        remembered = StateToggle(menuState, 11)
                        impl.updateRememberedValue(remembered)
                    }
                    val onTrashClick = remembered as () -> Unit
                    impl.endReplaceGroup()
                    val trashClickable = trashBackground.clickable(onClick = onTrashClick)
                    // Trash button box
                    val trashPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
                    val trashHash = impl.compoundKeyHash
                    val trashLocals = impl.currentCompositionLocalMap
                    val trashModifier = m.materialize(trashClickable)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(createNode)
                    } else {
                        impl.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(trashPolicy, setMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(trashLocals, setLocals)
                    if (impl.inserting || impl.rememberedValue() != trashHash) {
                        run { impl.updateRememberedValue(trashHash); impl.apply(trashHash, setCompositeHash) }
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(trashModifier, setModifier)
                    androidx.compose.foundation.Image(
                        androidx.compose.ui.res.painterResource(R.drawable.ic_trash, m, 0),
                        "search",
                        modifier.size(androidx.compose.ui.unit.Dp(iconSize)),
                        null,
                        null,
                        0.0f,
                        null,
                        m,
                        440,
                        120
                    )
                    // Closes the trash box, the inner row and the outer row in one call, matching
                    // the three nodes still open.
                    a0.d_2.y(impl, true, true, true)
                }
            }
            else -> {
                val m = composer as androidx.compose.runtime.Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x51) == 16 && (m as androidx.compose.runtime.Composer).skipping) {
                    (m as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.ui.Modifier
                    // Fixes the menu width to 228 units so every entry row lines up.
                    val menuModifier = modifier.width(androidx.compose.ui.unit.Dp(228f))
                    // Menu column
                    val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, m, 0)
                    val impl = m as androidx.compose.runtime.Composer
                    val columnHash = impl.compoundKeyHash
                    val columnLocals = impl.currentCompositionLocalMap
                    val columnModifier = m.materialize(menuModifier)
                    val createNode = androidx.compose.ui.node.ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(createNode)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(columnPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(columnLocals, setLocals)
                    val setCompositeHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != columnHash) {
                        run { impl.updateRememberedValue(columnHash); impl.apply(columnHash, setCompositeHash) }
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(columnModifier, setModifier)
                    // Reply entry
                    impl.startReplaceGroup(-549799547)
                    val msg = item as ChatMessage
                    val contentType = msg.getContentType()
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    val dismiss = extra as Function0<*>
                    // The reply entry is shown only for content type 101.
                    if (contentType == 101) {
                        val rowSize = modifier.fillMaxWidth(1.0f).height(androidx.compose.ui.unit.Dp(48f))
                        val onReply = onAction as Function1<*, *>
                        val rowModifier = rowSize.clickable(onClick = MessageReplyAction(onReply, msg, dismiss, 29)).padding(horizontal = androidx.compose.ui.unit.Dp(12f))
                        val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, m, 48)
                        val rowHash = impl.compoundKeyHash
                        val rowLocals = impl.currentCompositionLocalMap
                        val rowMaterialized = m.materialize(rowModifier)
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(createNode)
                        } else {
                            impl.useNode()
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(rowPolicy, setMeasurePolicy)
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(rowLocals, setLocals)
                        if (impl.inserting || impl.rememberedValue() != rowHash) {
                            run { impl.updateRememberedValue(rowHash); impl.apply(rowHash, setCompositeHash) }
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(rowMaterialized, setModifier)
                        val text = androidx.compose.ui.res.stringResource(R.string.reply, m, 0)
                        // Text size is 16 for every entry.
                        val size = 16.sp
                        val fontFamily = AppTypography.fontFamily
                        val black = androidx.compose.ui.graphics.Color.Black
                        androidx.compose.material3.Text(
                            text,
                            null,
                            black,
                            size,
                            null,
                            null,
                            fontFamily,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            m,
                            1576320,
                            0,
                            130994
                        )
                        impl.endNode()
                        // A divider follows each optional entry, after its row is closed.
                        b2.l0_2.a(null, 0.0f, black, m, 432, 1)
                    }
                    impl.endReplaceGroup()
                    // Copy entry for text messages
                    impl.startReplaceGroup(-549768862)
                    val contentType1 = msg.getContentType()
                    val clipboard = holder as r3.x0_2
                    val context = this.context
                    // Type 101 or 114 gets the plain copy entry, which copies from the message
                    // itself.
                    if (contentType1 == 101 || msg.getContentType() == 114) {
                        val rowSize = modifier.fillMaxWidth(1.0f).height(androidx.compose.ui.unit.Dp(48f))
                        val rowModifier = rowSize.clickable(onClick = MessageMenuAction(18, msg, clipboard, context, dismiss)).padding(horizontal = androidx.compose.ui.unit.Dp(12f))
                        val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, m, 48)
                        val rowHash = impl.compoundKeyHash
                        val rowLocals = impl.currentCompositionLocalMap
                        val rowMaterialized = m.materialize(rowModifier)
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(createNode)
                        } else {
                            impl.useNode()
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(rowPolicy, setMeasurePolicy)
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(rowLocals, setLocals)
                        if (impl.inserting || impl.rememberedValue() != rowHash) {
                            run { impl.updateRememberedValue(rowHash); impl.apply(rowHash, setCompositeHash) }
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(rowMaterialized, setModifier)
                        val text = androidx.compose.ui.res.stringResource(R.string.im_msg_copy_text, m, 0)
                        val size = 16.sp
                        val fontFamily = AppTypography.fontFamily
                        val black = androidx.compose.ui.graphics.Color.Black
                        androidx.compose.material3.Text(
                            text,
                            null,
                            black,
                            size,
                            null,
                            null,
                            fontFamily,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            m,
                            1576320,
                            0,
                            130994
                        )
                        impl.endNode()
                        b2.l0_2.a(null, 0.0f, black, m, 432, 1)
                    }
                    impl.endReplaceGroup()
                    // Copy entry for collective messages
                    impl.startReplaceGroup(-549711866)
                    // Type 110 gets a copy entry only when the extra field parses to the integer
                    // 65600 and the payload is a collective message with non-null content; any
                    // failed step, including a non-numeric extra, hides the entry without error.
                    if (msg.getContentType() == 110) {
                        val code = msg.getEx().toString().toIntOrNull()
                        // toIntOrNull returns null for text that is not an integer, so that case
                        // simply hides the entry.
                        if (code != null && code == 65600) {
                            val collective = msg.getPayload() as? IMCollectiveMessage
                            val content = collective?.getContent()
                            if (content != null) {
                                val rowSize = modifier.fillMaxWidth(1.0f).height(androidx.compose.ui.unit.Dp(48f))
                                val rowModifier = rowSize.clickable(onClick = MessageMenuAction(19, clipboard, content, context, dismiss)).padding(horizontal = androidx.compose.ui.unit.Dp(12f))
                                val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, m, 48)
                                val rowHash = impl.compoundKeyHash
                                val rowLocals = impl.currentCompositionLocalMap
                                val rowMaterialized = m.materialize(rowModifier)
                                impl.startReusableNode()
                                if (impl.inserting) {
                                    impl.createNode(createNode)
                                } else {
                                    impl.useNode()
                                }
                                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(rowPolicy, setMeasurePolicy)
                                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(rowLocals, setLocals)
                                if (impl.inserting || impl.rememberedValue() != rowHash) {
                                    run { impl.updateRememberedValue(rowHash); impl.apply(rowHash, setCompositeHash) }
                                }
                                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(rowMaterialized, setModifier)
                                val text = androidx.compose.ui.res.stringResource(R.string.im_msg_copy_text, m, 0)
                                val size = 16.sp
                                val fontFamily = AppTypography.fontFamily
                                val black = androidx.compose.ui.graphics.Color.Black
                                androidx.compose.material3.Text(
                                    text,
                                    null,
                                    black,
                                    size,
                                    null,
                                    null,
                                    fontFamily,
                                    0L,
                                    null,
                                    null,
                                    0L,
                                    0,
                                    false,
                                    0,
                                    0,
                                    null,
                                    null,
                                    m,
                                    1576320,
                                    0,
                                    130994
                                )
                                impl.endNode()
                                b2.l0_2.a(null, 0.0f, black, m, 432, 1)
                            }
                        }
                    }
                    impl.endReplaceGroup()
                    // Delete entry
                    val rowSize = modifier.fillMaxWidth(1.0f).height(androidx.compose.ui.unit.Dp(48f))
                    val deleteScope = state as kotlinx.coroutines.CoroutineScope
                    val onDelete = handler as Function1<*, *>
                    val rowModifier = rowSize.clickable(onClick = MessageMenuAction(20, deleteScope, onDelete, msg, dismiss)).padding(horizontal = androidx.compose.ui.unit.Dp(12f))
                    val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, m, 48)
                    val rowHash = impl.compoundKeyHash
                    val rowLocals = impl.currentCompositionLocalMap
                    val rowMaterialized = m.materialize(rowModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(createNode)
                    } else {
                        impl.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(rowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(rowLocals, setLocals)
                    if (impl.inserting || impl.rememberedValue() != rowHash) {
                        run { impl.updateRememberedValue(rowHash); impl.apply(rowHash, setCompositeHash) }
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(rowMaterialized, setModifier)
                    val text = androidx.compose.ui.res.stringResource(R.string.delete, m, 0)
                    val size = 16.sp
                    val fontFamily = AppTypography.fontFamily
                    androidx.compose.material3.Text(
                        text,
                        null,
                        androidx.compose.ui.graphics.Color.Black,
                        size,
                        null,
                        null,
                        fontFamily,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        m,
                        1576320,
                        0,
                        130994
                    )
                    // The first call closes the delete row, the second the menu column.
                    impl.endNode()
                    impl.endNode()
                }
            }
        }
        return Unit
    }
}
