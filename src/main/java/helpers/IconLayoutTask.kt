/*
 * A runnable that insets an image view so its drawable keeps a fixed inner size, then gives the
 * view an oval background and redraws the owner.
 */
package helpers

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView

/**
 * Posted to a ProfileItem's icon so it runs once the icon has its size: pads the icon so its
 * drawable fills innerWidth × innerHeight in the middle, on a round background of backgroundColor.
 */
class IconLayoutTask(
    private val icon: ImageView,
    private val innerWidth: Int,
    private val innerHeight: Int,
    private val owner: View,
    private val backgroundColor: Int,
) : Runnable {
    override fun run() {
        // Each side gets half the leftover width, never negative. A 48-wide icon with inner width
        // 24 gets 12; a 20-wide icon gets 0.
        val horizontal = ((icon.width - innerWidth) / 2).coerceAtLeast(0)
        val vertical = ((icon.height - innerHeight) / 2).coerceAtLeast(0)
        icon.setPadding(horizontal, vertical, horizontal, vertical)
        icon.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(backgroundColor)
        }
        owner.invalidate()
    }
}
