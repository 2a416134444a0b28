package app.order.actions

import androidx.compose.ui.platform.AndroidClipboardManager

import com.dormeren.app.ui.order.entity.ObsInfo

import state.MutableValue

import app.format.ToastUtils

import clipboard.TextClipboard
import richtext.StyledText

/**
 * Kind 0 copies the RTMP URL; any other kind copies the stream key. Both show the same toast text.
 */
class CopyObsInfoAction(private val clipboardManager: TextClipboard,
                          private val obsInfo:ObsInfo,
                          private val copiedText: MutableValue<String>,
                          private val kind: Int
): () -> Unit {

    override fun invoke() {

            when(kind) {
                0 -> {
                    val clip = StyledText(
                        obsInfo.rtmpUrl
                    )
                    (clipboardManager as AndroidClipboardManager).a(clip)
                    // Reads the toast text at click time, so later changes to copiedText are
                    // shown.
                    ToastUtils.showSuccessToast(
                        copiedText.value
                    )
                }

            else -> {
                
                val clip = StyledText(obsInfo.streamKey)
                (clipboardManager as AndroidClipboardManager).a(clip)
                ToastUtils.showSuccessToast(copiedText.value)
            }
            }

    }
}
