/*
 * Checks whether the chat list was left at its newest message each time scrolling stops, and if so
 * sets the fragment's unread counter to zero. The kind value picks the type the shared base
 * fragment is cast to: 0 means the radio chat fragment, any other value the regular chat fragment.
 * Both branches then do the same work.
 */
package livechat

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.ui.live.BaseLiveFragment
import com.dormeren.app.ui.live.chat.LiveChatFragment
import com.dormeren.app.ui.live.radioLive.RadioLiveChatFragment

class ChatAutoScrollListener(
    private val fragment: BaseLiveFragment<*>,
    private val layoutManager: LinearLayoutManager,
    private val kind: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (kind) {
            0 -> if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                (fragment as RadioLiveChatFragment).apply {
                    // True only when the last adapter position is on screen; with 30 items,
                    // position 29 must be visible.
                    isFirstLoad = lastVisibleItem == chatAdapter.itemCount - 1
                    if (isFirstLoad) unreadCount.set(0)
                }
            }

            else -> if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                (fragment as LiveChatFragment).apply {
                    isFirstLoad = lastVisibleItem == chatAdapter.itemCount - 1
                    if (isFirstLoad) unreadCount.set(0)
                }
            }
        }
    }
}
