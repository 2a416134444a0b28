package app.rtm

import app.callbacks2.ReLoginHandler
import com.dormeren.app.App
import com.dormeren.app.ui.profile.entity.ProfileUser
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmClient
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** The app's Agora RTM session: the client, its login state and the listeners its messages go to. */
object RtmManager {
    @JvmField
    var loggedIn = false

    @JvmField
    val messageListeners = CopyOnWriteArrayList<RtmMessageListener>()

    @JvmField
    val pendingListeners = CopyOnWriteArrayList<RtmMessageListener>()

    /** Told to log in again when a send fails for a lost session. */
    @JvmField
    var reloginListener: ReLoginHandler? = null

    val rtmClient: RtmClient by lazy { RtmClient.createInstance(App.instance, "YOUR_AGORA_APP_ID") }

    val instance: RtmManager get() = this

    /** Logs [user] in with the RTM token the backend gave; the result is whether the login succeeded. */
    suspend fun loginRtm(user: ProfileUser): Boolean {
        loggedIn = suspendCoroutine { cont ->
            rtmClient.login(user.rtmToken, user.guid, object : ResultCallback<Void?> {
                override fun onSuccess(result: Void?) = cont.resume(true)
                override fun onFailure(errorInfo: ErrorInfo?) = cont.resume(false)
            })
        }
        return loggedIn
    }
}
