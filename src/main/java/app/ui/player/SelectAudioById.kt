/*
 * Selects the audio with the given id, fetching the list when none is cached; an unknown id
 * changes nothing.
 */
package app.ui.player

suspend fun HealerAudioViewModel.selectAudioById(audioId: String) {
    val currentList = allAudios.value?.takeIf { it.isNotEmpty() } ?: fetchAudios()
    val targetAudio = currentList.firstOrNull { it.id == audioId } ?: return

    selectedAudio.value = targetAudio
    if (!isPlaying.value) {
        playCurrentAudio()
    }
}
