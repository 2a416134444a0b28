// Stand-in for the runtime-permission library the app calls as permission.PermissionCallback, which no
// registry serves here: only the members this app calls.
package permission

/** Told once a permission request ends: which permissions were granted, or which were denied. */
interface PermissionCallback {
    fun onGranted(gratedPermissions: ArrayList<*>, allGranted: Boolean)

    fun onDenied(permissions: ArrayList<*>, permanentlyDenied: Boolean)
}
