/*
 * Turns each link text Linkify finds into a plain URLSpan that uses that text as its URL.
 */
package app.text.span

import android.text.style.URLSpan
import java.util.function.Function

/** The URL span factory handed to Linkify (API 29 and up): a plain URLSpan for each link found. */
class UrlSpanFactory : Function<String, URLSpan> {
    override fun apply(url: String): URLSpan = URLSpan(url)
}
