/*
 * Draws a pager's tab indicator as a Box, and the variant chooses how the indicator is positioned
 * and colored. Every branch ends in the same chain: a position modifier goes through c_2.g with
 * 40, then p_2.d with a color and TextSizes.roundedShape, then zIndex with -1, before
 * BoxDefaults.Box renders it with the composer. Variants 0, 2 and any other value build this chain
 * from TabIndicators.pagerOffset and the accent color. Variant 1 positions the indicator by the
 * current page's entry and takes its color from a resource.
 */
package ui2

import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.p_2
import androidx.compose.runtime.Composer
import app.binding.MentionBinder
import app.compose.util.TabIndicators
import app.indicator.TabPositionModifier
import app.layout.BoxDefaults
import app.lazy.scroll.PagerStateHolder
import app.material.FlowStyle
import app.text.span.ContactColors
import app.text.span.TextSizes
import app.ui.Modifier
import app.ui.ModifierExtensions
import app.ui.defaults.IndicatorDefaults
import com.dormeren.app.R

class PagerContentLambda(
    val pagerState: PagerStateHolder,
    val variant: Int
) : Function3<List<*>, Composer, Int, Unit> {

    /**
     * p1 is the list of per-tab entries. pagerOffset reads the whole list with pagerState, while
     * variant 1 indexes the list by the current page.
     */
    override fun invoke(p1: List<*>, p2: Composer, p3: Int) {
        when (variant) {
            0 -> {
                // The whole list and pagerState go to pagerOffset, and its result is the base of
                // the modifier chain below.
                val modifier = TabIndicators.pagerOffset(p1, pagerState)
                BoxDefaults.Box(
                    ModifierExtensions.zIndex(
                        p_2.d(
                            c_2.g(
                                modifier,
                                40
                            ), ContactColors.accent,
                            TextSizes.roundedShape
                        ),
                        -1.0f
                    ), p2, 0
                )
            }

            // Requires p1 to have an entry at pagerState.currentPage, and that entry must be a
            // FlowStyle. An empty list or a current page past the end throws, and any other
            // element type fails the cast. For example, with three tabs and currentPage 1 the
            // indicator uses p1[1].
            1 -> {
                // The indicator follows the tab of the current page
                val modifier = ModifierExtensions.composed(
                    Modifier,
                    TabPositionModifier(
                        p1[pagerState.currentPage] as FlowStyle,
                        2
                    )
                )
                val indicatorMode = IndicatorDefaults.mode
                // Unlike the other branches, the color is resolved through the composer from
                // R.color.c_green_main instead of ContactColors.accent.
                BoxDefaults.Box(
                    ModifierExtensions.zIndex(
                        p_2.d(
                            c_2.g(
                                modifier,
                                40
                            ), MentionBinder.colorResource(
                                p2,
                                R.color.c_green_main
                            ), TextSizes.roundedShape
                        ),
                        -1.0f
                    ), p2, 0
                )
            }

            // Produces the same chain as variant 0, with the pagerOffset result passed through
            // c_2.g with 40, then p_2.d with the accent color and rounded shape, then zIndex -1;
            // only the assembly in source differs.
            2 -> {
                val modifier = c_2.g(
                    TabIndicators.pagerOffset(
                        p1,
                        pagerState
                    ),
                    40
                )
                BoxDefaults.Box(
                    ModifierExtensions.zIndex(
                        p_2.d(
                            modifier, ContactColors.accent,
                            TextSizes.roundedShape
                        ),
                        -1.0f
                    ), p2, 0
                )
            }

            else -> {
                // Any variant other than 0, 1 or 2 lands here and builds the same indicator as
                // variants 0 and 2.
                val i = pagerState
                val modifier = c_2.g(
                    TabIndicators.pagerOffset(
                        p1,
                        i
                    ),
                    40
                )
                BoxDefaults.Box(
                    ModifierExtensions.zIndex(
                        p_2.d(
                            modifier, ContactColors.accent,
                            TextSizes.roundedShape
                        ),
                        -1.0f
                    ), p2, 0
                )
            }
        }
    }
}
