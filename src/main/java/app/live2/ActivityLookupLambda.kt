/*
 * Supplies the fragment's host activity on demand; requireActivity throws if the fragment is not
 * attached when the lambda is called.
 */
package app.live2

import androidx.fragment.app.FragmentActivity
import com.dormeren.app.ui.live.ApplyCoHostListDialogFragment

class ActivityLookupLambda(
    private val fragment: androidx.fragment.app.Fragment
) : () -> FragmentActivity {

    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
