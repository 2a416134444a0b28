/*
 * Draws one page of a wrapping banner pager. The page number is folded into the label and image
 * arrays, and the page shows the image over a radial gradient in a 210 dp box, with a centered
 * caption beneath. The pager invokes the instance as its page content lambda, passing the page
 * index, the composer and change flags.
 */
package app.billing.ui

import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.text.span.AppFonts
import com.bumptech.glide.d_2

/**
 * labels and images are read with the same wrapped index, so each needs at least pageCount entries
 * or the lookup throws an index error.
 */
class BannerPagerContent(val pageCount: Int, val labels: Array<String>, val images: Array<Int>) :
    (PagerScope, Int, Composer, Int) -> Unit {
    override fun invoke(pagerScope: PagerScope, page: Int, composer: Composer, changed: Int) {
        // Wraps the page number into the array range; for example, pageCount 3 and page 7 give
        // index 1. A pageCount of 0 makes % throw ArithmeticException.
        val pageIndex = page % pageCount
        Column(
            modifier = Modifier.fillMaxWidth(1f).then(androidx.compose.foundation.layout.c_2.b).padding(horizontal = 16.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
        ) {
            // The gradient square is pinned to the top-start corner and drawn first, so the image
            // added after it paints on top.
            Box(Modifier.fillMaxWidth(1f).height(210.dp), contentAlignment = androidx.compose.ui.Alignment.Center) {
                // Gradient drawn behind the banner image
                Box(
                    Modifier.align(androidx.compose.ui.Alignment.TopStart).size(210.dp)
                        .background(Brush.radialGradient(listOf(Color.b(Color.c, 0.5f), Color.f)))
                )
                // The image fills the full width at the same 210 dp height as its box.
                Image(
                    painter = painterResource(images[pageIndex]),
                    contentDescription = "banner",
                    modifier = Modifier.fillMaxWidth(1f).height(210.dp),
                    contentScale = o3.k_2.d,
                )
            }
            val label = labels[pageIndex]
            // The caption is centered 8 dp below the image at 14 sp.
            Text(
                text = label,
                modifier = h1.x_2.a(Modifier.padding(top = 8.dp).then(androidx.compose.foundation.layout.c_2.b), 1f),
                color = Color.c,
                fontFamily = AppFonts.ysabeauMedium,
                fontSize = 14.sp,
                lineHeight = d_2.U(4294967296L, 22f),
                textAlign = TextAlign.Center
            )
        }
    }
}
