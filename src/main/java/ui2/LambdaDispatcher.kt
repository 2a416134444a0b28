/*
 * Packs several unrelated callbacks into one four-argument function type, so a single class can
 * stand in for each, switching on kind at every call. Each branch casts its arguments to the types
 * its caller is expected to pass, so a mismatched kind and argument set fails with a cast
 * exception. The composable branches follow the Compose runtime's changed-bitmask convention and
 * decide whether to skip before doing any work.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package ui2

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dormeren.app.ui.healer.entity.Healer
import healeritem.HealerItem

/**
 * Four-argument callback whose behavior is picked by [kind]:
 *   0 -> healer list item at an index of [target]
 *   1 -> typeface resolution for a font request
 *   2, 3 -> forwards item content to [target] together with the composer
 *   4 -> selection handle drag start on [target]
 *   else -> SQLite cursor factory that binds the query through [target]
 */
class LambdaDispatcher(
    private val target: Any?,
    private val kind: Int
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * The typeface branch returns a Typeface and the last branch a cursor. All other branches
     * return Unit.
     */
    override fun invoke(a: Any?, b: Any?, c: Any?, d: Any?): Any? =
        when (kind) {
            0 -> {
                val scope = a as i1.b_2
                val index = (b as Number).toInt()
                val composer = c as androidx.compose.runtime.Composer
                val changed = (d as Number).toInt()
                // Bits 1-2 (mask 6) hold the scope's state and bits 4-5 (0x30) the index's. When
                // the caller left a slot at zero, the composer is asked, and 4 or 2 for the scope,
                // or 32 or 16 for the index, is merged in.
                var dirty = if ((changed and 6) == 0) {
                    (if ((composer as androidx.compose.runtime.Composer).changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as androidx.compose.runtime.Composer).changed(index)) 32 else 16)
                }
                // Skipping needs bits 1, 4 and 7 set and bit 0 clear (146 under mask 0x93), plus a
                // composer that can skip. Example: changed = 0 with nothing changed gives dirty =
                // 2 or 16 = 18, and 18 and 0x93 = 18, so the item is composed.
                if ((dirty and 0x93) == 146 && (composer as androidx.compose.runtime.Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The index is used directly, so it must be within the list's current size.
                    val healer = (target as SnapshotStateList<*>)[index] as Healer
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    composerImpl.startReplaceGroup(-476817055)
                    HealerItem(healer, composerImpl, 0)
                    composerImpl.endReplaceGroup()
                }
                Unit
            }
            1 -> {
                val fontFamily = a as e4.o_2
                val fontWeight = b as e4.z_2
                val fontStyle = (c as e4.v_2).a
                val fontSynthesis = (d as e4.w_2).a
                val intrinsics = target as h4.d_2
                val result = (intrinsics.g_2 as e4.p_2).b(fontFamily, fontWeight, fontStyle, fontSynthesis)
                // An e4.n0_2 result is read directly. Otherwise a gd.d_2 built from the result and
                // the current Y replaces intrinsics.Y before the typeface is taken from it.
                if (result !is e4.n0_2) {
                    val tracker = gd.d_2(result, intrinsics.Y)
                    intrinsics.Y = tracker
                    tracker.d as Typeface
                } else {
                    result.a as Typeface
                }
            }
            2 -> {
                val scope = a as i1.b_2
                (b as Number).toInt()
                val composer = c as androidx.compose.runtime.Composer
                var changed = (d as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as androidx.compose.runtime.Composer).changed(scope)) 4 else 2)
                }
                // Only the scope slot is checked here: 130 under mask 0x83 means bits 1 and 7 are
                // set and bit 0 is clear.
                if ((changed and 0x83) == 130 && (composer as androidx.compose.runtime.Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    (target as (Any?, Any?, Any?) -> Any?).invoke(scope, composer, changed and 0xe)
                }
                Unit
            }
            3 -> {
                val scope = a as j1.k_2
                (b as Number).toInt()
                val composer = c as androidx.compose.runtime.Composer
                var changed = (d as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as androidx.compose.runtime.Composer).changed(scope)) 4 else 2)
                }
                if ((changed and 0x83) == 130 && (composer as androidx.compose.runtime.Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (target as n2.a_2).invoke(scope, composer, changed and 0xe)
                }
                Unit
            }
            4 -> {
                val isStartHandle = a as Boolean
                val layoutCoordinates = b as o3.t
                var position = (c as androidx.compose.ui.geometry.Offset).packedValue
                val adjustment = d as s1.q_2
                val size = layoutCoordinates.l()
                // The Long from l() is split into x from its high 32 bits and y from its low 32
                // bits, and these act as the upper bounds below.
                var x = (size shr 32).toInt().toFloat()
                var y = (size and 0xffffffffL).toInt().toFloat()
                var inside = false
                val positionX = androidx.compose.ui.geometry.Offset(position).x
                if (0.0f <= positionX && positionX <= x) {
                    val positionY = androidx.compose.ui.geometry.Offset(position).y
                    if (0.0f <= positionY && positionY <= y) {
                        inside = true
                    }
                }
                // Example: with bounds 100 by 50 and a position of (120, -5), x stays 100 and y
                // becomes 0, so the clamped point is (100, 0).
                if (!inside) {
                    // clamp the position into the layout bounds
                    if (androidx.compose.ui.geometry.Offset(position).x < 0.0f) {
                        x = 0.0f
                    } else if (!(androidx.compose.ui.geometry.Offset(position).x > x)) {
                        x = androidx.compose.ui.geometry.Offset(position).x
                    }
                    if (androidx.compose.ui.geometry.Offset(position).y < 0.0f) {
                        y = 0.0f
                    } else if (!(androidx.compose.ui.geometry.Offset(position).y > y)) {
                        y = androidx.compose.ui.geometry.Offset(position).y
                    }
                    position = vp.a_2.a(x, y)
                }
                val manager = target as s1.v0_2
                val converted = s1.v0_2.a(manager, layoutCoordinates, position)
                if (vp.a_2.l(converted)) {
                    manager.l(isStartHandle)
                    manager.r = null
                    manager.p(converted, 9205357640488583168L, false, adjustment)
                    manager.h.b()
                    manager.n(false)
                }
                Unit
            }
            else -> {
                val driver = b as SQLiteCursorDriver
                val editTable = c as String?
                val query = d as SQLiteQuery?
                (target as s9.d_2).e(t9.i_2(query!!))
                SQLiteCursor(driver, editTable, query)
            }
        }
}
