/*
 * Returns the path of a Sandbox folder under the app's external files directory, creating the
 * folder if it does not exist.
 */
package app.crop

import android.content.Context
import java.io.File
import app.challenge.ui.StringUtils

class SandboxDirProvider(val appContext: Context, val scale: Float) {

    fun getSandboxPath(): String {
        val sandboxDir =
            File(appContext.getExternalFilesDir("")!!.absolutePath, "Sandbox")
        if (!sandboxDir.exists()) sandboxDir.mkdirs()
        // The trailing separator lets callers append a file name directly.
        return StringUtils.concat(sandboxDir.absolutePath, File.separator)
    }
}
