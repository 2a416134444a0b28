/*
 * Reformats a CreditCardField's text as it is typed, according to the field's format type.
 * Afterwards it copies the edit text into currentValue and, for fields that may not be empty,
 * reports whether the value is non-empty. onTextChanged picks one CreditCardField helper per type,
 * and afterTextChanged follows it for the same edit.
 */
package app.ui.navigation

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import com.dormeren.app.widgets.CreditCardField
import timber.log.Timber

class CreditCardTextWatcher(private val field: CreditCardField) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { // 格式化
        val type = field.formatType
        // Branches are tried in order and the first match wins, so if an earlier format type field
        // also equals 0, type 0 never reaches formatCardNumber. An unmatched type leaves the text
        // as typed.
        when {
            type == field.phoneFormatType -> {
                CreditCardField.formatPhone(
                    field, s.toString(), start, count
                )
            }

            type == field.cpfFormatType -> {
                CreditCardField.formatCpf(
                    field, s.toString(), start, count
                )
            }

            type == field.cvvFormatType -> {
                CreditCardField.checkCvv(field, s.toString())
            }

            type == field.expiryFormatType -> {
                CreditCardField.formatExpiry(field, s.toString(), start, count)
            }

            type == 0 -> {
                CreditCardField.formatCardNumber(field, s.toString(), start, count)
            }

            type == field.cepFormatType -> {
                CreditCardField.formatCep(field, s.toString(), start, count)
            }

            type == field.stateFormatType -> {
                CreditCardField.formatStateCode(field, s.toString())
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
        // currentValue is refreshed from editText on each edit, before the empty check below reads
        // field.value.
        field.currentValue = field.editText.text.toString()
        field.listener?.let {

        }
        // Fields that allow empty text skip the check entirely. Others pass true to
        // applyCheckResult exactly when value is not empty.
        if (!field.allowEmpty) {
            Timber.d("check empty=${field.value.isNotEmpty()}")
            CreditCardField.applyCheckResult(
                field, field.value.isNotEmpty()
            )
        }
    }
}
