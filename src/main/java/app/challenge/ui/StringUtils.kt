package app.challenge.ui

/**
 * String joins the compiled code calls through a helper (only the members its callers use).
 */
object StringUtils {
    /** A formatted number followed by its unit (12.34 and "K" give "12.34K"). */
    fun appendSuffix(value: String, suffix: String): String = value + suffix

    /** The two values as text, one after the other (null shows as "null", as in a StringBuilder). */
    @JvmStatic
    fun concat(first: Any?, second: Any?): String = first.toString() + second

    /** The text followed by the separator ("a, b" and "," give "a, b,"). */
    fun join(text: String, separator: String): String = text + separator

    /** A balance's label followed by a colon ("Coins" gives "Coins:"). */
    fun formatLabel(label: String): String = "$label:"

    /** Event parameters holding one value under two keys, e.g. a post id as "postId" and "trend_id". */
    fun buildParams(first: Any?, firstKey: String, secondKey: String, second: Any?): Map<String, Any?> =
        mapOf(firstKey to first, secondKey to second)
}
