/*
 * Builds an input and a cancel text in a horizontal row in code, reading its options from the
 * SimpleSearchBar attributes. Every text change, including those made by setKeyword, recomputes
 * the cancel visibility. Only the keyboard's search action reaches the search listener, with the
 * current text.
 */
package com.dormeren.app.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.dormeren.app.R

/**
 * Search field with a cancel text: the search action of the keyboard hands the keyword to the
 * search listener, cancel clears the keyword. Cancel shows always with showCancelAlways, or while
 * there is text with showCancel.
 */
class SimpleSearchBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val input = AppCompatEditText(context)

    val cancel = AppCompatTextView(context)

    private var showCancel = false

    private var showCancelAlways = false

    private var searchListener: ((String) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The flags are declared above this block, so their initializers run first and do not
        // overwrite the values read here.
        context.obtainStyledAttributes(attrs, R.styleable.SimpleSearchBar).let {
            // The background is set only when bgColor is given, leaving any other background
            // untouched.
            if (it.hasValue(R.styleable.SimpleSearchBar_bgColor)) {
                setBackgroundColor(it.getColor(R.styleable.SimpleSearchBar_bgColor, 0))
            }
            input.hint = it.getString(R.styleable.SimpleSearchBar_hintText)
            showCancel = it.getBoolean(R.styleable.SimpleSearchBar_showCancel, false)
            showCancelAlways = it.getBoolean(R.styleable.SimpleSearchBar_showCancelAlways, false)
            it.recycle()
        }
        input.setSingleLine()
        // Makes the keyboard show a search key; the listener below consumes only that action and
        // lets others pass.
        input.imeOptions = EditorInfo.IME_ACTION_SEARCH
        input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchListener?.invoke(input.text?.toString().orEmpty())
                true
            } else {
                false
            }
        }
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateCancel()
        })
        cancel.setText(R.string.cancel)
        // Clearing goes through setKeyword, so the watcher hides the cancel text unless
        // showCancelAlways is set; the search listener is not called.
        cancel.setOnClickListener { setKeyword("") }
        // Zero width with weight 1 lets the input take all the space the cancel text leaves.
        addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(cancel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Sets the starting visibility before any text change has happened.
        updateCancel()
    }

    /** The keyword as typed. */
    val searchKeyword: String get() = input.text?.toString().orEmpty()

    fun setKeyword(keyword: String) {
        input.setText(keyword)
        // Puts the cursor after the new text.
        input.setSelection(keyword.length)
    }

    fun setSearchListener(listener: (String) -> Unit) {
        searchListener = listener
    }

    private fun updateCancel() {
        // With showCancel alone, the text "ab" shows cancel and empty text hides it.
        cancel.visibility = if (showCancelAlways || (showCancel && !input.text.isNullOrEmpty())) VISIBLE else GONE
    }
}
