/*
 * Adapts the picker's result and cancel callbacks to the single ListCallback.onListReady, passing
 * the picked list on unchanged.
 */
package app.picker

import app.media2.ListCallback
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/** Hands the picker's result to [callback]; a cancelled pick is reported as a null list. */
class PickerResultListener(val callback: ListCallback) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        callback.onListReady(result)
    }

    override fun onCancel() {
        callback.onListReady(null)
    }
}
