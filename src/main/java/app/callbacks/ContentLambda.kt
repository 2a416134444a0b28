/*
 * Gathers three ContentLambda overloads, told apart by their parameter types. Each one forwards
 * its arguments unchanged to one composable: a file upload section, an empty state, or an address
 * text field.
 */
package app.callbacks

import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.address.edit.AddressTextField
import app.compose.util.EmptyState
import app.course.FileUploadSection

@Composable
fun ContentLambda(
    onUploadRequest: (Uri) -> Unit,
    onDeleteRequest: () -> Unit,
    content: @Composable () -> Unit,
    stringResource: String
) {
    // Arguments are passed by position, so this parameter order must stay aligned with
    // FileUploadSection's.
    FileUploadSection(
        onUploadRequest,
        onDeleteRequest,
        content,
        stringResource
    )
}

@Composable
fun ContentLambda(
    modifier: Modifier,
    @DrawableRes icon: Int?,
    title: String,
    message: String
) {
    EmptyState(
        modifier,
        icon,
        title,
        message
    )
}

@Composable
fun ContentLambda(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    keyboardOptions: o1.h1_2
) {
    AddressTextField(
        value,
        onValueChange,
        label,
        keyboardOptions
    )
}
