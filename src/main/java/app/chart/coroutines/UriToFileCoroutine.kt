/*
 * Resolves an optional Uri to a File through fetchFile and writes the result into the Compose
 * state, storing null when there is no Uri.
 */
package app.chart.coroutines

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.media2.fetchFile
import java.io.File

class UriToFileCoroutine(
    private val uri: Uri?,
    private val context: Context,
    private val fileState: MutableState<File?>
) {

    suspend operator fun invoke() {
        val file = if (uri == null) {
            null
        } else {
            fetchFile(uri, context)
        }
        fileState.value = file
    }

}
