/*
 * Mirrors each span set on or removed from the string into a public list, so callers can read
 * every span's range afterwards.
 */
package app.text.span

import android.text.SpannableString

/**
 * A SpannableString that also keeps the spans set on it, in order, as [SpanValue]s, so the caller
 * can read them (start, end, span) after Linkify has run.
 */
class TrackingSpannableString(source: CharSequence) : SpannableString(source) {
    val spans = ArrayList<SpanValue>()

    override fun setSpan(what: Any?, start: Int, end: Int, flags: Int) {
        super.setSpan(what, start, end, flags)
        spans.add(SpanValue(start, end, what))
    }

    override fun removeSpan(what: Any?) {
        super.removeSpan(what)
        // Matching is by identity, so every recorded entry for that span object goes.
        spans.removeAll { it.value === what }
    }
}
