package app.challenge.ui

/**
 * String joins the compiled code calls through a helper (only the members its callers use).
 */
object StringUtils {
    /** A formatted number followed by its unit (12.34 and "K" give "12.34K"). */
    fun appendSuffix(value: String, suffix: String): String = value + suffix
}
