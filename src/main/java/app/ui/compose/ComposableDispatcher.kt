/*
 * Maps an integer index onto one of 27 parameterless composables. Each one receives the invoking
 * composer and the stored flags, with bit 0 set and passed through updateChangedFlags. The second
 * invoke argument is never read, so the flags fixed at construction decide every call. A caller
 * must supply the exact index for the intended piece of screen, because no index is rejected.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import billing.SubscriptionBanners
import bundle.BundleContent
import common.EmptyContent
import common.LoadingContent
import content.ContentPlaceholder
import detail.DetailContent
import detail.DetailHeader
import dispatch.ObserveContext
import helpers.reportScreen
import horoscope.CategoryTabs
import list.ListPlaceholder
import luckydraw.NotWonContent
import mention.MentionFooter
import mention.MentionHeader
import mention.MentionItem
import mention.MentionList
import pager.PagerContent
import pager.PagerFooter
import pager.PagerHeader
import profile.ProfileContent
import profile.ProfileHeader
import report.renderTabs
import wallet.CoinsSection
import wallet.CreditsSection
import wallet.StarsSection
import widget.WidgetPreview

// Re-invokes the composable selected by caseIndex with updated change flags.
class ComposableDispatcher(private val changedFlags: Int, private val caseIndex: Int) : Function2<Composer, Int, Unit> {

    /**
     * The Int parameter is accepted only to satisfy Function2 and is then discarded, so a caller
     * cannot change the flags from one call to the next.
     */
    override fun invoke(composer: Composer, value: Int) {
        // caseIndex is fixed for the life of the object, so one instance always renders the same
        // composable. For example, an instance built with caseIndex 9 calls StarsSection on every
        // invocation.
        when (caseIndex) {
            // Every branch repeats the same flag expression. For example, changedFlags 6 gives 6
            // or 1 = 7 before updateChangedFlags processes it.
            0 -> PagerContent(composer, updateChangedFlags(changedFlags or 1))
            1 -> NotWonContent(composer, updateChangedFlags(changedFlags or 1))
            2 -> ObserveContext(composer, updateChangedFlags(changedFlags or 1))
            3 -> PagerHeader(composer, updateChangedFlags(changedFlags or 1))
            4 -> PagerFooter(composer, updateChangedFlags(changedFlags or 1))
            5 -> BundleContent(composer, updateChangedFlags(changedFlags or 1))
            6 -> CategoryTabs(composer, updateChangedFlags(changedFlags or 1))
            7 -> CreditsSection(composer, updateChangedFlags(changedFlags or 1))
            8 -> CoinsSection(composer, updateChangedFlags(changedFlags or 1))
            9 -> StarsSection(composer, updateChangedFlags(changedFlags or 1))
            10 -> MentionList(composer, updateChangedFlags(changedFlags or 1))
            11 -> MentionItem(composer, updateChangedFlags(changedFlags or 1))
            12 -> SubscriptionBanners(composer, updateChangedFlags(changedFlags or 1))
            13 -> renderTabs(composer, updateChangedFlags(changedFlags or 1))
            14 -> MentionHeader(composer, updateChangedFlags(changedFlags or 1))
            15 -> MentionFooter(composer, updateChangedFlags(changedFlags or 1))
            16 -> reportScreen(composer, updateChangedFlags(changedFlags or 1))
            17 -> com.bumptech.glide.d_2.i(composer, updateChangedFlags(changedFlags or 1))
            18 -> DetailContent(composer, updateChangedFlags(changedFlags or 1))
            19 -> DetailHeader(composer, updateChangedFlags(changedFlags or 1))
            20 -> ListPlaceholder(composer, updateChangedFlags(changedFlags or 1))
            21 -> EmptyContent(composer, updateChangedFlags(changedFlags or 1))
            22 -> ContentPlaceholder(composer, updateChangedFlags(changedFlags or 1))
            23 -> WidgetPreview(composer, updateChangedFlags(changedFlags or 1))
            24 -> LoadingContent(composer, updateChangedFlags(changedFlags or 1))
            // Index 25 is the last explicit case. Index 26 and every other value, negative ones
            // too, go to the else branch.
            25 -> ProfileHeader(composer, updateChangedFlags(changedFlags or 1))
            else -> ProfileContent(composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
