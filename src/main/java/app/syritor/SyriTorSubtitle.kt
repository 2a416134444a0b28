/*
 * Shows the view model's home data as a full-width image in a vertically scrollable area. A
 * toolbar is drawn over it. The image URL comes from a lifecycle-aware collection, so the image
 * reloads whenever homeData emits a new string.
 */
package app.syritor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import image.AvatarImage
import toolbar.PrimaryToolbar
import syritor.viewmodel.SyriTorViewModel

@Composable
fun subtitle(syriTorVM: SyriTorViewModel) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes afterwards.
    val imageUrl: String by syriTorVM.homeData.collectAsStateWithLifecycle()

    Box {
        // Scrollable full-width image below the toolbar overlay
        Box(
            Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
        ) {
            AvatarImage(
                modifier = Modifier.fillMaxWidth().heightIn(min = 200.dp),
                url = imageUrl,
                contentScale = ContentScale.FillWidth
            )
        }
        // Declared last in the outer Box, so it is drawn above the scrolling image.
        PrimaryToolbar()
    }
}
