/*
 * A function object that returns the same fragment it was built with on every call.
 */
package app.live2

import com.dormeren.app.ui.live.UpcomingLiveFragment

class FragmentSupplier(private val upcomingLiveFragment: UpcomingLiveFragment) :
    () -> UpcomingLiveFragment {
    override fun invoke(): UpcomingLiveFragment {
        return upcomingLiveFragment
    }
}
