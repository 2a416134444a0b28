/*
 * With `arity` 0, returns the fragment's host activity, and with any other value returns the
 * fragment itself; requireActivity throws when the fragment has no activity.
 */
package app.search

import com.dormeren.app.ui.search.SearchResultFragment

public class SearchResultActivityLambda(private val fragment: SearchResultFragment, private val arity: Int,) : () -> Any? {

    public override fun invoke(): Any? {
        when (arity) {
            0 -> {
                return fragment.requireActivity()
            }
            else -> {
                return fragment
            }
        }
    }

}
