/*
 * Submits a report and, when a user is reported successfully, blocks them on the server and in the
 * OpenIM blacklist, then broadcasts a relationship update. It then updates the view model's toast,
 * loading and live data, and returns whether the report succeeded.
 */
package app.report2

import app.base.Resource
import io.openim.android.sdk.OpenIMClient
import app.chat2.PermissionResultCallback
import app.network.api.SetBlockState
import app.report.ReportCall
import com.dormeren.app.feat.eventbus.RelationshipUpdateEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.coroutines.suspendCoroutine

class ReportAndBlockAction(
    private val viewModel: ReportViewModel,
    private val objId: String,
    private val option: String,
    private val imageUrl: String,
    private val content: String,
    private val type: String,
) {

    suspend operator fun invoke(): Boolean {
        val params = mutableMapOf(
            "report_obj_id" to objId,
            "option" to option,
            "image_url" to imageUrl,
            "content" to content,
            "type" to type,
        )
        // The submit result drives both the block step and the UI update below.
        val result = viewModel.reportRepository.submit(ReportCall(viewModel.reportRepository, params))
        // A successfully reported user is also blocked and added to the chat blacklist
        if (result.resultOk() && type == "user") {
            viewModel.userRepository.execute(SetBlockState(viewModel.userRepository, objId, true))
            // Suspends until the blacklist callback resumes the continuation.
            suspendCoroutine<Any?> { continuation ->
                OpenIMClient.getInstance().friendshipManager.addBlacklist(PermissionResultCallback(continuation, 0), objId)
            }
            // Posted only after both block steps have completed.
            LiveEventBus.get("k_relationship_update", Any::class.java).post(RelationshipUpdateEvent(objId, 2))
        }
        // On error a toast is shown; loading is cleared in both cases and the finish result posted only on
        // success.
        if (result.shouldToastError()) {
            viewModel.showToast(result.message)
            viewModel.setLoading(false)
        } else {
            viewModel.liveData.value = Resource(
                true,
                ReportViewModel.REPORT_BLOCK_FINISH
            )
            viewModel.setLoading(false)
        }
        // Reflects only the report outcome, not the block steps.
        return result.resultOk()
    }

}
