/*
 * Turns block and unlock taps into coroutine work on shared Compose state. The confirm action
 * sends the blacklist request at once when block is true; when block is false it only opens the
 * confirmation dialog. The unlock action either redeems a typed code or falls back to a plain
 * unlock request. Both request paths switch a loading flag on before the suspending call and off
 * after it.
 */
package app.live2

import androidx.compose.runtime.MutableState
import app.data.repo.FriendshipViewModel
import com.dormeren.app.ui.profile.entity.SimpleUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ConfirmActionLambda(
    private val coroutineScope: CoroutineScope,
    private val user: SimpleUser,
    private val loading: MutableState<Boolean>,
    private val confirmBlockDialog: MutableState<Boolean>,
    private val userVM: FriendshipViewModel,
    private val relationShipChanged: (isBlocked: Boolean) -> Unit,
    private val block: Boolean
) : () -> Unit {
    override fun invoke() {
        if (block) {
            coroutineScope.launch {
                userVM.updateBlacklistRequest(user, block, loading, relationShipChanged)
            }
        }
        else {
            confirmBlockDialog.value = true
        }
    }
}

private class UnlockActionLambda(
    private val redeemWithCode: Boolean,
    private val onUnlockRequest: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val redeemCode: MutableState<String>,
    private val redeemCodeConsumer: suspend (String) -> Boolean,
    private val consumeLoading: MutableState<Boolean>,
    private val codeValidation: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // An entered code is redeemed; otherwise the regular unlock flow is requested
        if (redeemWithCode && redeemCode.value.length != 0) {
            coroutineScope.launch {
                consumeLoading.value = true
                // Stores the consumer's verdict as the validation state; an empty code never
                // reaches here because it takes the unlock path instead.
                codeValidation.value = redeemCodeConsumer(redeemCode.value)
                consumeLoading.value = false
            }
        }
        else {
            onUnlockRequest()
        }
    }
}

/**
 * Blocks ([block] true) or unblocks [user], holding [loading] true while the request runs; once the
 * server answered, [relationShipChanged] gets the new blocked state.
 */
suspend fun FriendshipViewModel.updateBlacklistRequest(
    user: SimpleUser,
    block: Boolean,
    loading: MutableState<Boolean>,
    relationShipChanged: (Boolean) -> Unit,
) {
    loading.value = true
    // The third argument is always false. Any non-null result counts as success, so on null the
    // callback is skipped but loading is still reset.
    val result = updateBlacklist(user.guid, block, false)
    if (result != null) {
        relationShipChanged(block)
    }
    loading.value = false
}
