package app.ui.player

suspend fun HealerAudioViewModel.loadCurrentAudioList() {
    getOrCreatePlayer().pause()
    // An empty cached list counts as absent and triggers a fetch.
    val currentList = allAudios.value?.takeIf { it.isNotEmpty() } ?: fetchAudios()

    // Moves to the entry after the selected one, starting over at the first
    val selectedIndex = selectedAudio.value?.let { audio ->
        currentList.indexOfFirst { it.id == audio.id } + 1
    } ?: 0

    // The index is past the end when the last entry was selected or the selected id is missing, so
    // playback wraps to index 0.
    val targetIndex =
        if (selectedIndex in currentList.indices) selectedIndex else 0

    selectedAudio.value = currentList[targetIndex]
    playCurrentAudio()
}
