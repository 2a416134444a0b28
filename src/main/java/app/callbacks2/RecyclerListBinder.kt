/*
 * Casts each observed value to a nullable list and assigns it as the models of the wrapped
 * RecyclerView's adapter. Both kinds make the same assignment.
 */
package app.callbacks2

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.*

/**
 * Puts an observed list into [recyclerView]'s adapter.
 */
class RecyclerListBinder(private val recyclerView: RecyclerView, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val list = value as List<*>?
        when (kind) {
            0 -> recyclerView.models = list
            else -> recyclerView.models = list
        }
    }
}
