/*
 * Holds one playback's URL, media item, position and progress-update interval.
 */
package app.media2

import androidx.media3.common.MediaItem

data class CurrentState(
    val videUrl: String? = null,
    val mediaItem: MediaItem? = null,
    var position: Long = 0,
    var progressUpdateInterval: Long = 41
)
