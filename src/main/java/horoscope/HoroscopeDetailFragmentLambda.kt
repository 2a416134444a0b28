/*
 * Sets up the FortunePrediction list of HoroscopeDetailFragment, and caseId picks the callback.
 * Case 0 is the adapter setup, and it registers case 1 for row creation and case 2 for clicks on
 * item_fortune_prediction_type. Rows are bound to the fragment's view model and view lifecycle. A
 * click sends an analytics event and stores the prediction in messageLiveData.
 */
package horoscope

import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import app.analytics2.Analytics
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import app.databinding.ItemFortunePredictionTypeBinding
import com.dormeren.app.ui.predictions.entity.FortunePrediction
import com.dormeren.app.ui.predictions.horoscope.HoroscopeDetailFragment
import app.challenge.ui.StringUtils
import util.ScreenUtils
import widget.ItemSpacingDecoration
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class HoroscopeDetailFragmentLambda(
    val fragment: HoroscopeDetailFragment,
    val caseId: Int
):Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when(caseId){
            0 -> {
                val it = p1 as BindingAdapter
                val recyclerView = p2 as RecyclerView
                // Every row gets 8dp of spacing on its right and its bottom.
                recyclerView.addItemDecoration(
                    ItemSpacingDecoration(right = ScreenUtils.dp(8), bottom = ScreenUtils.dp(8))
                )
                // Interface model types are registered apart from class model types
                val layout = R.layout.item_fortune_prediction_type
                if (Modifier.isInterface(FortunePrediction::class.java.modifiers)) {
                    it.interfaceTypeLayouts[typeOf<FortunePrediction>()] = { _: Int -> layout }
                } else {
                    // Either map gets a resolver that ignores the position and always gives the
                    // one layout.
                    it.typeLayouts[typeOf<FortunePrediction>()] = { _: Int -> layout }
                }
                it.onCreate(HoroscopeDetailFragmentLambda(fragment, 1))
                it.onClick(R.id.item_fortune_prediction_type, block = HoroscopeDetailFragmentLambda(fragment, 2))
            }
            1 -> {
                val it = p1 as BindingViewHolder
                val position = p2 as Int
                // The binding is created through its static bind method on first use
                val binding = it.viewBinding as ItemFortunePredictionTypeBinding?
                    ?: (ItemFortunePredictionTypeBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, it.itemView) as ItemFortunePredictionTypeBinding)
                        .also { created -> it.viewBinding = created }
                // The view's lifecycle owner is used, so bound LiveData is observed only while the
                // fragment's view exists.
                binding.lifecycleOwner = fragment.viewLifecycleOwner
                binding.handler = fragment.viewModel
            }
            else -> {
                val it = p1 as BindingViewHolder
                val position = p2 as Int
                // The clicked row's model is read as a FortunePrediction. Its element fills both
                // value slots of buildParams.
                val prediction = it.item<FortunePrediction>()
                val element = prediction.element
                Analytics.dispatchEvent(
                    "every_day_previs\u00f5es_tab",
                    StringUtils.buildParams(element, "name", "name", element),
                    true
                )
                // A set message stops the status callback from reloading until something clears
                // it.
                fragment.viewModel.messageLiveData.value = prediction
            }
        }
    }
}
