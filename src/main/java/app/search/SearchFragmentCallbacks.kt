/*
 * Keyword-history rows are set up and handled by one class whose `arity` picks the job. Arity 0
 * registers String rows and makes instances 1 and 2 the click handlers. Arity 1 opens the search
 * result for the tapped keyword. Arity 2 deletes the keyword from both the adapter and the view
 * model's history.
 */
package app.search

import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import app.callback.ActionCallback
import com.dormeren.app.R
import com.dormeren.app.ui.search.SearchFragment

// `arity` selects which adapter callback this instance performs.
public class SearchFragmentCallbacks(private val fragment: SearchFragment, private val arity: Int,) : (Any?, Any?) -> Unit {

    public override fun invoke(p0: Any?, p1: Any?): Unit {
        when (arity) {
            0 -> {
                val scope = p0 as BindingAdapter
                scope.addType<String>(R.layout.item_keyword_history)
                scope.onClick(R.id.item_keyword_layout, block = SearchFragmentCallbacks(fragment, 1))
                scope.onClick(R.id.iv_delete, block = SearchFragmentCallbacks(fragment, 2))
                scope.onBind { ActionCallback(fragment, 10)(this) }
            }
            1 -> {
                val holder = p0 as BindingViewHolder
                fragment.openSearchResult(holder.getModel<String>())
            }
            else -> {
                val holder = p0 as BindingViewHolder
                // Finds the first String model equal to the tapped keyword. A null model list or
                // no match gives -1, so no adapter row is removed.
                val index = holder.adapter.models?.indexOfFirst { item -> ((item is String) && (item == holder.getModel<String>())) } ?: (-1)
                if (index != -1) {
                    with(holder.adapter) {
                        mutable.removeAt(index)
                        notifyItemRemoved(index)
                    }
                }
                // The keyword is dropped from the view model's history even when the adapter had
                // no matching row.
                fragment.viewModel.keywordHistory.remove(holder.getModel<String>())
            }
        }
    }

}
