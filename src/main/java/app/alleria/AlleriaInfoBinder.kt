/*
 * Configures a category list: it spaces items 8dp apart, binds each AlleriaCategory row to the
 * activity's view model and lifecycle, and forwards row taps to selectCategory.
 */
package app.alleria

import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import app.databinding.AlleriaTypeBinding
import com.dormeren.app.ui.alleria.AlleriaInfoActivity
import com.dormeren.app.ui.alleria.entity.AlleriaCategory
import com.drake.brv.BindingAdapter
import decoration.SpaceItemDecoration
import util.ScreenUtils.dpToPx

class AlleriaCategoryListSetup(
	private val activity: AlleriaInfoActivity,
) : (BindingAdapter, RecyclerView) -> Unit {
	override operator fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
		// Every invocation adds one more decoration, so repeated calls on the same RecyclerView
		// stack the spacing.
		recyclerView.addItemDecoration(
			SpaceItemDecoration(
				dpToPx(
					8
				)
			)
		)
		adapter.addType<AlleriaCategory>(R.layout.item_alleria_type)
		adapter.onCreate {
			val binding = getBinding<AlleriaTypeBinding>()
			binding.lifecycleOwner = activity
			binding.viewModel = activity.viewModel
		}
		adapter.onClick(R.id.layout_type) {
			activity.viewModel.selectCategory(getModel<AlleriaCategory>())
		}
	}
}
