/*
 * Shows the empty-data picture above the localized no-data text in a centred column.
 */
package state

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dormeren.app.R

/** A page's empty state ([ContentState.EMPTY]): the empty-data picture over the "no data" text, centred in [modifier]'s bounds. */
@Composable
fun EmptyView(modifier: Modifier = Modifier) {
    // The centring only shows when the caller's modifier gives the column room, for example
    // fillMaxSize. With the default Modifier the column just wraps its content.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The picture has no content description because the text below already says there is no
        // data.
        Image(painter = painterResource(id = R.drawable.ic_empty_data), contentDescription = null)
        Text(text = stringResource(id = R.string.no_data))
    }
}
