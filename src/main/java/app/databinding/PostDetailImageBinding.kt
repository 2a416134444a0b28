/*
 * Binds one photo page of the post detail pager. The constructor takes the two tagged views out of
 * the inflated layout and keeps the image. It then clears their binding tags, registers the
 * binding on the root and invalidates, so the first frame gets bound. setVariable stores the model
 * and marks it dirty. executeBindings takes and clears the dirty bits under the lock and, if any
 * were set, passes the model's image to BindingAdapters.loadImage. No observable fields are
 * tracked, so only setVariable and invalidateAll cause a rebind.
 */
package app.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.dormeren.app.ui.post.entity.ImageUrl

/**
 * The binding of item_post_detail_image (a photo page of the post detail's pager): the root (0) and its image (1),
 * loaded from the page's model (variable 76, the ImageUrl the pager's BindingAdapter binds).
 */
class PostDetailImageBinding private constructor(root: View, views: Array<Any?>) :
    androidx.databinding.ViewDataBinding(null, root, 0) {

    constructor(root: View) : this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 2, null, null))

    val image = views[1] as AppCompatImageView
    var model: ImageUrl? = null
    private var dirtyFlags = 0L

    init {
        (views[0] as View).tag = null
        image.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 76) return false
        model = variable as ImageUrl?
        synchronized(this) { dirtyFlags = dirtyFlags or 1L }
        notifyPropertyChanged(76)
        requestRebind()
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 2L }
        requestRebind()
    }

    override fun executeBindings() {
        // The bits are swapped out under the same lock that setVariable writes under. A model set
        // during a bind therefore leaves a fresh bit and schedules another pass.
        val flags = synchronized(this) { dirtyFlags.also { dirtyFlags = 0L } }
        if (flags != 0L) {
            BindingAdapters.loadImage(image, model?.image, false, null, 0, 0.0f, null)
        }
    }
}
