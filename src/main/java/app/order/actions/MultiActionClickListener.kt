package app.order.actions

import android.view.View

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import com.dormeren.app.ui.order.entity.OrderWhichLackSubscriber

import orderhandlers.OrderConfirmListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import collections.ListFactory

import media.PlayerApi
import media.TrackGroupInfo
import media.TrackOverride

import playback.PlayerBase

import trackparams.TrackParameters

/**
 * One listener class serves several buttons; kind selects the action and decides how the four
 * untyped arguments are cast, so a mismatched kind throws ClassCastException.
 */
class MultiActionClickListener(private val kind:Int, private val scope:Any, private val listener:Any, private val order:Any, private val owner:Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(kind) {
            // Kind 0 keeps the order and kind 1 cancels it; both expect a coroutine scope, an
            // OrderConfirmListener, the order and its ConfirmDialog.
            0 -> {
                val scope = scope as CoroutineScope
                val listener = listener as OrderConfirmListener
                val order = order as OrderWhichLackSubscriber
                val owner = owner as ConfirmDialog

                scope.launch {
                    KeepOrderCoroutine(listener, order, owner)
                }
            }
            1 -> {
                val scope = scope as CoroutineScope
                val listener = listener as OrderConfirmListener
                val order = order as OrderWhichLackSubscriber
                val owner = owner as ConfirmDialog

                scope.launch {
                    CancelOrderCoroutine(listener, order, owner)
                }
            }
            else -> {
                // Any other kind is the track picker: the arguments are the track menu, the
                // player, the track group and the chosen track.
                val props = scope as androidx.media3.ui.j_2
                val player = listener as PlayerApi as PlayerBase

                // Without this player command the click does nothing, not even dismissing the
                // menu.
                if (player.isCommandAvailable(29)) {

                    val exoPlayer = player as androidx.media3.exoplayer.d0_2
                    val params: TrackParameters = exoPlayer.m0()
                    val builder = DefaultTrackSelector.Parameters.Builder(params)

                    val track = owner as androidx.media3.ui.s_2
                    val trackList = ListFactory.of(track.b)

                    val trackGroup = (order as TrackGroupInfo)
                    val override = TrackOverride(trackGroup, trackList)

                    val group = override.group
                    // The override replaces any earlier one for this group, so only one track
                    // selection per group is kept.
                    builder.a(group.type)
                    builder.q[group] = override

                    builder.h(track.a.b.c)
                    exoPlayer.A0(TrackParameters(builder))

                    val trackName = track.c
                    when (props.c) {
                        // Only menu mode 0 updates the shown label; other modes leave it
                        // unchanged.
                        0 -> props.d.r.b[1] = trackName
                        else -> {}
                    }
                    props.b.i0.dismiss()
                }
            }

        }

    }
}
