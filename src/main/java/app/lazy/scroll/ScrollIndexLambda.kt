/*
 * Computes an index for the captured state as a no-argument lambda, with caseIndex choosing the
 * formula. Both cases read j.a() first and use j() when it is false. Otherwise case 0 returns
 * s.i(). The other case tries r.i(), then a threshold test on the float in c.e, and passes its
 * choice through i().
 */
package app.lazy.scroll

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import kotlin.jvm.internal.Lambda

class ScrollIndexLambda(@JvmField val scrollState: i0_2, @JvmField val caseIndex: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any {
        when (this.caseIndex) {
            0 -> {
                val state = this.scrollState
                val mutableIntStateValue = state.j
                val k2value = mutableIntStateValue.a()
                val finalValue: Int = if (k2value) {
                    val r3c1value = state.s
                    r3c1value.i()
                } else {
                    state.j()
                }
                return finalValue
            }
            else -> {
                val state = this.scrollState
                val f1Value = state.j.a()
                val result: Int;
                if(!f1Value) {
                    result = state.j()
                }
                else {
                    val value = state.r.i()
                    // A value of -1 means r has no value, so the threshold test decides instead.
                    if(value != -1) {
                        result = value;
                    } else {
                        val firstItemScrollOffset = (state.c.e as ParcelableSnapshotMutableFloatState).i()
                        val fFloat = kotlin.math.abs(firstItemScrollOffset)
                        // The threshold is the magnitude of min(e0(n0_2.a), m()/2) / m(): m() =
                        // 100 with e0 = 30 gives 0.3, and e0 = 80 is capped at 0.5. An m() of 0
                        // gives NaN or infinity, so the test fails and j() is used.
                        val abs = Math.abs(java.lang.Math.min(state.p.e0(n0_2.a), state.m() / 2.0f) / state.m());
                        val larger = fFloat >= abs;
                        if(!larger) {
                            result = state.j()
                        } else {
                            val addValue =
                                if (state.E.getValue() as Boolean) 1 else 0
                            result = state.d + addValue
                        }
                    }
                }
                val resultIndex = state.i(result)
                return resultIndex
            }
        }
    }

}
