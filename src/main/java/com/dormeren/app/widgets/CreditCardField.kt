/*
 * A FrameLayout that wraps one inflated EditText and, depending on a formatType attribute read at
 * construction, restricts and reformats typed text as a card number, expiry, CVV, CPF, phone, CEP
 * or two-letter state code. The constructor reads the styled attributes, picks the length filter,
 * input type and key listener for the chosen type, then attaches a focus listener, a lazily built
 * CreditCardTextWatcher and an editor-action listener. Each formatter strips separators, rebuilds
 * the masked string, writes it back only when it differs, moves the cursor past the inserted
 * separators and passes a regex match result to setFiledCheckResult. On focus loss, a two-digit
 * expiry year is widened and an empty required field is reported as failed.
 */
package com.dormeren.app.widgets

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.text.method.TextKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout

import com.dormeren.app.R

import app.databinding.LoadingBinding

import logging.Logger2

import app.ui.navigation.CreditCardEditorActionListener
import app.ui.navigation.CreditCardTextWatcher
import app.ui.navigation.NavigationMarker

import kotlin.math.min

class CreditCardField: FrameLayout
{
    // Companion members may call the class's private formatters, so these wrappers let code
    // outside the class reach them by passing the field explicitly.
    companion object {
        const val NONE = 0

        // Entry points the text watcher calls with the field it watches.
        fun formatPhone(field: CreditCardField, s: String, start: Int, count: Int) = field.formatPhone(s, start, count)
        fun formatCpf(field: CreditCardField, s: String, start: Int, count: Int) = field.formatCpf(s, start, count)
        fun checkCvv(field: CreditCardField, s: String) = field.checkCvv(s)
        fun formatExpiry(field: CreditCardField, s: String, start: Int, count: Int) = field.formatExpiry(s, start, count)
        fun formatCardNumber(field: CreditCardField, s: String, start: Int, count: Int) = field.formatCardNumber(s, start, count)
        fun formatCep(field: CreditCardField, s: String, start: Int, count: Int) = field.formatCep(s, start, count)
        fun formatStateCode(field: CreditCardField, s: String) = field.formatStateCode(s)
        fun applyCheckResult(field: CreditCardField, checkResult: Boolean) = field.applyCheckResult(checkResult)
    }

    // region: Constants
    private val cardNumberRegex  = "[0-9]{4} [0-9]{4} [0-9]{4} [0-9]{4}"
    private val expiryRegex      = "[0-9]{2}/[0-9]{4}"
    private val partialExpiryRegex = "[0-9]{2}/[0-9]{2}"
    private val cpfRegex         = "[0-9]{3}\\.+[0-9]{3}\\.+[0-9]{3}-+[0-9]{2}"

    private val cvvRegex         = "[0-9]{3}"
    private val cepRegex         = "[0-9]{5}-[0-9]{3}"
    private val phoneRegex       = "[(][0-9]{2}[)][0-9]{4}-[0-9]{4}"
    private val mobilePhoneRegex = "[(][0-9]{2}[)][0-9]{5}-[0-9]{4}"
    private val stateCodeRegex   = "^[a-zA-Z]{2}\$"
    private val nonLetterRegex   = "[^a-zA-Z]+"


    // These mirror the integer branches in the constructor; card number (0), free text (3) and
    // digits with dots and dashes (7) have no named constant here.
    internal val expiryFormatType       = 1
    internal val cvvFormatType          = 2
    internal val cpfFormatType          = 4
    internal val phoneFormatType        = 5
    internal val cepFormatType          = 6
    internal val stateFormatType        = 8
    // endregion

    // region: Class properties.
    val mContext: Context

    // Defaults to 3, the free-text branch, when the attribute is absent; the constructor
    // overwrites it from the styled attributes.
    internal var formatType = 3
    internal var allowEmpty = true
    private var enableChecker = false

    // -1 as none
    var maxLength: Int = -1

    // Lazy keeps a single watcher instance, which matters because formatStateCode must remove and
    // re-add the very same object.
    private val textChangeListenerLazy: Lazy<CreditCardTextWatcher>
    private val binding: LoadingBinding

    private val textChangeListener: CreditCardTextWatcher
        get() = textChangeListenerLazy.value

    // The binding keeps its content view as a plain View (it serves several layouts); here it is the field's EditText.
    internal val editText: EditText
        get() = binding.contentView as EditText

    // Text currently shown in the field, kept up to date by the text watcher.
    internal var currentValue: String = ""

    // Setting the current text again is skipped, so no redundant setText fires the text watcher or
    // resets the cursor.
    var value: String
        get() = currentValue
        set(value) {
            if (value == currentValue) {
                return;
            }
            editText.setText(value)
        }

    var listener: NavigationMarker? = null

    // endregion

    // region: Custom ctors.
    constructor(mContext: Context): this(mContext, null)
    // Order matters: the layout must be inflated into this view before the binding can find its
    // content view, and the attributes must be read before the per-type setup uses formatType and
    // maxLength.
    constructor(mContext: Context, attrs: AttributeSet?): super(mContext, attrs, 0) {
        this.mContext = mContext

        textChangeListenerLazy = lazy {
            CreditCardTextWatcher(this)
        }

        LayoutInflater
            .from(mContext)
            .inflate(R.layout.layout_credit_card_field, this, true)
        // Inflation already attached the layout to this FrameLayout, so the binding is built from
        // this view itself.
        binding = LoadingBinding.bindCreditCardField(this)
        isClickable = true
        isFocusable = true

        // Every attribute is read before recycle; the TypedArray must not be touched after it is
        // returned to the pool.
        val ta = mContext.obtainStyledAttributes(attrs,R.styleable.CreditCardField)

        formatType = ta.getInt(R.styleable.CreditCardField_formatType, 3)
        val hint = ta.getString(R.styleable.CreditCardField_hint)?:""
        ta.getBoolean(R.styleable.CreditCardField_isSecret, false)
        allowEmpty = ta.getBoolean(R.styleable.CreditCardField_allowEmpty, true)
        // Unless overridden, checking is on exactly when empty input is not allowed; several
        // branches below force it on regardless.
        enableChecker = ta.getBoolean(R.styleable.CreditCardField_enableChecker, !allowEmpty)
        maxLength = ta.getInt(R.styleable.CreditCardField_maxLength, -1)


        // Local copy shadows the editText property for the setup below.
        val editText = binding.contentView as EditText
        ta.recycle()

        editText.hint = hint

        // Each length filter equals the masked length with separators: 19 for 16 digits plus 3
        // spaces, 7 for MM/YYYY, 14 for a CPF with two dots and a dash, 9 for a CEP with one dash,
        // 16 as the phone limit (a mask is at most 14). maxLength copies the filter so
        // setCursorIndex can cap the cursor.
        if(formatType == 0) {
            enableChecker = true
            editText.filters = arrayOf(InputFilter.LengthFilter(19))
            maxLength = 19
            editText.inputType = InputType.TYPE_CLASS_NUMBER
            editText.keyListener = DigitsKeyListener.getInstance("0123456789")
        } else if(formatType == 1) {
            enableChecker = true
            editText.filters = arrayOf(InputFilter.LengthFilter(7))
            maxLength = 7
            editText.inputType = InputType.TYPE_CLASS_NUMBER
            editText.keyListener = DigitsKeyListener.getInstance("0123456789")
        } else if(formatType == 2) {
            editText.filters = arrayOf(InputFilter.LengthFilter(3))
            maxLength = 3
            editText.keyListener = DigitsKeyListener.getInstance("0123456789")
            editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        } else if(formatType == 3) {
            editText.filters = arrayOf(InputFilter.LengthFilter(64))
        } else if(formatType == 4) {
            enableChecker = true
            editText.filters = arrayOf(InputFilter.LengthFilter(14))
            maxLength = 14
            editText.inputType = InputType.TYPE_CLASS_NUMBER
            editText.keyListener = DigitsKeyListener.getInstance("0123456789")
        } else if(formatType == 5) {
            enableChecker = true
            editText.filters = arrayOf(InputFilter.LengthFilter(16))
            maxLength = 16
            editText.inputType = InputType.TYPE_CLASS_PHONE
            editText.keyListener = DigitsKeyListener.getInstance("0123456789")
        } else if(formatType == 6) {
            enableChecker = true
            editText.filters = arrayOf(InputFilter.LengthFilter(9))
            maxLength = 9
            editText.inputType = InputType.TYPE_CLASS_NUMBER
            editText.keyListener = DigitsKeyListener.getInstance("0123456789")
        } else if(formatType == 7) {
            editText.inputType = InputType.TYPE_CLASS_NUMBER
            editText.keyListener = DigitsKeyListener.getInstance("0123456789-.")
        } else if(formatType == 8) {
            enableChecker = true
            editText.filters = arrayOf(InputFilter.LengthFilter(2))
            editText.keyListener = TextKeyListener.getInstance()
        } else if (maxLength != -1) {
            editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }

        // Focus loss triggers the expiry widening and empty checks in onFocusChanged.
        editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus: Boolean -> onFocusChanged(v, hasFocus) }

        editText.addTextChangedListener(textChangeListener)

        editText.setOnEditorActionListener(CreditCardEditorActionListener(this))
    }

    // Tapping anywhere on the frame moves focus into the inner EditText before the normal click
    // handling runs.
    override fun performClick(): Boolean {
        binding.contentView.requestFocus()
        return super.performClick()
    }
    // endregion

    // region: Event-handlers.
    private fun checkCvv(cvv: String) {
        setFiledCheckResult(cvvRegex.toRegex().matches(cvv))
    }

    // A CPF is rebuilt as three digits, dot, three, dot, three, dash, the rest; the early return
    // leaves an already complete value untouched.
    private fun formatCpf(s: String?, start: Int, count: Int) {
        if (cpfRegex.toRegex().matches(s!!)) {
            setFiledCheckResult(true)
            return
        }
        // All dashes and dots are dropped, so separators typed by the user never double up; e.g.
        // 123.4567 becomes 1234567 and is rebuilt as 123.456.7.
        val normalStr = s.replace("-", "").replace("\\.".toRegex(), "")
        val sb = StringBuilder()
        if (normalStr.length > 9) {
            sb.append(normalStr, 0, 3).append(".")
                .append(normalStr, 3, 6).append(".")
                .append(normalStr, 6, 9).append("-")
                .append(normalStr.substring(9))
        } else if (normalStr.length > 6) {
            sb.append(normalStr, 0, 3).append(".")
                .append(normalStr, 3, 6).append(".")
                .append(normalStr.substring(6))
        } else if (normalStr.length > 3) {
            sb.append(normalStr, 0, 3).append(".")
                .append(normalStr.substring(3))
        } else {
            sb.append(normalStr)
        }
        // setText fires attached text watchers again; the rebuilt string reformats to itself, so a
        // second pass makes no further edit.
        if (!TextUtils.equals(s, sb.toString())) {
            editText.setText(sb)
            //修正光标位置
            val index = (s.substring(0, start + count).replace("-", "").replace("\\.".toRegex(), "")).let {
                when {
                    it.length > 9 -> it.length + 3
                    it.length > 6 -> it.length + 2
                    it.length > 3 -> it.length + 1
                    else -> it.length
                }
            }
            // Index is a length plus zero to three, so it is never negative; setCursorIndex caps
            // it by maxLength.
            setCursorIndex(index) //光标移动
        }
        // Reports whether the rebuilt text is a complete CPF; partial input reports false.
        setFiledCheckResult(cpfRegex.toRegex().matches(sb))
    }

    // The slash goes after the month; typing 3 into 12 gives 12/3, and the cursor index is three
    // digits plus one, i.e. 4.
    private fun formatExpiry(s: String?, start: Int, count: Int) {
        if (expiryRegex.toRegex().matches(s!!)) {
            setFiledCheckResult(true)
            return
        }

        val normalStr = s.replace("/", "")
        val sb = StringBuilder()
        if (normalStr.length > 2) {
            sb.append(normalStr, 0, 2)
                .append("/")
                .append(normalStr.substring(2))
        } else {
            sb.append(normalStr)
        }
        if (!TextUtils.equals(s, sb.toString())) {
            editText.setText(sb)

            //修正光标位置
            val index = start + count
            val sNew = s.substring(0, index).replace("/", "")
            setCursorIndex(sNew.length.let{
                when {
                    it > 2 -> it + 1
                    else -> it
                }
            })
        }
        setFiledCheckResult(expiryRegex.toRegex().matches(sb))
    }

    // Either the ten-digit landline or the eleven-digit mobile mask counts as complete.
    private fun formatPhone(s: String?, start: Int, count: Int) {
        if (phoneRegex.toRegex().matches(s!!)) {
            setFiledCheckResult(true)
            return
        }

        if (mobilePhoneRegex.toRegex().matches(s!!)) {
            setFiledCheckResult(true)
            return
        }

        // Every non-digit is dropped before rebuilding, including the parentheses and dash of the
        // mask.
        val normalStr = s.replace("\\D".toRegex(), "")
        val sb = StringBuilder()
        // Eleven or more digits use a five-digit prefix, e.g. 11987654321 becomes (11)98765-4321;
        // seven to ten use four, e.g. 1198765432 becomes (11)9876-5432; one or two digits get only
        // the opening parenthesis.
        if (normalStr.length >= 11) {
            sb.append("(")
                .append(normalStr, 0, 2)
                .append(")")
                .append(normalStr, 2, 7)
                .append("-")
                .append(normalStr.substring(7))
        } else if (normalStr.length > 6) {
            sb.append("(")
                .append(normalStr, 0, 2)
                .append(")")
                .append(normalStr, 2, 6)
                .append("-")
                .append(normalStr.substring(6))
        } else if (normalStr.length > 2) {
            sb.append("(")
                .append(normalStr, 0, 2)
                .append(")")
                .append(normalStr.substring(2))
        } else if (normalStr.isNotEmpty()) {
            sb.append("(")
                .append(normalStr)
        } else {
            sb.append(normalStr)
        }
        if (!TextUtils.equals(s, sb.toString())) {
            editText.setText(sb)
            //修正光标位置
            val index = s.substring(0, start + count).replace("\\D".toRegex(), "")
                .length.let {
                // Offsets count the inserted characters before the cursor: opening parenthesis
                // after one digit, closing one after two, dash after six; e.g. three digits give
                // index 5, after (12)3.
                when {
                    it > 6 -> it + 3
                    it > 2 -> it + 2
                    it > 0 -> it + 1
                    else -> it
                }
            }
            setCursorIndex(index) //光标移动
        }
        setFiledCheckResult(phoneRegex.toRegex().matches(sb)
                || mobilePhoneRegex.toRegex().matches(sb) || false)
    }

    // The dash goes after the fifth digit; 123456 becomes 12345-6, and with six digits before the
    // cursor it lands at 7.
    private fun formatCep(s: String?, start: Int, count: Int) {
        if (cepRegex.toRegex().matches(s!!)) {
            setFiledCheckResult(true)
            return
        }
        val normalStr = s.replace("-", "")
        val sb = StringBuilder()
        if (normalStr.length > 5) {
            sb.append(normalStr, 0, 5)
                .append("-")
                .append(normalStr.substring(5))
        } else {
            sb.append(normalStr)
        }
        if (!TextUtils.equals(s, sb.toString())) {
            editText.setText(sb)
            //修正光标位置
            val index = s.substring(0, start + count).replace("-", "")
                .length.let {
                    // Only the single dash can precede the cursor, so at most one is added.
                    when{
                        it > 5 -> it + 1
                        else -> it
                    }
                }
            setCursorIndex(index)
        }
        setFiledCheckResult(cepRegex.toRegex().matches(sb))
    }

    // Unlike the other formatters, this one removes non-letters instead of inserting separators,
    // and the cursor always goes to the end.
    private fun formatStateCode(s: String?) {
        if (stateCodeRegex.toRegex().matches(s!!)) {
            setFiledCheckResult(true)
            return
        }
        val normalStr = s.replace(nonLetterRegex.toRegex(), "")
        if (normalStr != s) {
            val editText = binding.contentView as EditText
            // The watcher is detached around setText so the cleaned text is not fed back into
            // formatting, then reattached with the same instance.
            editText.removeTextChangedListener(textChangeListener)
            editText.setText(normalStr)
            editText.setSelection(normalStr.length)
            editText.addTextChangedListener(textChangeListener)
        }
        setFiledCheckResult(stateCodeRegex.toRegex().matches(normalStr))
    }

    // Digits are grouped in fours separated by spaces; the length filter stops the text at 19
    // characters.
    private fun formatCardNumber(s: String?, start: Int, count: Int) {
        if (cardNumberRegex.toRegex().matches(s!!)) {
            setFiledCheckResult(true)
            return
        }
        // Spaces are dropped first, so existing groups are rebuilt from raw digits after
        // insertions or deletions in the middle.
        val normalStr = s.replace(" ", "")
        val sb = StringBuilder()
        if (normalStr.length > 12) {
            sb.append(normalStr, 0, 4)
                .append(" ")
                .append(normalStr, 4, 8)
                .append(" ")
                .append(normalStr, 8, 12)
                .append(" ")
                .append(normalStr.substring(12))
        } else if (normalStr.length > 8) {
            sb.append(normalStr, 0, 4)
                .append(" ")
                .append(normalStr, 4, 8)
                .append(" ")
                .append(normalStr.substring(8))
        } else if (normalStr.length > 4) {
            sb.append(normalStr, 0, 4)
                .append(" ")
                .append(normalStr.substring(4))
        } else {
            sb.append(normalStr)
        }
        // Typing 5 after 1234 gives s = 12345, start 4, count 1; the rebuilt text is 1234 5 and
        // the cursor goes to 6, after the space.
        if (!TextUtils.equals(s, sb.toString())) {
            editText.setText(sb)
            //修正光标位置
            val index = s.substring(0, start + count).replace(" ", "")
                .length.let {
                // Each full group of four before the cursor adds one space: more than 4 digits
                // adds 1, more than 8 adds 2, more than 12 adds 3.
                when{
                    it > 12 -> it + 3
                    it > 8  -> it + 2
                    it > 4  -> it + 1
                    else    -> it
                }
            }
            setCursorIndex(index)
        }
        setFiledCheckResult(cardNumberRegex.toRegex().matches(sb))
    }

    // Nothing happens on gaining focus; all checks run when the field loses focus.
    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        Logger2.instance.log("focus=$hasFocus .. length=${value.length}")
        if (hasFocus) {
            return
        }

        // Expand a two-digit expiry year to four digits.
        if (formatType == expiryFormatType && partialExpiryRegex.toRegex().matches(value))
            // Runs only for the expiry type when the value is exactly MM/YY; in the replacement,
            // $1 is followed by the literal digits 20 because the pattern has only two groups.
            value = value.replace("([0-9]{2})/([0-9]{2})".toRegex(), "\$120\$2")

        // Trivial non-empty validation.
        Logger2.instance.log("checkEmpty .. allowEmpty=$allowEmpty")
        // An empty value fails only when empty input is disallowed or checking is on; an allowed
        // empty field with checking off reports nothing.
        if (value.isEmpty() && (!allowEmpty || enableChecker))
            setFiledCheckResult(false)
    }

    // Public route for outside code to push its own validation result through the same reporting
    // path as the formatters.
    fun applyCheckResult(checkResult: Boolean) {
        setFiledCheckResult(checkResult)
    }
    // endregion

    private fun setCursorIndex(index: Int) {
        // Negative indices are ignored; the formatters' computed indices are lengths plus offsets
        // and so are never negative.
        if (index < 0)
            return

        // Capping by maxLength keeps the cursor within the length filter, since the computed index
        // counts separators the filter may have cut off.
        if (maxLength != -1)
            editText.setSelection(min(index, maxLength))
        else
            editText.setSelection(index)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun setFiledCheckResult(checkResult: Boolean) {
    }
}
