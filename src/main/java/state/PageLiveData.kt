package state

import androidx.lifecycle.MutableLiveData

/** Page positions shared between screens. */
object PageLiveData {
    /** The tab the notification history shows; setting it selects that tab (0 activities, 1 messages). */
    @JvmField
    val currentPage = MutableLiveData<Int>()
}
