/*
 * Draws one of two Compose UIs from a single Function3 object: two boxes holding the ic_share and
 * ic_trash images, or a message menu whose entries depend on the message's content type. Each
 * constructor fixes mode and fills the same eight fields with values of different types, and
 * invoke casts those fields back according to mode, so fields and mode must stay in step. Click
 * handling is handed to ShareAction, StateToggle, MessageReplyAction and MessageMenuAction, which
 * receive the captured values; every menu action also gets the dismiss function. Each layout node
 * goes through the same sequence of calls on the composer argument, and all drawing is skipped
 * when the flag test and the composer's B() check both pass.
 */
package app.alleria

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
     * Chooses the branch of invoke: the chat-message constructor sets 1 and the toolbar
     * constructor sets 0, and invoke treats every value other than 0 like 1.
     */
    @JvmField val mode: Int
    /**
     * Holds the ChatMessage in mode 1 and the CoroutineScope in mode 0; invoke casts it to the
     * type that matches mode, so a value stored for the other mode would throw ClassCastException
     * at the cast.
     */
    @JvmField val item: Any
    /**
     * Reply callback in mode 1 and AlleriaViewModel in mode 0; in both modes it reaches the click
     * action unchanged.
     */
    @JvmField val onAction: Any
    /**
     * Dismiss function in mode 1, which every menu action receives; the title String in mode 0,
     * which only ShareAction receives.
     */
    @JvmField val extra: Any
    /**
     * Clipboard value of type r3.x0_2 in mode 1, used by both copy entries; in mode 0 an f2.c1_2
     * state handed to ShareAction.
     */
    @JvmField val holder: Any
    /**
     * Passed to ShareAction in mode 0 and to both copy actions in mode 1; the reply and delete
     * actions are not given it.
     */
    @JvmField val context: Context
    /**
     * The c20.c_2 value in mode 1, used only by the delete entry; in mode 0 the second f2.c1_2
     * state given to ShareAction.
     */
    @JvmField val state: Any
    /**
     * Delete callback in mode 1; in mode 0 the state from which the trash click handler is built.
     */
    @JvmField val handler: Any

    /**
     * Builds the menu variant; several arguments land in fields whose names don't match their role
     * here, for example the clipboard goes into holder and the c20.c_2 value into state.
     */
    constructor(
        message: ChatMessage,
        onReply: Function1<*, *>,
        dismiss: Function0<*>,
        clipboard: r3.x0_2,
        context: Context,
        scope: c20.c_2,
        onDelete: Function1<*, *>
    ) {
        mode = 1
        item = message
        onAction = onReply
        extra = dismiss
        holder = clipboard
        this.context = context
        state = scope
        handler = onDelete
    }

    /**
     * Builds the toolbar variant; the scope goes into item and the view model into onAction, so
     * the field names describe neither variant exactly.
     */
    constructor(
        scope: CoroutineScope,
        context: Context,
        viewModel: AlleriaViewModel,
        title: String,
        holderState: f2.c1_2<*>,
        shareState: f2.c1_2<*>,
        menuState: f2.c1_2<*>
    ) {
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
                val m = composer as f2.m_2
                val changed = (flags as Number).toInt()
                // Worked example: 0x51 is 81, so flags 16 gives 16 and 81 = 16, and if B() also
                // returns true only O() runs and nothing is drawn; flags 17 gives 17 and flags 80
                // gives 80, so both draw, as does any flags value without bit 16.
                if ((changed and 0x51) == 16 && (m as f2.q_2).B()) {
                    (m as f2.q_2).O()
                } else {
                    val modifier = s2.n_2.a
                    val start = h1.i_2.a
                    // Outer row
                    val outerPolicy = h1.l1_2.b(start, s2.b_2.Y, m, 0)
                    val impl = m as f2.q_2
                    val outerHash = impl.P
                    val outerLocals = impl.m()
                    val outerModifier = s2.a_2.d(m, modifier)
                    val createNode = q3.k_2.b
                    impl.Y()
                    if (impl.O) {
                        impl.l(createNode)
                    } else {
                        impl.h0()
                    }
                    val setMeasurePolicy = q3.k_2.g
                    f2.w_2.U(m, outerPolicy, setMeasurePolicy)
                    val setLocals = q3.k_2.f
                    f2.w_2.U(m, outerLocals, setLocals)
                    val setCompositeHash = q3.k_2.i
                    // a0.d_2.v runs when O is true or when K() returns something other than the P
                    // value read before Y() for this node; otherwise it is skipped.
                    if (impl.O || impl.K() != outerHash) {
                        a0.d_2.v(outerHash, impl, outerHash, setCompositeHash)
                    }
                    val setModifier = q3.k_2.d
                    f2.w_2.U(m, outerModifier, setModifier)
                    // Inner row holding both buttons
                    val innerPolicy = h1.l1_2.b(start, s2.b_2.Z, m, 48)
                    val innerHash = impl.P
                    val innerLocals = impl.m()
                    val innerModifier = s2.a_2.d(m, modifier)
                    impl.Y()
                    if (impl.O) {
                        impl.l(createNode)
                    } else {
                        impl.h0()
                    }
                    f2.w_2.U(m, innerPolicy, setMeasurePolicy)
                    f2.w_2.U(m, innerLocals, setLocals)
                    if (impl.O || impl.K() != innerHash) {
                        a0.d_2.v(innerHash, impl, innerHash, setCompositeHash)
                    }
                    f2.w_2.U(m, innerModifier, setModifier)
                    // 40f is used for both button boxes and 24f for both images; 10f goes into the
                    // c_2.p call placed between the two boxes.
                    val buttonSize = 40f
                    val sized = androidx.compose.foundation.layout.c_2.m(modifier, buttonSize)
                    val shape = AppShapes.rounded
                    val clipped = w2.e_2.e(sized, shape)
                    val black = z2.w_2.c
                    val shareBackground = androidx.compose.foundation.p_2.f(clipped, 0.0f, z2.w_2.b(black, 0.8f), shape)
                    val holderState = holder as f2.c1_2<*>
                    val title = extra as String
                    val coroutineScope = item as CoroutineScope
                    val context = this.context
                    val viewModel = onAction as AlleriaViewModel
                    val shareState = state as f2.c1_2<*>
                    // ShareAction is created anew on every run of this branch and gets the scope,
                    // context, view model, title and two states, plus the constant 7.
                    val shareClickable = androidx.compose.foundation.g0_2.c(
                        7,
                        null,
                        ShareAction(coroutineScope, context, viewModel, title, holderState, shareState, 7),
                        shareBackground,
                        false
                    )
                    // Share button box
                    val topStart = s2.b_2.g
                    val sharePolicy = h1.n_2.e(topStart, false)
                    val shareHash = impl.P
                    val shareLocals = impl.m()
                    val shareModifier = s2.a_2.d(m, shareClickable)
                    impl.Y()
                    if (impl.O) {
                        impl.l(createNode)
                    } else {
                        impl.h0()
                    }
                    f2.w_2.U(m, sharePolicy, setMeasurePolicy)
                    f2.w_2.U(m, shareLocals, setLocals)
                    if (impl.O || impl.K() != shareHash) {
                        a0.d_2.v(shareHash, impl, shareHash, setCompositeHash)
                    }
                    f2.w_2.U(m, shareModifier, setModifier)
                    val share = xd.d_2.I(R.drawable.ic_share, m, 0)
                    val iconSize = 24f
                    androidx.compose.foundation.p_2.b(
                        share,
                        "search",
                        androidx.compose.foundation.layout.c_2.m(modifier, iconSize),
                        null,
                        null,
                        0.0f,
                        null,
                        m,
                        440,
                        120
                    )
                    impl.p(true)
                    h1.b_2.b(m, androidx.compose.foundation.layout.c_2.p(modifier, 10f))
                    val trashBackground = androidx.compose.foundation.p_2.f(
                        w2.e_2.e(androidx.compose.foundation.layout.c_2.m(modifier, buttonSize), shape),
                        0.0f,
                        z2.w_2.b(black, 0.8f),
                        shape
                    )
                    // Remembered click handler of the trash button
                    impl.U(-2000103056)
                    var remembered = impl.K()
                    if (remembered === f2.l_2.a) {
                        val menuState = handler as f2.c1_2<*>
                        remembered = StateToggle(menuState, 11)
                        impl.e0(remembered)
                    }
                    // The cast checks only that the object is a Function0 and throws
                    // ClassCastException here if it is not.
                    val onTrashClick = remembered as () -> Unit
                    impl.p(false)
                    val trashClickable = androidx.compose.foundation.g0_2.c(7, null, onTrashClick, trashBackground, false)
                    // Trash button box
                    val trashPolicy = h1.n_2.e(topStart, false)
                    val trashHash = impl.P
                    val trashLocals = impl.m()
                    val trashModifier = s2.a_2.d(m, trashClickable)
                    impl.Y()
                    if (impl.O) {
                        impl.l(createNode)
                    } else {
                        impl.h0()
                    }
                    f2.w_2.U(m, trashPolicy, setMeasurePolicy)
                    f2.w_2.U(m, trashLocals, setLocals)
                    if (impl.O || impl.K() != trashHash) {
                        a0.d_2.v(trashHash, impl, trashHash, setCompositeHash)
                    }
                    f2.w_2.U(m, trashModifier, setModifier)
                    androidx.compose.foundation.p_2.b(
                        xd.d_2.I(R.drawable.ic_trash, m, 0),
                        "search",
                        androidx.compose.foundation.layout.c_2.m(modifier, iconSize),
                        null,
                        null,
                        0.0f,
                        null,
                        m,
                        440,
                        120
                    )
                    a0.d_2.y(impl, true, true, true)
                }
            }
            else -> {
                val m = composer as f2.m_2
                val changed = (flags as Number).toInt()
                if ((changed and 0x51) == 16 && (m as f2.q_2).B()) {
                    (m as f2.q_2).O()
                } else {
                    val modifier = s2.n_2.a
                    val menuModifier = androidx.compose.foundation.layout.c_2.p(modifier, 228f)
                    // Menu column
                    val columnPolicy = h1.u_2.a(h1.i_2.c, s2.b_2.h0, m, 0)
                    val impl = m as f2.q_2
                    val columnHash = impl.P
                    val columnLocals = impl.m()
                    val columnModifier = s2.a_2.d(m, menuModifier)
                    val createNode = q3.k_2.b
                    impl.Y()
                    if (impl.O) {
                        impl.l(createNode)
                    } else {
                        impl.h0()
                    }
                    val setMeasurePolicy = q3.k_2.g
                    f2.w_2.U(m, columnPolicy, setMeasurePolicy)
                    val setLocals = q3.k_2.f
                    f2.w_2.U(m, columnLocals, setLocals)
                    val setCompositeHash = q3.k_2.i
                    if (impl.O || impl.K() != columnHash) {
                        a0.d_2.v(columnHash, impl, columnHash, setCompositeHash)
                    }
                    val setModifier = q3.k_2.d
                    f2.w_2.U(m, columnModifier, setModifier)
                    // Reply entry
                    impl.U(-549799547)
                    val msg = item as ChatMessage
                    // Worked example of the entries shown: content type 101 gives reply, copy and
                    // delete; 114 gives copy and delete; 110 with an ex value of 65600 and
                    // collective content gives copy and delete; any other type gives delete only.
                    val contentType = msg.getContentType()
                    val centerVertically = s2.b_2.Z
                    val dismiss = extra as Function0<*>
                    if (contentType == 101) {
                        val rowSize = androidx.compose.foundation.layout.c_2.g(
                            androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                            48f
                        )
                        // MessageReplyAction gets the reply callback, the message, the dismiss
                        // function and the constant 29, and nothing else.
                        val onReply = onAction as Function1<*, *>
                        val rowModifier = androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.g0_2.c(
                                7,
                                null,
                                MessageReplyAction(onReply, msg, dismiss, 29),
                                rowSize,
                                false
                            ),
                            12f,
                            0.0f,
                            2
                        )
                        val rowPolicy = h1.l1_2.b(h1.i_2.a, centerVertically, m, 48)
                        val rowHash = impl.P
                        val rowLocals = impl.m()
                        val rowMaterialized = s2.a_2.d(m, rowModifier)
                        impl.Y()
                        if (impl.O) {
                            impl.l(createNode)
                        } else {
                            impl.h0()
                        }
                        f2.w_2.U(m, rowPolicy, setMeasurePolicy)
                        f2.w_2.U(m, rowLocals, setLocals)
                        if (impl.O || impl.K() != rowHash) {
                            a0.d_2.v(rowHash, impl, rowHash, setCompositeHash)
                        }
                        f2.w_2.U(m, rowMaterialized, setModifier)
                        val text = a0.s_2.f0(m, R.string.reply)
                        val size = com.bumptech.glide.d_2.N(16)
                        val fontFamily = AppTypography.fontFamily
                        val black = z2.w_2.c
                        b2.g4_2.b(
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
                        impl.p(true)
                        // Each drawn optional row ends with p(true) and then this b2.l0_2.a call
                        // in black; the delete row is not followed by such a call.
                        b2.l0_2.a(null, 0.0f, black, m, 432, 1)
                    }
                    impl.p(false)
                    // Copy entry for text messages
                    impl.U(-549768862)
                    val contentType1 = msg.getContentType()
                    val clipboard = holder as r3.x0_2
                    val context = this.context
                    // Type 114 gets this copy entry but no reply entry, because the reply check
                    // above admits only 101.
                    if (contentType1 == 101 || msg.getContentType() == 114) {
                        val rowSize = androidx.compose.foundation.layout.c_2.g(
                            androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                            48f
                        )
                        // MessageMenuAction takes a selector first: 18 here with the message,
                        // clipboard, context and dismiss, while 19 and 20 below pass their own
                        // arguments in other orders.
                        val rowModifier = androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.g0_2.c(
                                7,
                                null,
                                MessageMenuAction(18, msg, clipboard, context, dismiss),
                                rowSize,
                                false
                            ),
                            12f,
                            0.0f,
                            2
                        )
                        val rowPolicy = h1.l1_2.b(h1.i_2.a, centerVertically, m, 48)
                        val rowHash = impl.P
                        val rowLocals = impl.m()
                        val rowMaterialized = s2.a_2.d(m, rowModifier)
                        impl.Y()
                        if (impl.O) {
                            impl.l(createNode)
                        } else {
                            impl.h0()
                        }
                        f2.w_2.U(m, rowPolicy, setMeasurePolicy)
                        f2.w_2.U(m, rowLocals, setLocals)
                        if (impl.O || impl.K() != rowHash) {
                            a0.d_2.v(rowHash, impl, rowHash, setCompositeHash)
                        }
                        f2.w_2.U(m, rowMaterialized, setModifier)
                        val text = a0.s_2.f0(m, R.string.im_msg_copy_text)
                        val size = com.bumptech.glide.d_2.N(16)
                        val fontFamily = AppTypography.fontFamily
                        val black = z2.w_2.c
                        b2.g4_2.b(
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
                        impl.p(true)
                        b2.l0_2.a(null, 0.0f, black, m, 432, 1)
                    }
                    impl.p(false)
                    // Copy entry for collective messages
                    impl.U(-549711866)
                    if (msg.getContentType() == 110) {
                        // Worked example: an ex whose text is "65600" parses to 65600 and passes;
                        // text such as "abc" or "65600.0" makes toIntOrNull return null and the
                        // entry is skipped.
                        val code = msg.getEx().toString().toIntOrNull()
                        if (code != null && code == 65600) {
                            // as? yields null when the payload is not an IMCollectiveMessage, and
                            // the safe call then makes content null, so the row is left out
                            // instead of throwing.
                            val collective = msg.getPayload() as? IMCollectiveMessage
                            val content = collective?.getContent()
                            if (content != null) {
                                val rowSize = androidx.compose.foundation.layout.c_2.g(
                                    androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                                    48f
                                )
                                // This copy action gets the collective's content rather than the
                                // message, with the clipboard placed before it, the reverse of the
                                // order used for types 101 and 114.
                                val rowModifier = androidx.compose.foundation.layout.a_2.k(
                                    androidx.compose.foundation.g0_2.c(
                                        7,
                                        null,
                                        MessageMenuAction(19, clipboard, content, context, dismiss),
                                        rowSize,
                                        false
                                    ),
                                    12f,
                                    0.0f,
                                    2
                                )
                                val rowPolicy = h1.l1_2.b(h1.i_2.a, centerVertically, m, 48)
                                val rowHash = impl.P
                                val rowLocals = impl.m()
                                val rowMaterialized = s2.a_2.d(m, rowModifier)
                                impl.Y()
                                if (impl.O) {
                                    impl.l(createNode)
                                } else {
                                    impl.h0()
                                }
                                f2.w_2.U(m, rowPolicy, setMeasurePolicy)
                                f2.w_2.U(m, rowLocals, setLocals)
                                if (impl.O || impl.K() != rowHash) {
                                    a0.d_2.v(rowHash, impl, rowHash, setCompositeHash)
                                }
                                f2.w_2.U(m, rowMaterialized, setModifier)
                                val text = a0.s_2.f0(m, R.string.im_msg_copy_text)
                                val size = com.bumptech.glide.d_2.N(16)
                                val fontFamily = AppTypography.fontFamily
                                val black = z2.w_2.c
                                b2.g4_2.b(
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
                                impl.p(true)
                                b2.l0_2.a(null, 0.0f, black, m, 432, 1)
                            }
                        }
                    }
                    // Matches the U(-549711866) call above and runs on every path, including when
                    // any of the three nested checks failed.
                    impl.p(false)
                    // Delete entry
                    val rowSize = androidx.compose.foundation.layout.c_2.g(
                        androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                        48f
                    )
                    // state and handler are cast only here; in mode 1 they hold the c20.c_2 value
                    // and the delete callback, and only the MessageMenuAction with selector 20
                    // receives them.
                    val deleteScope = state as c20.c_2
                    val onDelete = handler as Function1<*, *>
                    val rowModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.g0_2.c(
                            7,
                            null,
                            MessageMenuAction(20, deleteScope, onDelete, msg, dismiss),
                            rowSize,
                            false
                        ),
                        12f,
                        0.0f,
                        2
                    )
                    val rowPolicy = h1.l1_2.b(h1.i_2.a, centerVertically, m, 48)
                    val rowHash = impl.P
                    val rowLocals = impl.m()
                    val rowMaterialized = s2.a_2.d(m, rowModifier)
                    impl.Y()
                    if (impl.O) {
                        impl.l(createNode)
                    } else {
                        impl.h0()
                    }
                    f2.w_2.U(m, rowPolicy, setMeasurePolicy)
                    f2.w_2.U(m, rowLocals, setLocals)
                    if (impl.O || impl.K() != rowHash) {
                        a0.d_2.v(rowHash, impl, rowHash, setCompositeHash)
                    }
                    f2.w_2.U(m, rowMaterialized, setModifier)
                    val text = a0.s_2.f0(m, R.string.delete)
                    val size = com.bumptech.glide.d_2.N(16)
                    val fontFamily = AppTypography.fontFamily
                    b2.g4_2.b(
                        text,
                        null,
                        z2.w_2.c,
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
                    // With the delete row's Y() and the column's Y(), these two calls keep the Y()
                    // and p(true) counts equal in this branch: four of each for type 101, three
                    // for a drawn collective entry, two when only delete is drawn.
                    impl.p(true)
                    impl.p(true)
                }
            }
        }
        // Every path, including the skipped one, ends here with Unit.
        return Unit
    }
}
