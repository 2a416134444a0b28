/*
 * Shows a heading, then one of two states chosen by whether desc's string form is empty: an add
 * icon that opens the system picker for PDFs, or a one-line file name beside a delete icon. It
 * keeps no file state of its own, so it switches only when the caller passes a new desc after host
 * or onBack runs.
 */
package app.common

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.text.AppText
import app.text.span.AppFonts
import com.dormeren.app.R
import theme.AppColors

/**
 * The course form's PDF block: with no file ([desc] empty) a tap picks a PDF and hands it to [host]; with one,
 * it shows [desc] and a delete icon that calls [onBack].
 */
@Composable
fun DeleteConfirmScreen(host: (Uri) -> Unit, onBack: () -> Unit, desc: Any?) {
    // A cancelled pick returns a null Uri, which is dropped, so host only ever receives a picked
    // file.
    val pickPdf = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri -> if (uri != null) host(uri) }
    Column(modifier = Modifier.fillMaxWidth()) {
        AppText(
            text = stringResource(R.string.attach_a_file_optional),
            modifier = Modifier.padding(top = 16.dp),
            color = AppColors.TextPrimary,
            fontSize = 16.sp,
            fontFamily = AppFonts.regular
        )
        // Null and an empty string both lead to the add icon; any other object is shown through
        // toString.
        val file = desc?.toString().orEmpty()
        if (file.isEmpty()) {
            Image(
                painter = painterResource(R.drawable.ic_add),
                contentDescription = null,
                modifier = Modifier.padding(top = 8.dp).size(32.dp).clickable { pickPdf.launch("application/pdf") }
            )
        } else {
            Row(modifier = Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The weight gives the name the width left beside the icon, and AppText ellipsizes
                // it to one line, so a long name never pushes the icon off.
                AppText(text = file, modifier = Modifier.weight(1f), color = AppColors.TextPrimary, fontSize = 14.sp, maxLines = 1)
                Image(
                    painter = painterResource(R.drawable.ic_delete),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).clickable { onBack() }
                )
            }
        }
    }
}
