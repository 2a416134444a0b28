/*
 * Suspends while the shared RtmManager logs the given profile user into RTM.
 */
package app.callbacks2

import app.rtm.RtmManager
import com.dormeren.app.ui.profile.entity.ProfileUser

class ProfileFetchCoroutine(private val user: ProfileUser) {
    suspend fun run() = RtmManager.instance.loginRtm(user)
}
