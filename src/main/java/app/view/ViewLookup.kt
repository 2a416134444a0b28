/*
 * Function object for walking a view tree. Kind 0 maps a View to its parent, and any other kind
 * reads the registry-owner tag. Both casts use as?, so a non-View parent, a missing tag or a wrong
 * type yields null instead of throwing.
 */
package app.view

import android.view.View
import androidx.savedstate.R
import androidx.savedstate.SavedStateRegistryOwner

/**
 * ViewTree 查找函数：kind 为 0 时返回父 View，否则返回本 View 上
 * 以 view_tree_saved_state_registry_owner 为 tag 保存的 SavedStateRegistryOwner。
 * 两个实例缓存在伴生对象中。
 */
internal class ViewLookup<out T>(private val kind: Int) : Function1<View, T?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: View): T? {
        return when (kind) {
            0 -> view.parent as? View as? T
            else -> view.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner as? T
        }
    }

    companion object {
        val PARENT_FINDER = ViewLookup<View>(kind = 0)
        val OWNER_FINDER = ViewLookup<SavedStateRegistryOwner>(kind = 1)
    }
}
