package live

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.Resource
import com.dormeren.app.feat.agora.entity.InviteToLiveMsg
import com.dormeren.app.ui.live.entity.Broadcast

/** The live state every screen observes (BaseActivity): host invites to the mic, guest invites, and the broadcast to open. */
class LiveBroadcastViewModel : BaseViewModel() {
    /** Channel id of a host's mic invitation. */
    @JvmField
    val inviteLive = MutableLiveData<Resource<String>>()

    @JvmField
    val guestLive = MutableLiveData<Resource<InviteToLiveMsg>>()

    /** The broadcast being joined; screens open it (BaseActivity.navigateToLive). */
    @JvmField
    val currentBroadcastLive = MutableLiveData<Resource<Broadcast>>()
}
