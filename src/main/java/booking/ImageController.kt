/*
 * Keeps the zoom and subsampling states together with an ordered list of image handlers, and hands
 * images to the subsampling state.
 */
package booking

import callbacks.ActionDispatcher
import io.l_2
import zoom.state.o_2
import app.chart.o0_2
import no.m_2

class ImageController(logger: po.f_2, val zoomable: o0_2, val subsampling: o_2) {

    val handlers: List<ho.a_2> = emptyList<ho.a_2>() + listOf<ho.a_2>(
        io.a_2(),
        l_2(),
    )

    public fun setImage(image: m_2?){
        val g = subsampling.g
        // An equal image is ignored, so no dispatch, tag call or field write happens.
        if (g.o != image) {
            val f1 = ActionDispatcher(g, image, 7)
            val broadcastManager = g.a_3
            broadcastManager.a(f1)
            val tag = "setImage"
            g.a(tag)
            g.o = image
            if (g.f != null) {
                g.f(tag)
            }
        }
    }
}
