/*
 * Runs the recording timer, building a flow from CreatePostCameraTimerFlow and collecting each
 * emitted second with RecordingTimeCollector in the same scope.
 */
package app.ui.album

import com.dormeren.app.ui.post.create.CreatePostCameraFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import recording.RecordingTimeCollector

class CreatePostCameraCollector(
    private val fragment: CreatePostCameraFragment
) : suspend (CoroutineScope) -> Unit {

    /**
     * 初始化FlowCollector，并开始收集数据
     */
    override suspend fun invoke(scope: CoroutineScope) {
        flow(CreatePostCameraTimerFlow(fragment, scope)).collect(RecordingTimeCollector(scope, fragment))
    }
}
