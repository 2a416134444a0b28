package unlock

/**
 * A paid feature that can be unlocked: its title and description strings and the report type key
 * the backend knows it by. The unlock entries in app.unlock.model extend it.
 */
abstract class UnlockType(
    val titleRes: Int,
    val descriptionRes: Int,
    val unlockDescriptionRes: Int,
    val key: String,
) : UnlockTarget {
    /** The unlock states are listed under the entry's key. */
    override val type: String get() = key
}
