/*
 * A Runnable posted to a view that starts the live session: type 0 passes 5 to startLive and any
 * other type passes null.
 */
package app.live2

import com.dormeren.app.ui.live.BaseLiveActivity

class LiveActivityTask(private val activity: BaseLiveActivity,private val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0->{
                activity.liveViewModel.startLive(5)
            }
            else->{
                activity.liveViewModel.startLive(null)
            }
        }

    }
}
