/*
 * Acts as a two-mode callback for a BRV BindingAdapter. Kind 0 pads the recycler view, adds
 * spacing and registers the checkable media item layout, then installs a kind-1 instance as the
 * adapter's onCreate hook. Any other kind binds a view holder and gives its binding the
 * create-post view model. Both modes share the lazy delegate, which is read only in the holder
 * mode.
 */
package app.ui.album

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.CheckableMediaItemBinding
import app.post.callbacks.ConstantValueLambda
import app.post.publish.CreatePostViewModel
import com.dormeren.app.R
import com.dormeren.app.ui.post.create.entity.CheckableLocalMedia
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import com.drake.brv.BindingAdapter.BindingViewHolder
import com.drake.brv.BindingAdapter
import util.ScreenUtils
import widget.ItemSpacingDecoration

class AlbumSetupLambda(
    @JvmField val delegate: Lazy<*>,
    @JvmField val kind: Int,
) : Function2<Any, Any, Unit> {

    override fun invoke(t: Any, u: Any) {
        when (kind) {
            0 -> {
                val scope = t as BindingAdapter
                val recycler = u as RecyclerView
                with(recycler) {
                    // The 3 dp padding on all sides and the 1 dp item spacing are both converted
                    // to pixels for the current screen.
                    ScreenUtils.dpToPx(3).let { pad ->
                        setPadding(pad, pad, pad, pad)
                    }
                    addItemDecoration(ItemSpacingDecoration(ScreenUtils.dpToPx(1)))
                    val layoutId = R.layout.item_media_picker_item
                    // Interface types are registered in a separate pool from concrete classes
                    if (Modifier.isInterface(CheckableLocalMedia::class.java.modifiers)) {
                        // Both branches map CheckableLocalMedia to a lambda built from the same
                        // layout id; only the pool and the second argument differ.
                        scope.interfacePool.put(typeOf<CheckableLocalMedia>(), ConstantValueLambda(layoutId, 7) as Any.(Int) -> Int)
                    } else {
                        scope.typePool.put(typeOf<CheckableLocalMedia>(), ConstantValueLambda(layoutId, 8) as Any.(Int) -> Int)
                    }
                }
                // The new kind-1 instance takes the else branch below and carries over this
                // instance's delegate.
                scope.onCreate(AlbumSetupLambda(delegate, 1))
            }

            else -> {
                val holder = t as BindingViewHolder
                var binding = holder.viewBinding
                // A holder that already has a binding keeps it, so the reflective bind call runs
                // at most once per holder.
                if (binding == null) {
                    // Lazily bind the item view through the static bind(View) method
                    binding = CheckableMediaItemBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as ViewBinding
                    holder.viewBinding = binding
                }
                if (binding is CheckableMediaItemBinding) {
                    // Reading delegate.value initialises the lazy value on first use; a value that
                    // is not a CreatePostViewModel throws ClassCastException.
                    binding.viewModel = delegate.value as CreatePostViewModel
                }
            }
        }
    }
}
