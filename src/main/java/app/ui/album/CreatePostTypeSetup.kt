/*
 * Sets up the camera-type selector list with action 0 and handles taps on its items with action 1.
 * Setup snaps scrolling to items, binds String items to one layout, and registers a tap handler.
 * That handler is a second instance of this class built with action 1.
 */
package app.ui.album

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.drake.brv.BindingAdapter
import com.dormeren.app.R
import com.dormeren.app.ui.post.create.CreatePostCameraFragment
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class CreatePostTypeSetup(
    private val fragment: CreatePostCameraFragment,
    private val action: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (action) {
            0 -> {
                val adapter = p1 as BindingAdapter
                val recyclerView = p2 as RecyclerView
                LinearSnapHelper().attachToRecyclerView(recyclerView)
                val layout = R.layout.item_create_post_type
                // interface types and concrete types are registered in separate pools
                if (Modifier.isInterface(String::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<String>()] = { layout }
                } else {
                    adapter.typePool[typeOf<String>()] = { layout }
                }
                // The tap handler shares this fragment but uses action 1, which sends it to the
                // scroll branch below.
                adapter.onClick(R.id.item_create_post_type, block = CreatePostTypeSetup(fragment, 1))
            }
            else -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                // The selector scrolls smoothly to the tapped item's adapter position, and the
                // snap helper settles it.
                fragment.binding!!.cameraTypeSelector.smoothScrollToPosition(holder.bindingAdapterPosition)
            }
        }
    }
}
