/*
 * Looks up one user's public info through the SDK and stores the result, which may be null, in the
 * partner profile state.
 */
package ui

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.models.PublicUserInfo
import kotlin.coroutines.suspendCoroutine
import userinfo.UserInfoCallback

suspend fun LoadUserInfo(userId: String, viewModel: ChatViewModel) {
    val user = suspendCoroutine<PublicUserInfo?> { cont -> OpenIMClient.getInstance().userInfoManager.getUsersInfo(UserInfoCallback(cont), listOf(userId)) }
    viewModel.partnerProfileState.value = user
}
