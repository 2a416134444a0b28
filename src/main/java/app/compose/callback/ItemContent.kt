/*
 * Supplies one composable content callback whose behaviour is chosen by an integer variant, so a
 * single class can serve many list, grid, column, tab and text field slots. Each call receives a
 * scope, a composer and a change bitmask. It casts target to the type its variant expects, then
 * either skips when the composer allows it or renders an item composable, a section, or an inline
 * layout. Inline layouts emit nodes by hand in a fixed order: open a reusable node, create or
 * reuse it, set the measure policy, locals, key hash and modifier, emit the children, then close
 * the node.
 */
package app.compose.callback

import app.aichat.ui.AIChatUi
import aichat.AiChatViewModel
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import app.layout.AnimatedVisibilityScope
import animation.IndicatorOffsetLambda
import app.chat.ui.ImViewModelAction
import com.dormeren.app.R
import com.dormeren.app.feat.coupon.Coupon
import com.dormeren.app.feat.course.entity.CreateCourseRequest
import com.dormeren.app.feat.reportIssues.entity.IssuesReplay
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.dormeren.app.ui.live.luckyDraw.entity.LuckyDrawWinner
import com.dormeren.app.ui.profile.entity.BaseUserInfo
import com.dormeren.app.ui.profile.entity.SimpleUser
import common.ContentSection
import app.conversation.ConversationListViewModel
import app.coupon.filter.CouponCardKt
import course.CourseItems
import earnings.EarningsViewModel
import focus.FocusRequester
import functions.ComposableLambda
import functions.Function2
import graphics.BaseColors
import grid.LazyGridItemScope
import app.elrotro.HealerExpertViewModel
import app.compose.IssueScreens
import app.core.ActivityLauncher
import layout.Arrangements
import layout.Boxes
import layout.ColumnScope
import layout.Columns
import layout.Rows
import layout.Spacers
import app.screen.LazyItemScope
import live.feed.LiveViewModel
import app.live.room.LiveRoomViewModel2
import app.live.ui.HomeLiveTask
import app.luckydraw.LuckyDrawEventHandler
import material.TabItem
import material.TextComponent
import app.garderen.GardeRenViewModel
import node.NodeOps
import app.profile.ProfileFormViewModel
import app.register.flow.RegisterScreenKt
import runtime.Composer
import runtime.ComposerImpl
import runtime.Updater
import app.schedule.Period
import screens.BroadcastItems
import app.compose.util.TarotScreensKt
import sections.SectionAction
import sectionstate.SectionState
import style.TextAlign
import support.KeyHashes
import support.StringResources
import theme.AppColors
import app.text.span.AppFonts
import theme.AppShapes
import ui.Alignments
import ui.EmptyModifier
import ui.Modifiers
import app.media2.ContactsNavComposable
import winners.WinnerItems

/**
 * target holds the single captured value, and its type must match the variant: a view model, an
 * entity, a state holder or a focus requester. A mismatch fails with ClassCastException on the
 * first call. variant is fixed at construction, so an instance always renders the same branch.
 */
class ItemContent(val target: Any?, private val variant: Int) : ComposableLambda {

    /**
     * p1 is the slot scope (or a tab list, or a text field lambda), p2 is the composer and p3 is
     * the change bitmask. Every branch, including the early skip returns, yields Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Every modifier chain built in the branches below starts from this empty modifier.
        val modifier = EmptyModifier.INSTANCE
        when (variant) {
            0 -> {
                val content = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The mask test passes only when bit 0x10 is set and bits 0x01 and 0x40 are clear.
                // For example, changed 16 gives 16 and may skip, while 17 gives 17 and 80 gives
                // 80, so those always render. Even when the test passes, the branch renders unless
                // the composer reports it is skipping. Most variants below repeat this guard.
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Wraps the earnings view model in a lambda with tag 1 and hands it to the shared
                // section composable; the scope in p1 is never read.
                ContentSection.section(EarningsCreditsLambda(target as EarningsViewModel, 1), composer, 0)
            }
            1 -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val viewModel = target as LiveRoomViewModel2
                // Opens a profile sheet for the room host using hostGuid and host from roomInfo,
                // with a lucky draw handler bound to the same view model.
                ActivityLauncher.profileSheet(null, viewModel.roomInfo.hostGuid, viewModel.roomInfo.host, false, false, null, LuckyDrawEventHandler(viewModel, 0), null, null, composer, 512, 441)
            }
            2 -> {
                val content = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                WinnerItems.winnerItem(target as LuckyDrawWinner, composer, 0)
            }
            3 -> {
                val content = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                ContentSection.section(ImViewModelAction(target as ConversationListViewModel, 1), composer, 0)
            }
            4 -> {
                val content = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Here and in the neighbouring item variants, a constant such as 0 or 8 is passed
                // as the callee's change value instead of a value derived from changed.
                CourseItems.courseItem(target as CreateCourseRequest, composer, 8)
            }
            5 -> {
                val content = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                BroadcastItems.broadcastItem(target as SimpleBroadcast, composer, 8)
            }
            6 -> {
                val content = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // loading.value must be a non-null Boolean, or the cast throws. true shows a
                // loading indicator inside a box, and false shows a placeholder. Each case has its
                // own replace group key, so toggling swaps one subtree for the other.
                val isLoading = (target as HealerExpertViewModel).loading.value as Boolean
                if (isLoading) {
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(-477730564)
                    val boxModifier = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.g(modifier, 320f), 1.0f)
                    val measurePolicy = Boxes.boxMeasurePolicy(Alignments.center, false)
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentLocals()
                    val materialized = Modifiers.materialize(impl, boxModifier)
                    val factory = NodeOps.factory
                    // A fresh node is created only while inserting; on recomposition the existing
                    // box node is reused and only the properties set below are applied to it.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater.set(impl, measurePolicy, NodeOps.setMeasurePolicy)
                    Updater.set(impl, locals, NodeOps.setLocals)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    // The key hash is written only when the node is new or the remembered hash
                    // differs, so an unchanged hash causes no update.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        KeyHashes.update(keyHash, impl, keyHash, setKeyHash)
                    }
                    Updater.set(impl, materialized, NodeOps.setModifier)
                    ContentSection.loadingIndicator(0, 0, 0L, impl, 0, 7)
                    // The closing calls mirror the opening ones: end(true) matches
                    // startReusableNode, and end(false) matches startReplaceGroup.
                    impl.end(true)
                    impl.end(false)
                } else {
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(-477330416)
                    TarotScreensKt.placeholder(androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.g(modifier, 320f), 1.0f), null, null, null, impl, 6, 14)
                    impl.end(false)
                }
            }
            7 -> {
                // This variant has no skip check, so it renders on every call. p1 is the tab list,
                // and the change bitmask is converted but ignored.
                val content = p1 as List<*>
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val indexState = target as ParcelableSnapshotMutableIntState
                // intValue must be a valid index into the list. For example, with three tabs and
                // intValue 1, the indicator is built from the second tab.
                val currentTab = content[indexState.intValue] as TabItem
                // The indicator box is built from the selected tab via IndicatorOffsetLambda with
                // tag 2, uses the indicator colour and shape, and is given a z index of -1.0f.
                Boxes.box(Modifiers.zIndex(androidx.compose.foundation.p_2.d(androidx.compose.foundation.layout.c_2.g(Modifiers.composed(modifier, IndicatorOffsetLambda(currentTab, 2)), 40f), AppColors.indicator, AppShapes.indicator), -1.0f), composer, 0)
            }
            8 -> {
                val content = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val period = target as Period
                // The period's labelRes is resolved to text on each render and drawn in white with
                // the default font family.
                val text = StringResources.stringResource(composer, period.labelRes)
                val fontSize = com.bumptech.glide.d_2.N(16)
                TextComponent.text(text, null, BaseColors.white, fontSize, null, null, AppFonts.defaultFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        1576320, 0, 130994)
            }
            9 -> {
                val content = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // The coupon is the card's only non-default input; the other parameters are passed
                // as null or false.
                CouponCardKt.couponCard(null, target as Coupon, null, false, composer, 64, 13)
            }
            10 -> {
                val content = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // This grid variant receives a grid item scope instead of a list item scope but
                // keeps the same skip rule; the live view model is wrapped with tag 2.
                ContentSection.section(HomeLiveTask(target as LiveViewModel, 2), composer, 0)
            }
            11 -> {
                val content = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Hands the chat view model straight to the chat item composable, while the
                // neighbouring section variants wrap their target in an action lambda first.
                AIChatUi.chatItem(target as AiChatViewModel, composer, 8)
            }
            12 -> {
                val content = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                ContentSection.section(SectionAction(target as SectionState, 1), composer, 0)
            }
            13 -> {
                val content = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // There is no skip check here. message.value must be a non-null String, since null
                // fails the cast, and it is read on every call.
                RegisterScreenKt.messageText(0, 0, composer, (target as ProfileFormViewModel).message.value as String)
            }
            14 -> {
                val innerTextField = p1 as Function2
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // When the caller leaves bits 0x0e empty, the branch checks innerTextField itself
                // and records 2 if it is unchanged or 4 if it changed, so the skip test below has
                // that information.
                if ((changed and 0xe) == 0) {
                    changed = changed or if (!(composer as ComposerImpl).changed(innerTextField)) 2 else 4
                }
                // Skipping needs bits 0x02 and 0x10 set and bits 0x01, 0x08 and 0x40 clear.
                // Starting from changed 16 with an unchanged lambda gives 18, which may skip. A
                // changed lambda gives 20, and 20 and 0x5b is 16, so the branch renders.
                if ((changed and 0x5b) == 18) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val alignment = Alignments.centerStart
                // target must be a FocusRequester in this variant; it goes into the row's modifier
                // chain together with the centerStart alignment.
                val fieldModifier = androidx.compose.ui.focus.a_2.a(androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.b_2.a.a(modifier,
                        alignment), 1.0f), target as FocusRequester)
                val verticalAlignment = Alignments.centerVertically
                val rowPolicy = Rows.rowMeasurePolicy(Arrangements.start, verticalAlignment, composer, 48)
                val impl = composer as ComposerImpl
                // Row node
                val rowKeyHash = impl.compoundKeyHash
                val rowLocals = impl.currentLocals()
                val rowModifier = Modifiers.materialize(composer, fieldModifier)
                val factory = NodeOps.factory
                // The row node is opened first and stays open while the box is emitted, which
                // makes the box its child. The two end(true) calls at the bottom close the box
                // first, then the row.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setMeasurePolicy = NodeOps.setMeasurePolicy
                Updater.set(composer, rowPolicy, setMeasurePolicy)
                val setLocals = NodeOps.setLocals
                Updater.set(composer, rowLocals, setLocals)
                val setKeyHash = NodeOps.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                    KeyHashes.update(rowKeyHash, impl, rowKeyHash, setKeyHash)
                }
                val setModifier = NodeOps.setModifier
                Updater.set(composer, rowModifier, setModifier)
                // Box node holding the inner text field
                val boxPolicy = Boxes.boxMeasurePolicy(alignment, false)
                val boxKeyHash = impl.compoundKeyHash
                val boxLocals = impl.currentLocals()
                val boxModifier = Modifiers.materialize(composer, modifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater.set(composer, boxPolicy, setMeasurePolicy)
                Updater.set(composer, boxLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                    KeyHashes.update(boxKeyHash, impl, boxKeyHash, setKeyHash)
                }
                Updater.set(composer, boxModifier, setModifier)
                // Only the 0x0e bits, carrying the 2 or 4 computed above, are forwarded to the
                // text field lambda.
                innerTextField.invoke(composer, changed and 0xe)
                impl.end(true)
                impl.end(true)
            }
            15 -> {
                val content = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                IssueScreens.replyItem(target as IssuesReplay, composer, 8)
            }
            16 -> {
                val content = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                ContactsNavComposable.simpleUserItem(target as SimpleUser, composer, 8)
            }
            17 -> {
                val content = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                ContactsNavComposable.userInfoItem(target as BaseUserInfo, composer, 8)
            }
            else -> {
                // Any variant outside 0 to 17, including a negative one, lands here. It builds a
                // grid column holding a title, a spacer and a paid-count summary.
                val content = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val column = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 0.0f, 20f, 0.0f, 8f, 5)
                val columnPolicy = Columns.columnMeasurePolicy(Arrangements.top, Alignments.centerHorizontally, composer, 0)
                val impl = composer as ComposerImpl
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentLocals()
                val materialized = Modifiers.materialize(composer, column)
                val factory = NodeOps.factory
                // The same node sequence as the other inline layouts applies: create or reuse,
                // then set policy, locals, key hash and modifier before any child is emitted.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater.set(composer, columnPolicy, NodeOps.setMeasurePolicy)
                Updater.set(composer, locals, NodeOps.setLocals)
                val setKeyHash = NodeOps.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    KeyHashes.update(keyHash, impl, keyHash, setKeyHash)
                }
                Updater.set(composer, materialized, NodeOps.setModifier)
                val title = StringResources.stringResource(composer, R.string.more_tests)
                val titleSize = com.bumptech.glide.d_2.N(24)
                val titleFamily = AppFonts.defaultFamily
                TextComponent.text(title, null, AppColors.title, titleSize, null, null, titleFamily, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, null,
                        composer, 1576320, 0, 130482)
                Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.g(modifier, 4f))

                // count includes only results whose hasPaid equals 1; every other value counts as
                // locked.
                val items = (target as GardeRenViewModel).results
                val count = items.count {
                    it.hasPaid == 1
                }

                // The summary joins the localized label with count/size. For example, 2 paid out
                // of 5 results gives the label followed by 2/5, and an empty list gives 0/0.
                val summary = StringResources.stringResource(composer, R.string.unlocked_tests) + " " + count + "/" + items.size
                val summarySize = com.bumptech.glide.d_2.N(16)
                val summaryFamily = AppFonts.regularFamily
                TextComponent.text(summary, null, AppColors.subtitle, summarySize, null, null, summaryFamily, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, null,
                        composer, 1576320, 0, 130482)
                // Closes the column node opened above, after the title, spacer and summary have
                // been emitted inside it.
                impl.end(true)
            }
        }
        return Unit
    }
}
