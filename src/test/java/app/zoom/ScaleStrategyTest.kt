/*
 * Checks the scale factors that ScaleStrategy computes for a 200x100 source fitted into a 100x100
 * destination under several type codes. SizePacker packs each size into a Long, and SizeExtractor
 * reads the result back.
 */
package app.zoom

import android.os.Looper
import app.geometry.SizeExtractor
import app.geometry.SizePacker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScaleStrategyTest {
    private val src = SizePacker.pack(200f, 100f)
    private val dst = SizePacker.pack(100f, 100f)

    /**
     * Returns the packed result as a width-to-height pair; from and to default to the shared
     * sizes.
     */
    private fun scale(type: Int, from: Long = src, to: Long = dst): Pair<Float, Float> {
        val packed = ScaleStrategy(type).computeScale(from, to)
        return SizeExtractor.width(packed) to SizeExtractor.height(packed)
    }

    /** Crop covers the destination (larger ratio), fit keeps the whole source (smaller ratio). */
    /** Runs what the test left posted on the main looper, which Robolectric clears between tests. */
    @After fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    @Test fun cropAndFit() {
        // The width ratio 100/200 is 0.5 and the height ratio 100/100 is 1, so type 0 must give
        // the larger ratio, 1, and type 4 the smaller, 0.5.
        assertEquals(1f to 1f, scale(0))
        assertEquals(0.5f to 0.5f, scale(4))
    }

    /** Fill-bounds scales each axis on its own. */
    @Test fun fillBoundsScalesAxesApart() {
        assertEquals(0.5f to 1f, scale(1))
    }

    /** Inside never enlarges a source that already fits, and shrinks a larger one like fit. */
    @Test fun insideNeverEnlarges() {
        // A 50x20 source could grow by min(2, 5) = 2, but type 5 must cap it at 1, while the
        // 200x100 source still shrinks to 0.5.
        assertEquals(1f to 1f, scale(5, SizePacker.pack(50f, 20f)))
        assertEquals(0.5f to 0.5f, scale(5))
    }
}
