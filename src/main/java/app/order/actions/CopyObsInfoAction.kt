/*
 * A click action that copies one field of the OBS info to the Compose clipboard and shows a
 * success toast. It implements a no-argument function, so it can be passed wherever a lambda is
 * expected.
 */
package app.order.actions

import androidx.compose.ui.platform.ClipboardManager

import com.dormeren.app.ui.order.entity.ObsInfo

import androidx.compose.runtime.MutableState

import app.format.ToastUtils

import androidx.compose.ui.text.AnnotatedString

class CopyObsInfoAction(private val clipboardManager: ClipboardManager,
                          private val obsInfo:ObsInfo,
                          private val copiedText: MutableState<String>,
                          private val kind: Int
): () -> Unit {

    override fun invoke() {

            // Kind 0 copies the RTMP URL and any other kind copies the stream key. The toast text
            // is read from the state when the click happens.
            when(kind) {
                0 -> {
                    val clip = AnnotatedString(
                        obsInfo.rtmpUrl
                    )
                    clipboardManager.setText(clip)
                    ToastUtils.showSuccessToast(
                        copiedText.value
                    )
                }

            else -> {
                
                val clip = AnnotatedString(obsInfo.streamKey)
                clipboardManager.setText(clip)
                ToastUtils.showSuccessToast(copiedText.value)
            }
            }

    }
}
