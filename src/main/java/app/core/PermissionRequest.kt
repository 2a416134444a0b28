/*
 * Collects permission names, checks which are still missing and asks only for those, through a
 * headless PermissionRequestFragment added to the activity. The listener travels to the fragment
 * in a field. The fragment reports the combined result and then removes itself.
 */
package app.core

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks for runtime permissions from [context] (a FragmentActivity hosts the system dialog); the
 * listener hears true only when every permission asked for is granted.
 */
class PermissionRequest(val context: Context) {
    private val permissions = ArrayList<String>()

    /**
     * Adds to any names already collected; duplicates are kept.
     */
    fun permission(permissions: Array<String>) {
        this.permissions.addAll(permissions)
    }

    fun setPermissionGroups(groups: Array<Array<String>>) {
        groups.forEach { permissions.addAll(it) }
    }

    /** Starts the request, as [request] does. */
    fun setResultListener(listener: (Boolean) -> Unit) = request(listener)

    fun request(listener: (Boolean) -> Unit) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        // When nothing is missing, including when nothing was collected at all, the answer is true
        // at once and no dialog shows.
        if (missing.isEmpty()) {
            listener(true)
            return
        }
        val activity = context as? FragmentActivity
        // Without a FragmentActivity there is no fragment manager to host the dialog, so the
        // answer is false.
        if (activity == null) {
            listener(false)
            return
        }
        val fragment = PermissionRequestFragment()
        fragment.permissions = missing.toTypedArray()
        fragment.listener = listener
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state, where commit would throw.
        activity.supportFragmentManager.beginTransaction().add(fragment, "PermissionRequest").commitAllowingStateLoss()
    }
}

/** Headless fragment that asks for its permissions once and removes itself when answered. */
class PermissionRequestFragment : Fragment() {
    var permissions: Array<String> = emptyArray()
    var listener: ((Boolean) -> Unit)? = null

    /**
     * Registered at construction, since registering after the fragment is created throws. An empty
     * result map, such as one from a cancelled dialog, counts as not granted.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        listener?.invoke(result.isNotEmpty() && result.values.all { it })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated after the process died: the listener is gone, so nothing is asked again.
        if (listener == null) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            return
        }
        launcher.launch(permissions)
    }
}
