package garderen

class OffsetKeyframesSpline(
    val origin: Long,
    val width: Int,
    val color: Long,
) : (c1.r0_2) -> Unit {
    override fun invoke(keyframes: c1.r0_2) {
        // Duration grows with the distance to travel, clamped to 350..1000.
        keyframes.a = com.bumptech.glide.e_2.x(((width - y2.b_2.f(origin) + 180) / 1.2f).toInt(), 350, 1000)
        val start = q4.h(color)
        val startTime = Math.round(keyframes.a * 0.0f)
        val startEntry = keyframes.e(start)
        val entries = keyframes.b as z0.a0_2
        entries.i(startTime, startEntry)
        // Second keyframe: same position moved up by 180.
        val raised = q4.h.a(color, 0, (color and 0xffffffffL).toInt() - 180, 1)
        // Reached at 20% of the duration; the first keyframe sits at time 0.
        entries.i(Math.round(keyframes.a * 0.2f), keyframes.e(q4.h(raised)))
    }
}
