/*
 * Offers a number choice in a bottom sheet, with a layout chosen by constructor. The first
 * constructor shows a picker limited to 3..50, starting from the given value clamped into that
 * range, and passes the chosen number to a LiveEditValueListener. The second lists the given
 * numbers as whole-number strings and passes the Int at the selected index to an
 * AlleriaDispatchLambda. Both close after confirming, and each sheet opens expanded.
 */
package app.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.databinding.DialogExchangeCoinsValueItemsBinding
import app.databinding.DialogSimpleNumberPickerBinding
import app.live.editor.LiveEditValueListener
import app.alleria.AlleriaDispatchLambda
import com.dormeren.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import util.ScreenUtils

class NumberPickerDialog : BottomSheetDialog {
    /**
     * Star-projected so that it can hold either listener type; the click handlers call the typed
     * constructor parameter instead.
     */
    val listener: Function1<*, *>?
    val binding: ViewBinding

    constructor(context: Context, value: Int, listener: LiveEditValueListener?) : super(context, R.style.BottomDialogStyle) {
        this.listener = listener
        val pickerBinding = DialogSimpleNumberPickerBinding.inflate(LayoutInflater.from(context))
        binding = pickerBinding
        pickerBinding.apply {
            setContentView(this@apply.root)
            setCanceledOnTouchOutside(true)
            val window = this@NumberPickerDialog.window
            if (window != null) {
                val lp = window.attributes
                lp.width = ScreenUtils.screenWidth(context)
                lp.gravity = Gravity.BOTTOM
                window.attributes = lp
                window.setGravity(Gravity.BOTTOM)
            }

            picker.run {
                // For example, a value of 70 opens at 50, and a value of 1 opens at 3.
                minValue = 3
                maxValue = 50
                // clamp the initial value to the picker's range
                this.value = value.let { if (it > 50 ) 50 else if (it < 3) 3 else it }
            }

            confirm.setOnClickListener {
                listener?.invoke(picker.value)
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    constructor(context: Context, values: ArrayList<Number>, listener: AlleriaDispatchLambda) : super(context, R.style.BottomDialogStyle) {
        this.listener = listener
        val itemsBinding = DialogExchangeCoinsValueItemsBinding.inflate(LayoutInflater.from(context))
        binding = itemsBinding
        setContentView(itemsBinding.root)
        // toInt cuts fractions, so 2.9 is shown as 2 and also sent as 2.
        itemsBinding.values.refreshByNewDisplayedValues(values.map { number -> number.toInt().toString() }.toTypedArray())
        (binding as DialogExchangeCoinsValueItemsBinding).confirmButton.setOnClickListener {
            // The picker's value is used as an index into values, matching the order of the
            // displayed strings.
            listener.invoke(values[itemsBinding.values.value].toInt())
            dismiss()
        }
    }
}
