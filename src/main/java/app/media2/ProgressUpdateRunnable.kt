/*
 * A self-rescheduling tick on ExoPlayerHelper.mainHandler that keeps the shared progress value in
 * step with the player.
 */
package app.media2

/**
 * Copies the shared player's position into [ExoPlayerHelper.progress] as a fraction of its
 * duration and, while the player plays, runs again after [ExoPlayerHelper.frameIntervalMs].
 */
class ProgressUpdateRunnable : Runnable {
    override fun run() {
        // Any pending copy is dropped first, so a direct call made while one is posted still
        // leaves a single loop.
        ExoPlayerHelper.mainHandler.removeCallbacks(this)
        val player = ExoPlayerHelper.player ?: return
        val duration = player.duration
        // A duration of zero or less gives 0f. With a 30000 ms duration and 7500 ms played,
        // progress is 0.25.
        ExoPlayerHelper.progress.set(if (duration > 0) player.currentPosition.toFloat() / duration else 0f)
        if (player.isPlaying) {
            ExoPlayerHelper.mainHandler.postDelayed(this, ExoPlayerHelper.frameIntervalMs)
        }
    }
}
