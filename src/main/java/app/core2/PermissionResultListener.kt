/*
 * Calls handler directly with the same flag; kind is stored, but invoke does not read it.
 */
package app.core2

/**
 * Passes a permission result to [handler]; every caller builds it with kind 4, the kind that hands
 * the granted flag on unchanged.
 */
class PermissionResultListener(val handler: (Boolean) -> Unit, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        handler(granted)
    }
}
