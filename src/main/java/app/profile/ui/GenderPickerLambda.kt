/*
 * Sets up the gender popup's list and handles picks in it. Kind 0 maps RecyclerViewHeader and
 * CheckableGender items to their layouts, adds one header item and registers a kind-1 instance for
 * taps on the gender layout. Any other kind passes the tapped row's model to the popup's
 * onSelected and then closes the popup.
 */
package app.profile.ui

import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import app.compose.callback.ConstantIntLambda
import app.gender.CheckableGender
import com.dormeren.app.R
import com.dormeren.app.entities.RecyclerViewHeader
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

@Suppress("SpellCheckingInspection","FunctionName")
class GenderPickerLambda(
    private val popup: GenderPopupWindow,
    private val kind: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (this.kind) {
            0 -> {
                val setup = p1 as BindingAdapter
                val itemGenderHeader = R.layout.item_gender_header
                if (Modifier.isInterface(RecyclerViewHeader::class.java.modifiers)) {
                    setup.interfacePool[typeOf<RecyclerViewHeader>()] = ConstantIntLambda(itemGenderHeader, 26)
                } else {
                    setup.typePool[typeOf<RecyclerViewHeader>()] = ConstantIntLambda(itemGenderHeader, 27)
                }
                val itemGenderVertical = R.layout.item_gender_vertical
                if (Modifier.isInterface(CheckableGender::class.java.modifiers)) {
                    setup.interfacePool[typeOf<CheckableGender>()] = ConstantIntLambda(itemGenderVertical, 28)
                } else {
                    setup.typePool[typeOf<CheckableGender>()] = ConstantIntLambda(itemGenderVertical, 29)
                }
                setup.addHeader(RecyclerViewHeader())
                setup.onClick(*intArrayOf(R.id.layout_gender), block = GenderPickerLambda(popup, 1))
            }
            else -> {
                val holder = p1 as BindingViewHolder
                // When onSelected is null the tap only dismisses the popup; the model is passed
                // untyped, so the receiver has to cast it.
                popup.onSelected?.invoke(holder.getModel())
                // Dismissal comes after the callback, so the callback runs while the popup is
                // still showing.
                popup.dismiss()
            }
        }
    }
}
