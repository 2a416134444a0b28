/*
 * Pauses, then selects and plays the entry before the current one.
 */
package app.ui.player

suspend fun HealerAudioViewModel.selectPreviousAudio() {
    getOrCreatePlayer().pause()
    val currentList = allAudios.value?.takeIf { it.isNotEmpty() } ?: fetchAudios()

    // The index wraps to the last entry. For example, a selection at index 0 gives -1, which falls
    // back to lastIndex.
    val selectedIndex = selectedAudio.value?.let { audio ->
        currentList.indexOfFirst { it.id == audio.id } - 1
    } ?: currentList.lastIndex

    val targetIndex =
        if (selectedIndex in currentList.indices) selectedIndex else currentList.lastIndex

    selectedAudio.value = currentList[targetIndex]
    playCurrentAudio()
}
