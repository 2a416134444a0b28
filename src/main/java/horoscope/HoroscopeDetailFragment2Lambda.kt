/*
 * Builds and drives the prediction-type list of HoroscopeDetailFragment2, and each caseId is one
 * callback. Case 0 runs on adapter setup. It adds spacing, maps FortunePrediction to one layout,
 * and registers new instances of this class as the create handler (case 1) and the click handler
 * (case 2). Case 1 binds each new row to the fragment's view model. Case 2 logs the tap and posts
 * the tapped prediction to messageLiveData, which the fragment's callbacks treat as an open
 * message.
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
import com.dormeren.app.ui.predictions.horoscope.HoroscopeDetailFragment2
import app.challenge.ui.StringUtils
import util.ScreenUtils
import widget.ItemSpacingDecoration
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class HoroscopeDetailFragment2Lambda(
    val fragment: HoroscopeDetailFragment2,
    val caseId: Int
):Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when(caseId){
            0 -> {
                val it = p1 as BindingAdapter
                val recyclerView = p2 as RecyclerView
                recyclerView.addItemDecoration(
                    ItemSpacingDecoration(right = ScreenUtils.dp(8), bottom = ScreenUtils.dp(8))
                )
                // Interface model types are registered apart from class model types
                val layout = R.layout.item_fortune_prediction_type
                // The check runs on the model class at run time, so only one of the two maps ever
                // gets the entry.
                if (Modifier.isInterface(FortunePrediction::class.java.modifiers)) {
                    it.interfaceTypeLayouts[typeOf<FortunePrediction>()] = { _: Int -> layout }
                } else {
                    // ConstantValueLambda returns the layout for any row position, just as the
                    // lambda in the interface branch does.
                    it.typeLayouts[typeOf<FortunePrediction>()] = ConstantValueLambda(layout, 0)
                }
                it.onCreate(HoroscopeDetailFragment2Lambda(fragment, 1))
                it.onClick(R.id.item_fortune_prediction_type, block = HoroscopeDetailFragment2Lambda(fragment, 2))
            }
            1 -> {
                val it = p1 as BindingViewHolder
                val index = p2 as Int
                // The binding is created through its static bind method on first use
                val binding = it.viewBinding as ItemFortunePredictionTypeBinding?
                    ?: (ItemFortunePredictionTypeBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, it.itemView) as ItemFortunePredictionTypeBinding)
                        .also { created -> it.viewBinding = created }
                // The new binding is stored on the holder, so the reflective bind runs at most
                // once per holder. These two assignments then run on every create.
                binding.lifecycleOwner = fragment.viewLifecycleOwner
                binding.handler = fragment.viewModel
            }
            else -> {
                val it = p1 as BindingViewHolder
                val index = p2 as Int
                val prediction = it.item<FortunePrediction>()
                val element = prediction.element
                Analytics.dispatchEvent(
                    "every_day_previs\u00f5es_tab",
                    StringUtils.buildParams(element, "name", "name", element),
                    true
                )
                // While this message stays set, the fragment's status callback skips reloading
                // predictions.
                fragment.viewModel.messageLiveData.value = prediction
            }
        }
    }
}
