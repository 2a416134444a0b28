/*
 * A composable column with a single-line text field and a confirm button. The text lives in
 * remembered state, and the button passes it to the callback before closing the dialog.
 */
package app.order.actions

import android.app.Dialog
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dormeren.app.R

/**
 * The tracking-number sheet of a goods order: the number typed in goes to [callback] on submit,
 * and the sheet closes.
 */
@Composable
fun ShowScreen(callback: (String) -> Unit, dialog: Dialog) {
    // Kept across recompositions, and empty again each time the sheet enters composition.
    var number by remember { mutableStateOf("") }
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // Every edit is written back into the state, and the field shows only what that state
        // holds.
        TextField(
            value = number,
            onValueChange = { number = it },
            label = { Text(stringResource(R.string.tracking_number)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        // Whatever was typed is passed on, including an empty text; the dialog is dismissed after
        // the callback returns.
        Button(
            onClick = {
                callback(number)
                dialog.dismiss()
            },
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
        ) {
            Text(stringResource(R.string.confirm))
        }
    }
}
