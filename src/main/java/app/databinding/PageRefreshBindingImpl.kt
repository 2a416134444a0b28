/*
 * Concrete binding with no variables. It maps two views from the root, clears their tags and
 * leaves every binding callback empty, so it acts only as a typed holder.
 */
package app.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.PageRefreshLayout

/** The binding of dialog_apply_co_host (the co-host applicant list): its refresh layout, the root (0), and its list (1); no variables. */
class PageRefreshBindingImpl private constructor(root: View, views: Array<Any?>) :
    PageRefreshBinding(null, root, views[0] as PageRefreshLayout, views[1] as RecyclerView) {

    /**
     * Two is the size of the array that mapBindings fills from the layout's tagged views.
     */
    constructor(root: View) : this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 2, null, null))

    /**
     * The data-binding markers are cleared from the view tags after mapping. setRootTag then
     * records this binding on the root, so a later lookup of the root's binding finds it.
     */
    init {
        refreshLayout.tag = null
        recyclerView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() {
        requestRebind()
    }

    override fun executeBindings() {
    }
}
