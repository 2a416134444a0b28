/*
 * Adds spans to a SpannableString at every place a given substring appears, either a font weight
 * or an underline; both walk the text through one shared scanning helper.
 */
package com.dormeren.app.utils

import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan

/** Gives every occurrence of each of [parts] the font [weight] (100 to 1000; bold from 700 where the weight can't be set). */
fun SpannableString.setTextWeight(parts: Array<String>, weight: Int) {
    forEachOccurrence(parts) { start, end ->
        val span = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Typeface.create with an explicit weight exists from API 28; on earlier versions 600,
            // for instance, stays normal while 700 becomes bold.
            TypefaceSpan(Typeface.create(Typeface.DEFAULT, weight, false))
        } else {
            StyleSpan(if (weight >= 700) Typeface.BOLD else Typeface.NORMAL)
        }
        // A new span per occurrence, because setting one span object again moves it instead of
        // adding a second range.
        setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/** Underlines every occurrence of each of [parts]. */
fun SpannableString.makePartUnderlined(parts: Array<String>) {
    forEachOccurrence(parts) { start, end ->
        setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

private inline fun SpannableString.forEachOccurrence(parts: Array<String>, action: (start: Int, end: Int) -> Unit) {
    val text = toString()
    for (part in parts) {
        // An empty part would match at every index without advancing, so it is skipped.
        if (part.isEmpty()) continue
        var start = text.indexOf(part)
        while (start >= 0) {
            action(start, start + part.length)
            // Resuming after the match finds non-overlapping occurrences: in "aaa", the part "aa"
            // is found only at 0.
            start = text.indexOf(part, start + part.length)
        }
    }
}
