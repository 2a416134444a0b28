/*
 * Shows cacheSize as formatted file size text; nothing happens when binding is null.
 */
package app.settings.actions

import format.formatFileSize
import com.dormeren.app.settings.SettingsFragment

suspend fun SettingsFragment.updateCacheSizeText() {
    binding?.tvCacheSize?.text = formatFileSize(cacheSize)
}
