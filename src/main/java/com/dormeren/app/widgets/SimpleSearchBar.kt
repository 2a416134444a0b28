package com.dormeren.app.widgets

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.dormeren.app.R
import util.ScreenUtils

/**
 * The app's search field (SimpleSearchBar attributes: hintText, bgColor, showCancel,
 * showCancelAlways). Every change of the text goes to the search listener; the cancel text clears
 * the field, shown while there is text (showCancel) or always (showCancelAlways).
 */
class SimpleSearchBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    constructor(context: Context) : this(context, null)

    private val input = AppCompatEditText(context)
    private val cancel = AppCompatTextView(context)
    private var searchListener: ((String) -> Unit)? = null
    private var showCancel = false
    private var showCancelAlways = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = ScreenUtils.dpToPx(12)
        setPadding(padding, padding / 2, padding, padding / 2)
        context.obtainStyledAttributes(attrs, R.styleable.SimpleSearchBar).let {
            input.hint = it.getString(R.styleable.SimpleSearchBar_hintText) ?: ""
            input.setBackgroundColor(it.getColor(R.styleable.SimpleSearchBar_bgColor, Color.TRANSPARENT))
            showCancel = it.getBoolean(R.styleable.SimpleSearchBar_showCancel, false)
            showCancelAlways = it.getBoolean(R.styleable.SimpleSearchBar_showCancelAlways, false)
            it.recycle()
        }
        input.setSingleLine()
        input.imeOptions = EditorInfo.IME_ACTION_SEARCH
        addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        cancel.setText(R.string.cancel)
        cancel.setPadding(padding, 0, 0, 0)
        cancel.setOnClickListener { input.setText("") }
        addView(cancel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        updateCancel()
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateCancel()
                searchListener?.invoke(s?.toString() ?: "")
            }
        })
    }

    private fun updateCancel() {
        cancel.visibility = if (showCancelAlways || (showCancel && !input.text.isNullOrEmpty())) View.VISIBLE else View.GONE
    }

    fun setSearchListener(listener: (String) -> Unit) {
        searchListener = listener
    }
}
