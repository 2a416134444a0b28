package app.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.dormeren.app.R

/** View binding of dialog_simple_number_picker: a number picker and its confirm button. */
class DialogSimpleNumberPickerBinding(
    private val rootView: LinearLayout,
    @JvmField val picker: NumberPicker,
    @JvmField val confirm: AppCompatButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogSimpleNumberPickerBinding {
            val root = inflater.inflate(R.layout.dialog_simple_number_picker, null, false) as LinearLayout
            return DialogSimpleNumberPickerBinding(
                root,
                ViewBindings.findChildViewById(root, R.id.picker) ?: throw missing(root, R.id.picker),
                ViewBindings.findChildViewById(root, R.id.confirm) ?: throw missing(root, R.id.confirm),
            )
        }

        private fun missing(root: LinearLayout, id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
