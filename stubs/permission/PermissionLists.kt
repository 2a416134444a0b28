// Stand-in for the runtime-permission library the app calls as permission.PermissionLists, which no registry
// serves here: only the members this app calls.
package permission

object PermissionLists {
    /** The permissions named in [permissions], as the list a check takes. */
    fun of(permissions: Array<String>): List<String> = permissions.toList()
}
