/*
 * Lets a caller pass any report type key to an unlock check, or the fixed UnlockedTarget.
 */
package unlock

/** What a prediction unlock check is about: the report type key the server's unlock states are listed under. */
interface UnlockTarget {
    val type: String
}

/** A target that needs no unlock: the check passes without reading the unlock states. */
object UnlockedTarget : UnlockTarget {
    override val type: String = ""
}
