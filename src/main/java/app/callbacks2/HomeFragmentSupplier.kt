/*
 * Returns the wrapped fragment on every call, whatever the kind value.
 */
package app.callbacks2

import com.dormeren.app.ui.home.HomePrivateProfileFragment

class HomeFragmentSupplier(
    val fragment: HomePrivateProfileFragment,
    val kind: Int
) : Function0<Any> {
    override fun invoke() = when(kind){
        1->fragment
        0->fragment
        else -> fragment
    }
}
