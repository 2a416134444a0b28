package app.live.controls

import androidx.compose.runtime.MutableState
import app.live.network.LiveRoomRepository
import app.live.network.SendAstralText
import app.format.ToastUtils

/**
 * Sets [loading] while the request runs, then calls [onFinish] on success
 * or shows the returned message on failure.
 */
suspend fun submitRequestCoroutine(
    request: LiveRoomRepository,
    content: String,
    onFinish: () -> Unit,
    loading: MutableState<Boolean>,
    input: MutableState<String>
) {
    // The flag is set before the suspend call so the UI shows loading for the whole request.
    loading.value = true
    
    val result = request.sendAstralText(SendAstralText(request, content, input.value))
    
    // Cleared before branching so loading ends on both success and failure.
    loading.value = false
    
    if (result.resultOk()) {
        onFinish()
    } else {
        ToastUtils.showErrorToast(result.message)
    }
}
