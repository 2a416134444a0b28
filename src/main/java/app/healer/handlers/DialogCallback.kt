/*
 * Zero-argument dialog callback whose kind picks the job: 0 opens an application screen, 1 commits
 * a vote count and hides its picker, and any other value opens a media preview. The types of
 * context and payload change with kind, so the caller must pair them correctly or the casts throw.
 */
package app.healer.handlers

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import com.dormeren.app.feat.goods.entity.Goods
import com.dormeren.app.ui.healer.BecomeCreatorActivity
import com.dormeren.app.ui.healer.BecomeHealerActivity
import preview.MediaPreviewLauncher

class DialogCallback(
    private val kind: Int,
    private val selected: Int,
    private val context: Any?,
    private val payload: Any? // Could be Function0 or Goods or mutable state
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> { // become healer/creator dialog
                val ctx = context as Context
                val onDismiss = payload as () -> Unit
                // A selected value of 1 opens BecomeCreatorActivity; every other value, 0
                // included, opens BecomeHealerActivity.
                val intent = if (selected == 1) Intent(ctx, BecomeCreatorActivity::class.java) else Intent(ctx, BecomeHealerActivity::class.java)
                ctx.startActivity(intent)
                // The dismiss callback runs after startActivity, so the dialog closes only once
                // the launch has been requested.
                onDismiss()
            }
            1 -> { // vote num picker
                val state = context as MutableIntState
                val showVoteNumPicker = payload as MutableState<Boolean>
                state.intValue = selected
                showVoteNumPicker.value = false
            }
            else -> { // open media preview
                val ctx = context as Context
                val goods = payload as Goods
                val source = ArrayList(goods.mediaSource)
                MediaPreviewLauncher.open(ctx, source, selected)
            }
        }
    }
}
