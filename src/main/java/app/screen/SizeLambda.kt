/*
 * Works as a saver function that turns a ListState into a two-element list: its current position
 * index, then its offset. One shared instance is kept in the companion.
 */
package app.screen

import app.saver.SaveScope
import app.util.ListUtils
import kotlin.jvm.internal.Lambda

public class SizeLambda(arity: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {

    override fun invoke(saverScope: Any?, value: Any?): Any? {
        saverScope as SaveScope
        val state = value as ListState
        return ListUtils.toList(arrayOf(state.position.index.current(), state.position.offset.current()))
    }

    companion object {

        @JvmField
        val instance = SizeLambda(2)
    }
}
