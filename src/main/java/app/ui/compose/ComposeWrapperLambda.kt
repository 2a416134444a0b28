/*
 * Wraps one of two composables, an action bar or a banner pager, as a (Composer, Int) lambda. Each
 * constructor records its arguments and sets kind. invoke casts the arguments back and calls the
 * matching composable, with a changed mask derived from flags and with otherFlags as the final
 * argument.
 */
package app.ui.compose

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import common.AppUtils
import app.compose.util.HomeComposablesKt

class ComposeWrapperLambda : Function2<Any?, Any?, Any> {

    val kind: Int
    val firstCapture: Any?
    val enabled: Boolean
    val flag: Boolean
    val secondCapture: Any?
    val thirdCapture: Any?
    val flags: Int
    val otherFlags: Int

    constructor(
        content: Function3<Any?, Any?, Any?, Any?>?,
        enabled: Boolean,
        flag: Boolean,
        trailing: Function0<Any?>?,
        onClick: Function3<Any?, Any?, Any?, Any?>?,
        flags: Int,
        otherFlags: Int
    ) {
        this.kind = 0
        this.firstCapture = content
        this.enabled = enabled
        this.flag = flag
        this.secondCapture = trailing
        this.thirdCapture = onClick
        this.flags = flags
        this.otherFlags = otherFlags
    }

    /**
     * secondCapture receives pagerState and thirdCapture receives banners, the reverse of the
     * parameter order. invoke reads them back the same way, so both places must change together.
     */
    constructor(
        modifier: Modifier?,
        banners: List<*>?,
        pagerState: PagerState?,
        enabled: Boolean,
        flag: Boolean,
        flags: Int,
        otherFlags: Int
    ) {
        this.kind = 1
        this.firstCapture = modifier
        this.thirdCapture = banners
        this.secondCapture = pagerState
        this.enabled = enabled
        this.flag = flag
        this.flags = flags
        this.otherFlags = otherFlags
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        p2 as Int
        // The incoming Int is ignored. The lowest bit is set in flags before updateChangedFlags,
        // so flags 0 becomes 1.
        val changed = updateChangedFlags(flags or 1)
        val finalPlacement = otherFlags

        when (kind) {
            0 -> {
                AppUtils.ActionBar(
                    firstCapture as Function3<*, *, *, *>?,
                    enabled,
                    flag,
                    secondCapture as Function0<*>?,
                    thirdCapture as Function3<*, *, *, *>?,
                    composer,
                    changed,
                    finalPlacement
                )
                return Unit
            }
            else -> {
                // Any kind other than 0 lands here. The non-null casts mean that modifier, banners
                // and pagerState must not be null, even though this constructor accepts nulls.
                HomeComposablesKt.BannerPager(
                    firstCapture as Modifier,
                    thirdCapture as List<*>,
                    secondCapture as PagerState,
                    enabled,
                    flag,
                    composer,
                    changed,
                    finalPlacement
                )
                return Unit
            }
        }
    }
}
