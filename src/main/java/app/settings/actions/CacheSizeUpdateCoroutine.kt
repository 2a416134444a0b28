package app.settings.actions

import app.ui.util.UiHelpers
import com.dormeren.app.settings.SettingsFragment

suspend fun SettingsFragment.updateCacheSizeText() {
    // Must run on the main thread because it writes to a view.
    binding.subtitle.text = UiHelpers.formatFileSize(cacheSize)
}
