package upload

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

/**
 * Where FileRequestBody publishes an upload's percentage: the state it sets, on the scope it uses.
 */
class UploadProgressChangeListener(val scope: CoroutineScope, val progress: MutableIntState)
