package app.compose.util

import q3.g1_2
import q3.j0_2
import q3.o_2
import q3.q_2
import s2.p_2

internal class PopupLayoutNode(
    val state: PopupDensity,
    var drawBlock: PopupDensity.() -> Unit,
) : p_2(),
    DensityProvider,
    g1_2,
    q_2 {

    private var drawn = false
    private var pendingJob: GraphicsContextHolder? = null

    init {
        // Registers this node so state reads density and layout direction from it.
        state.densityProvider = this
    }

    /**
     * Clears the recorded popup and drawn flag so the next draw reruns drawBlock.
     */
    fun reset() {
        pendingJob?.flushPending()
        drawn = false
        state.popup = null
        ac.a_2.D(this)
    }

    override fun E0() {
        pendingJob?.flushPending()
    }

    override fun N() {
        reset()
    }

    override fun k0() {
        reset()
    }

    override fun c(): Long = b0.h.w0(o_2.d(this, 128).c)

    override fun e(drawScope: j0_2) {
        // drawBlock runs only once until reset; later draws replay the recorded popup.
        if (!drawn) {
            state.popup = null
            ha.r_2.W(this) { drawBlock(state) }
            if (state.popup == null) {
                i3.c_2.O(
                    "DrawResult not defined, did you forget to call onDraw?",
                )
            }
            drawn = true
        }
        state.popup!!.b(drawScope)
    }

    override val density: q4.b_2 get() = o_2.f(this).m0

    override val layoutDirection: q4.k_2 get() = o_2.f(this).n0
}
