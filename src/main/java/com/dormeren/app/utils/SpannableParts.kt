package com.dormeren.app.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan

/** Each occurrence of each of [parts] in the text, as (start, end) ranges. */
private fun SpannableString.rangesOf(parts: Array<String>): List<IntRange> =
    parts.filter { it.isNotEmpty() }.flatMap { part ->
        generateSequence(indexOf(part)) { from -> indexOf(part, from + part.length).takeIf { it >= 0 } }
            .takeWhile { it >= 0 }
            .map { it until it + part.length }
            .toList()
    }

/** Sets the font weight (100 to 1000, 700 is bold) of every occurrence of [parts]. */
fun SpannableString.setTextWeight(parts: Array<String>, weight: Int) {
    val typeface = Typeface.create(Typeface.DEFAULT, weight, false)
    rangesOf(parts).forEach { setSpan(TypefaceSpan(typeface), it.first, it.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
}

/** Underlines every occurrence of [parts]. */
fun SpannableString.makePartUnderlined(parts: Array<String>) {
    rangesOf(parts).forEach { setSpan(UnderlineSpan(), it.first, it.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
}
