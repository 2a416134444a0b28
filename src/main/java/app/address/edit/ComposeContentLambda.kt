/*
 * Renders one piece of Compose UI per caseId from a single three-argument function, covering list,
 * form, sheet and row content for several screens. Every branch casts p1 to its scope, p2 to the
 * Composer and p3 to a Number of changed flags, then either skips to the group end or emits its
 * content. The four stored values first to fourth are untyped, and each branch casts them to the
 * types it needs, so a caller must pair a caseId with arguments of exactly those types or a
 * ClassCastException follows. Branches that build layout nodes by hand keep a strict order on the
 * ComposerImpl: each startReusableNode or startReplaceGroup is matched by an end before the branch
 * returns.
 */
package app.address.edit

import actions.ActionHandler
import actions.ClickLambda
import actions.ItemsLambda
import android.content.Context
import androidx.compose.foundation.g0_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.p_2
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import async.LaunchScope
import app.compose.callback.ActionLambda
import cards.PredictionCards
import app.challenge2.ChallengeViewModel
import checkin.CheckinViewModel
import checkin.TaskItems
import clicks.TaskClickLambda
import clicks.ToolbarContentLambda
import com.dormeren.app.R
import com.dormeren.app.entities.BaseUser
import com.dormeren.app.feat.aiChat.entity.AIChatItem
import com.dormeren.app.feat.checkin.entity.DailyTask
import com.dormeren.app.feat.syriTor.entity.SyriTorHomeDate
import com.dormeren.app.feat.syriTor.entity.SyriTorRankingUser
import com.dormeren.app.ui.profile.entity.BaseUserInfo
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.dormeren.app.ui.reports.entity.UnLockedPrediction
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import content.ContentLambda
import core.UnitValue
import coroutines.CoroutineScope
import dimension.Dp
import feedback.FeedbackViewModel
import forms.FormViewModel
import functions.Function0
import functions.Function1
import functions.Function3
import graphics.Colors
import graphics.Shapes
import graphics.SolidColor
import handlers.StateSetterLambda
import app.ui.compose2.ComposeHelpers
import helpers.StringResources
import io.openim.android.sdk.models.Message
import items.ItemLambda
import lambdas.ComposableLambdas
import layout.Arrangement
import layout.BoxScope
import layout.ColumnMeasure
import layout.ColumnScope
import layout.Layouts
import layout.RowMeasure
import app.screen.LazyItemScope
import listing.ListViewModel
import material.SheetState
import material.Texts
import models.ScreenModel
import modifier.Alignments
import modifier.ModifierCompanion
import modifier.ModifierMaterializer
import node.NodeOps
import options.OptionsViewModel
import pager.DefaultPagerState
import pager.PagerState
import picker.PickerState
import pickers.PickerSheet
import platform.ClipboardManager
import app.home.prediction.PredictionCategoryViewModel as PredictionViewModel
import ranking.TopHealers
import resources.ColorResources
import runtime.Composer
import runtime.ComposerConstants
import runtime.ComposerImpl
import runtime.MutableState
import runtime.State
import runtime.Updater
import sheets.ActionSheets
import snapshots.SnapshotStateList
import strings.StringConcat
import style.TextAlign
import submit.PlaceholderLambda
import submit.SubmitButton
import text.AnnotatedString
import text.TextStyle
import textfield.BasicTextFields
import theme.AppColors
import app.text.span.AppFonts
import theme.AppShapes
import theme.SheetAction
import toolbar.Toolbars
import ui.MessageViewModel
import vm.FollowItems
import widgets.Clips
import widgets.StateViews

/**
 * Composable content lambdas for several screens. The variant is chosen by caseId.
 */
class ComposeContentLambda(
    @JvmField val caseId: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Puts caseId at 8 and maps the arguments so that branch 8 finds the dismiss callback in
     * first, the MessageViewModel in second, the Message in third and the CoroutineScope in
     * fourth. The parameter order here differs from the field order, so callers must pass the
     * scope first.
     */
    constructor(fourth: CoroutineScope, first: Function0<*>, second: MessageViewModel, third: Message) :
        this(8, first, second, third, fourth)

    /**
     * Takes caseId last and moves the CoroutineScope into fourth. The types of first and third are
     * left open and nothing is checked here, so the caller must match them, and the ScreenModel in
     * second, to what the chosen branch casts them to.
     */
    constructor(first: Any?, fourth: CoroutineScope, second: ScreenModel, third: Any?, caseId: Int) :
        this(caseId, first, second, third, fourth)

    /**
     * Fixes caseId to 9. Branch 9 casts first to ChallengeViewModel, second to NavHostController,
     * third to Context and fourth to CoroutineScope, which is exactly how this constructor stores
     * its parameters.
     */
    constructor(first: ChallengeViewModel, second: NavHostController, fourth: CoroutineScope, third: Context) :
        this(9, first, second, third, fourth)

    /**
     * p1 is the layout or item scope, p2 the Composer and p3 a Number with the changed flags, and
     * every path returns UnitValue.INSTANCE. Only branch 1 uses the scope beyond casting it, and
     * only that branch folds it into its skip check.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any caseId outside 0 to 12, negative values included, reaches the else branch, which
        // renders the check-in content.
        when (caseId) {
            0 -> {
                val scope = p1 as BoxScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // This skip test appears in every branch except 1. When the changed bits masked
                // with 0x51 equal 16 and the composer reports skipping, skipToGroupEnd keeps what
                // was emitted before and nothing below runs.
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val arrangement = Arrangement.spacedBy(12f)
                    val handler = third as ActionHandler
                    val coroutineScope = fourth as CoroutineScope
                    val viewModel = first as ListViewModel
                    val controller = second as ListController
                    // d_2.g receives the spacedBy(12f) arrangement and a ContentLambda holding the
                    // view model, controller, handler and scope. The empty view is emitted after
                    // it in the same BoxScope, not in place of it.
                    d_2.g(
                        null, null, null, false, arrangement, null, null, false,
                        ContentLambda(viewModel, controller, handler, coroutineScope), composer, 24576, 239,
                    )
                    // The empty view appears only when loading is false and the item list is
                    // empty. While loading is true, an empty list shows no empty view.
                    if (!(viewModel.loading.value as Boolean) && viewModel.items.isEmpty()) {
                        StateViews.emptyView(c_2.c(ModifierCompanion.INSTANCE, 1.0f), null, null, null, composer, 6, 14)
                    }
                }
                return UnitValue.INSTANCE
            }
            1 -> {
                val scope = p1 as BoxScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Because branch 1 uses its scope, it merges the scope's change state into the
                // flags. If the low bits masked by 0xe are 0, changed(scope) adds 4 when the scope
                // changed and 2 when it did not. For example, flags 0 with an unchanged scope give
                // dirty 2.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                } else {
                    changed
                }
                // Skipping needs dirty masked with 0x5b to equal 18. Dirty 2 from the example
                // above gives 2, so that call is not skipped.
                if ((dirty and 0x5b) == 18 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // first must be a DefaultPagerState. It is read here for the page check and
                    // also captured by the click handler below.
                    val pagerState: PagerState = first as DefaultPagerState
                    // The save label is emitted only on pages other than 2. On page 2 this branch
                    // emits nothing, so the label vanishes while that page is current.
                    if (pagerState.getCurrentPage() != 2) {
                        val label = StringResources.stringResource(composer, R.string.save)
                        val modifier = scope.align(ModifierCompanion.INSTANCE, Alignments.centerEnd)
                        val coroutineScope = fourth as CoroutineScope
                        val formViewModel = second as FormViewModel
                        val optionsViewModel = third as OptionsViewModel
                        // g0_2.c wraps ClickLambda(4, ...) around the modifier aligned to
                        // centerEnd. The label therefore carries the coroutine scope, pager state,
                        // form view model and options view model into that handler.
                        Texts.text(
                            label,
                            g0_2.c(7, null, ClickLambda(4, coroutineScope, pagerState, formViewModel, optionsViewModel), modifier, false),
                            ColorResources.colorResource(composer, R.color.c_green_light), 0L, null, null, AppFonts.regular, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 1572864, 0, 131000,
                        )
                    }
                }
                return UnitValue.INSTANCE
            }
            2 -> {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val modifierCompanion = ModifierCompanion.INSTANCE
                    val columnModifier = c_2.s(c_2.e(modifierCompanion, 1.0f))
                    // Column layout with top arrangement and start alignment. The text, spacers
                    // and healers row emitted below become its children until end(true) closes it.
                    val measurePolicy = ColumnMeasure.columnMeasurePolicy(Arrangement.top, Alignments.start, composer, 0)
                    val composerImpl = composer as ComposerImpl
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, columnModifier)
                    val factory = NodeOps.factory
                    // Opens a layout node. On first composition (inserting) a node is created from
                    // NodeOps.factory; otherwise the existing node is reused. The Updater calls
                    // that follow apply the measure policy, composition locals, key hash and
                    // modifier, in that order, before any child is emitted.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set(composer, measurePolicy, NodeOps.setMeasurePolicy)
                    Updater.set(composer, localMap, NodeOps.setCompositionLocals)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    // The key hash is written only when inserting or when the remembered value
                    // differs from compoundKeyHash. A recomposition at the same position therefore
                    // skips the write.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        ComposeHelpers.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    Updater.set(composer, materialized, NodeOps.setModifier)
                    val fontFamily = AppFonts.medium
                    val white = Colors.WHITE
                    val fontSize = d_2.N(22)
                    val widthModifier = c_2.e(modifierCompanion, 1.0f)
                    val spacing = 16f
                    val paddedModifier = a_2.k(widthModifier, spacing, 0.0f, 2)
                    val textAlign = TextAlign(3)
                    // first must be an AnnotatedString and second a Map. Both go to
                    // Texts.annotatedText together with the padded modifier, white color,
                    // AppFonts.medium and TextAlign(3).
                    Texts.annotatedText(
                        first as AnnotatedString, paddedModifier, white, fontSize, null, null, fontFamily, 0L, null, textAlign, 0L, 0, false, 0, 0,
                        second as Map<*, *>, null, null, composer, 1576368, 0, 228784,
                    )
                    Layouts.spacer(composer, c_2.g(modifierCompanion, spacing))
                    // third may be null. Then top3Healers is null and no healers row or extra
                    // spacer is drawn.
                    val homeData = third as SyriTorHomeDate?
                    val top3Healers: List<SyriTorRankingUser>? = if (homeData != null) {
                        homeData.top3Healers
                    } else {
                        null
                    }
                    // The outer replace group is always started and ended. The inner one is opened
                    // only when the list is non-null and closed inside that same if, so starts and
                    // ends stay paired for a null list, an empty list and a full one.
                    composerImpl.startReplaceGroup(364000959)
                    if (top3Healers != null) {
                        composerImpl.startReplaceGroup(364002235)
                        // An empty list still opens and closes the inner group but emits nothing
                        // in it. Only a non-empty list adds the row, wired to
                        // NavigateLambda(navController, 1), plus a 16 spacer.
                        if (!top3Healers.isEmpty()) {
                            val navController = fourth as NavController
                            TopHealers.topHealersRow(top3Healers, NavigateLambda(navController, 1), composer, 8, 0)
                            Layouts.spacer(composer, c_2.g(modifierCompanion, spacing))
                        }
                        composerImpl.end(false)
                    }
                    // The end(false) closes the outer replace group; the following end(true)
                    // closes the column node opened at the top of this branch.
                    composerImpl.end(false)
                    composerImpl.end(true)
                }
                return UnitValue.INSTANCE
            }
            3 -> {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val modifierCompanion = ModifierCompanion.INSTANCE
                    val verticalPadding = 12f
                    val innerPadding = 10f
                    // verticalPadding 12 and innerPadding 10 are passed to a_2.m here and reused
                    // for the inner box, the counter modifier and the spacer. Changing either
                    // value therefore moves several places at once.
                    val columnModifier = Layouts.imePadding(a_2.m(modifierCompanion, 0.0f, verticalPadding, 0.0f, innerPadding, 5))
                    val centerHorizontally = Alignments.centerHorizontally
                    val top = Arrangement.top
                    val measurePolicy = ColumnMeasure.columnMeasurePolicy(top, centerHorizontally, composer, 48)
                    val composerImpl = composer as ComposerImpl
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, columnModifier)
                    val factory = NodeOps.factory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = NodeOps.setMeasurePolicy
                    Updater.set(composer, measurePolicy, setMeasurePolicy)
                    val setCompositionLocals = NodeOps.setCompositionLocals
                    Updater.set(composer, localMap, setCompositionLocals)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        ComposeHelpers.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    Updater.set(composer, materialized, setModifier)
                    // The modifier is built inside out: a_2.k with 16, then c_2.e, then the clip
                    // to AppShapes.roundedMedium, then p_2.d with fieldBackground and
                    // Shapes.RECTANGLE, then a_2.j with 12 and 10. Reordering these steps changes
                    // the result.
                    val boxModifier = a_2.j(
                        p_2.d(
                            Clips.clip(c_2.e(a_2.k(modifierCompanion, 16f, 0.0f, 2), 1.0f), AppShapes.roundedMedium),
                            AppColors.fieldBackground,
                            Shapes.RECTANGLE,
                        ),
                        verticalPadding,
                        innerPadding,
                    )
                    val innerPolicy = ColumnMeasure.columnMeasurePolicy(top, Alignments.start, composer, 0)
                    val innerKeyHash = composerImpl.compoundKeyHash
                    val innerLocalMap = composerImpl.currentCompositionLocalMap()
                    val innerMaterialized = ModifierMaterializer.materialize(composer, boxModifier)
                    // Opens a second node nested in the outer column. It reuses the factory and
                    // setter references taken for the outer node and stays open until the
                    // end(true) after the counter text.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set(composer, innerPolicy, setMeasurePolicy)
                    Updater.set(composer, innerLocalMap, setCompositionLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != innerKeyHash) {
                        ComposeHelpers.applyCompositeKeyHash(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
                    }
                    Updater.set(composer, innerMaterialized, setModifier)
                    // third must be a MutableState holding a String. Its value feeds both the text
                    // field and the counter, and the onValueChange lambda is built around this
                    // same state.
                    val textState = third as MutableState
                    val text = textState.value as String
                    val white = Colors.WHITE
                    val cursorBrush = SolidColor(white)
                    val defaultStyle = TextStyle.DEFAULT
                    val fontFamily = AppFonts.regular
                    // The style is a copy of TextStyle.DEFAULT with white and d_2.N(16) and the
                    // regular font. The cursor brush uses the same white.
                    val textStyle = TextStyle.copy(
                        defaultStyle, white, d_2.N(16), null, fontFamily, 0L, 5, 0L, null, null,
                        16744412,
                    )
                    // The remember lookup has its own replace group, ended before the text field
                    // is emitted, so the remembered slot sits at a fixed position on every
                    // composition.
                    composerImpl.startReplaceGroup(1908530746)
                    val textChanged = composerImpl.changed(textState)
                    var onValueChange = composerImpl.rememberedValue()
                    val empty = ComposerConstants.EMPTY
                    // Reuse the remembered callback unless the captured state changed
                    if (textChanged || onValueChange === empty) {
                        onValueChange = StateSetterLambda(textState, 15)
                        composerImpl.updateRememberedValue(onValueChange)
                    }
                    val onValueChangeCallback = onValueChange as Function1<*, *>
                    composerImpl.end(false)
                    // The placeholder is a composable lambda around PlaceholderLambda(textState,
                    // 0), so it is built from the same text state as the field.
                    BasicTextFields.basicTextField(
                        text, onValueChangeCallback, null, false, false, textStyle, null, null, false, 5, 5, null, null, null, cursorBrush,
                        ComposableLambdas.composableLambda(-1362084377, composer, PlaceholderLambda(textState, 0)), composer, 805306368, 221190, 14812,
                    )
                    // The counter is concatenated from the current text length and the literals
                    // "(" and "/5000)". It reads textState.value again on each composition, so it
                    // follows every change written into the state.
                    val counter = StringConcat.concat((textState.value as String).length, "(", "/5000)")
                    val counterSize = d_2.N(14)
                    val counterColor = AppColors.counterText
                    val counterModifier = a_2.m(modifierCompanion, 0.0f, verticalPadding, 0.0f, 0.0f, 13)
                    val end = Alignments.end
                    Texts.text(
                        counter, counterModifier.then(HorizontalAlignElement(end)), counterColor, counterSize, null, null, fontFamily, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 1576320, 0, 130992,
                    )
                    // Closes the inner box node. The spacer and submit button that follow are
                    // children of the outer column, not of the box.
                    composerImpl.end(true)
                    Layouts.spacer(composer, c_2.g(modifierCompanion, verticalPadding))
                    // fourth must be a State holding a Boolean: true picks buttonEnabled and false
                    // picks buttonDisabled. Only the color depends on it, and the submit callback
                    // is built either way.
                    val buttonColor = if ((fourth as State).value as Boolean) AppColors.buttonEnabled else AppColors.buttonDisabled
                    composerImpl.startReplaceGroup(1586861376)
                    val contentState = first as MutableState
                    val contentChanged = composerImpl.changed(contentState)
                    val feedbackViewModel = second as FeedbackViewModel
                    // Uses `or` instead of `||` so both changed calls always run. Each changed
                    // call consumes a slot, so skipping one would shift the slots read after it.
                    // The submit lambda is rebuilt when the content state or the view model
                    // changed, or when nothing is remembered yet.
                    val anyChanged = contentChanged or composerImpl.changed(feedbackViewModel)
                    var onSubmit = composerImpl.rememberedValue()
                    if (anyChanged || onSubmit === empty) {
                        onSubmit = ActionLambda(feedbackViewModel, contentState, 25)
                        composerImpl.updateRememberedValue(onSubmit)
                    }
                    val onSubmitCallback = onSubmit as Function0<*>
                    composerImpl.end(false)
                    SubmitButton.submitButton(buttonColor, onSubmitCallback, composer, 0, 0)
                    // Closes the outer column node opened at the start of this branch.
                    composerImpl.end(true)
                }
                return UnitValue.INSTANCE
            }
            4 -> {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val coroutineScope = fourth as CoroutineScope
                    val viewModel = second as PredictionViewModel
                    val context = third as Context
                    val prediction = first as UnLockedPrediction
                    // ClickLambda(9, ...) captures the coroutine scope, view model and context
                    // together with this card's prediction, so the prediction is passed along with
                    // the click.
                    PredictionCards.predictionCard(prediction, ClickLambda(9, coroutineScope, viewModel, context, prediction), composer, 8)
                }
                return UnitValue.INSTANCE
            }
            5 -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val modifierCompanion = ModifierCompanion.INSTANCE
                    val columnModifier = c_2.p(modifierCompanion, 228f)
                    // Column with top arrangement and start alignment, built on c_2.p with 228. It
                    // holds a single row and closes with the second end(true) below.
                    val measurePolicy = ColumnMeasure.columnMeasurePolicy(Arrangement.top, Alignments.start, composer, 0)
                    val composerImpl = composer as ComposerImpl
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, columnModifier)
                    val factory = NodeOps.factory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = NodeOps.setMeasurePolicy
                    Updater.set(composer, measurePolicy, setMeasurePolicy)
                    val setCompositionLocals = NodeOps.setCompositionLocals
                    Updater.set(composer, localMap, setCompositionLocals)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        ComposeHelpers.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    Updater.set(composer, materialized, setModifier)
                    val rowBaseModifier = c_2.g(c_2.e(modifierCompanion, 1.0f), 48f)
                    val chatItem = second as AIChatItem
                    val clipboard = first as ClipboardManager
                    val context = third as Context
                    val onDismiss = fourth as Function0<*>
                    // g0_2.c wraps ClickLambda(10, clipboard, chatItem, context, onDismiss) around
                    // the row's base modifier, and a_2.k with 12 is applied on top. The handler
                    // thus receives the clipboard, the chat item, the context and the dismiss
                    // callback from fourth.
                    val rowModifier = a_2.k(
                        g0_2.c(7, null, ClickLambda(10, clipboard, chatItem, context, onDismiss), rowBaseModifier, false),
                        12f,
                        0.0f,
                        2,
                    )
                    val centerVertically = Alignments.centerVertically
                    // Row layout with start arrangement and vertically centered children. It is
                    // opened as a node inside the column with the same factory and setters.
                    val rowPolicy = RowMeasure.rowMeasurePolicy(Arrangement.start, centerVertically, composer, 48)
                    val rowKeyHash = composerImpl.compoundKeyHash
                    val rowLocalMap = composerImpl.currentCompositionLocalMap()
                    val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set(composer, rowPolicy, setMeasurePolicy)
                    Updater.set(composer, rowLocalMap, setCompositionLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                        ComposeHelpers.applyCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    Updater.set(composer, rowMaterialized, setModifier)
                    val label = StringResources.stringResource(composer, R.string.im_msg_copy_text)
                    val fontSize = d_2.N(16)
                    val fontFamily = AppFonts.medium
                    Texts.text(
                        label, null, Colors.WHITE, fontSize, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        1576320, 0, 130994,
                    )
                    // The two end(true) calls close the row node and then the column node, in
                    // reverse order of opening.
                    composerImpl.end(true)
                    composerImpl.end(true)
                }
                return UnitValue.INSTANCE
            }
            6 -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // The width comes from the Dp held in the MutableState in first. Because the
                    // value is read during composition, a new value there recomposes this branch
                    // with the new width.
                    val widthModifier = c_2.p(
                        c_2.c(ModifierCompanion.INSTANCE, 1.0f),
                        ((first as MutableState).value as Dp).value,
                    )
                    // The height is max(size, 3) * 36 + 24. An empty list or one of 2 items gives
                    // 3 * 36 + 24 = 132, and 5 items give 5 * 36 + 24 = 204.
                    val size = (second as SnapshotStateList<*>).size
                    // At least three rows of height
                    val heightModifier = c_2.g(widthModifier, ((if (size < 3) 3 else size) * 36 + 24).toFloat())
                    val padding = a_2.a(0.0f, 12f, 1)
                    val selectedState = fourth as MutableState
                    val optionsViewModel = third as OptionsViewModel
                    // d_2.g receives the computed height modifier, the padding from a_2.a with 12,
                    // and ItemsLambda(optionsViewModel, selectedState, 28) as its content.
                    d_2.g(
                        heightModifier, null, padding, false, null, null, null, false, ItemsLambda(optionsViewModel, selectedState, 28),
                        composer, 384, 250,
                    )
                }
                return UnitValue.INSTANCE
            }
            7 -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val pickerState = first as PickerState
                    // Both picker values are read as ints at composition and passed to pickerSheet
                    // along with 0.
                    val firstValue = pickerState.firstState.getIntValue()
                    val secondValue = pickerState.secondState.getIntValue()
                    val selectedState = fourth as MutableState
                    val launchScope = second as LaunchScope
                    val sheetState = third as SheetState
                    // The sheet content is ContentLambda(8, ...), holding the launch scope, the
                    // picker state, the sheet state and the selected state in fourth.
                    PickerSheet.pickerSheet(
                        firstValue, secondValue, 0, ContentLambda(8, launchScope, pickerState, sheetState, selectedState),
                        composer, 0,
                    )
                }
                return UnitValue.INSTANCE
            }
            8 -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val label = StringResources.stringResource(composer, R.string.delete)
                    val deleteColor = AppColors.deleteRed
                    // The sheet offers exactly one action: the delete label in deleteRed, handed
                    // to e_2.T as a single SheetAction to form the actions list.
                    val actions: List<*> = e_2.T(SheetAction(label, deleteColor))
                    val messageViewModel = second as MessageViewModel
                    val coroutineScope = fourth as CoroutineScope
                    val onDismiss = first as Function0<*>
                    val message = third as Message
                    // ContentLambda(9, ...) receives the coroutine scope, the dismiss callback,
                    // the view model and this Message, so the sheet's handling is bound to that
                    // one message.
                    ActionSheets.actionSheet(actions, null, ContentLambda(9, coroutineScope, onDismiss, messageViewModel, message), composer, 0)
                }
                return UnitValue.INSTANCE
            }
            9 -> {
                val scope = p1 as BoxScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val modifierCompanion = ModifierCompanion.INSTANCE
                    val columnModifier = c_2.c(modifierCompanion, 1.0f)
                    val measurePolicy = ColumnMeasure.columnMeasurePolicy(Arrangement.top, Alignments.start, composer, 0)
                    val composerImpl = composer as ComposerImpl
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, columnModifier)
                    val factory = NodeOps.factory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set(composer, measurePolicy, NodeOps.setMeasurePolicy)
                    Updater.set(composer, localMap, NodeOps.setCompositionLocals)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        ComposeHelpers.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    Updater.set(composer, materialized, NodeOps.setModifier)
                    val coroutineScope = fourth as CoroutineScope
                    val navController = second as NavHostController
                    val context = third as Context
                    // The toolbar is emitted first in the column on every path, so it is present
                    // while loading, when empty and with items. Its content lambda carries the nav
                    // controller, scope and context.
                    Toolbars.toolbar(
                        null, false, false, null, false,
                        ComposableLambdas.composableLambda(237431814, composer, ToolbarContentLambda(navController, coroutineScope, context, 17)),
                        composer, 196608, 31,
                    )
                    val viewModel = first as ChallengeViewModel
                    // There are three exclusive states, checked in order: loading comes first,
                    // then an empty list, then the list. Each has its own replace group key, so
                    // switching states replaces the content instead of reusing another state's
                    // slots. For example, loading false with zero items shows the empty view.
                    if (viewModel.loading.value as Boolean) {
                        composerImpl.startReplaceGroup(-969396193)
                        StateViews.loadingView(c_2.c(modifierCompanion, 1.0f), composer, 6)
                        composerImpl.end(false)
                    } else if (viewModel.items.isEmpty()) {
                        composerImpl.startReplaceGroup(-969277215)
                        StateViews.emptyView(c_2.c(modifierCompanion, 1.0f), null, null, null, composer, 6, 14)
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(-969185703)
                        // The list modifier adds a_2.k with 16 on top of c_2.c, and its rows come
                        // from ItemLambda(viewModel, navController, 18).
                        d_2.g(
                            a_2.k(c_2.c(modifierCompanion, 1.0f), 16f, 0.0f, 2), null, null, false, null, null, null, false,
                            ItemLambda(viewModel, navController, 18), composer, 6, 254,
                        )
                        composerImpl.end(false)
                    }
                    // Closes the column node, whose children are the toolbar and whichever state
                    // view was chosen.
                    composerImpl.end(true)
                }
                return UnitValue.INSTANCE
            }
            10 -> {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // When the state in fourth reports everything selected, the row is marked
                    // selected without searching the list.
                    val allSelected = FollowItems.allSelected(fourth as MutableState)
                    val user = second as SimpleUser
                    val selected: Boolean
                    if (!allSelected) {
                        // Searches the list in third by guid, one element at a time. On a match,
                        // index holds the match position; when the iterator runs out, index
                        // becomes -1. With selected guids [a, b], user b stops at index 1 and is
                        // selected, while user c ends at -1 and is not. An empty list always gives
                        // false, and each element must be a BaseUser.
                        val iterator = (third as SnapshotStateList<*>).iterator()
                        var found = false
                        var index = 0
                        while (true) {
                            if (!iterator.hasNext()) {
                                index = -1
                                break
                            }
                            if ((iterator.next() as BaseUser).guid == user.guid) {
                                break
                            }
                            index++
                        }
                        if (index != -1) {
                            found = true
                        }
                        selected = found
                    } else {
                        selected = true
                    }
                    // first must be a Function1. It goes to userRow together with the user and the
                    // computed selected flag.
                    FollowItems.userRow(first as Function1<*, *>, user, selected, composer, 70)
                }
                return UnitValue.INSTANCE
            }
            11 -> {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // Same logic as branch 10, except the user is a BaseUserInfo instead of a
                    // SimpleUser. The all-selected shortcut and the guid search are identical.
                    val allSelected = FollowItems.allSelected(fourth as MutableState)
                    val user = second as BaseUserInfo
                    val selected: Boolean
                    if (!allSelected) {
                        val iterator = (third as SnapshotStateList<*>).iterator()
                        var found = false
                        var index = 0
                        while (true) {
                            if (!iterator.hasNext()) {
                                index = -1
                                break
                            }
                            if ((iterator.next() as BaseUser).guid == user.guid) {
                                break
                            }
                            index++
                        }
                        if (index != -1) {
                            found = true
                        }
                        selected = found
                    } else {
                        selected = true
                    }
                    FollowItems.userRow(first as Function1<*, *>, user, selected, composer, 70)
                }
                return UnitValue.INSTANCE
            }
            12 -> {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val task = first as DailyTask
                    // A taskId of -2 marks a header entry: it renders the section header and
                    // builds none of the task callbacks. Each path has its own replace group, so a
                    // row that switches between header and task does not reuse the other's slots.
                    if (task.taskId == -2) {
                        val composerImpl = composer as ComposerImpl
                        composerImpl.startReplaceGroup(428855250)
                        TaskItems.sectionHeader(composerImpl, 0)
                        composerImpl.end(false)
                    } else {
                        val composerImpl = composer as ComposerImpl
                        composerImpl.startReplaceGroup(428953768)
                        val viewModel = second as CheckinViewModel
                        val context = third as Context
                        // The two handlers, ItemLambda(viewModel, context, 24) and
                        // TaskClickLambda(scope, viewModel, context, 14), share the same view
                        // model and context. Both are built anew each time this path runs.
                        val onClick = ItemLambda(viewModel, context, 24)
                        val coroutineScope = fourth as CoroutineScope
                        TaskItems.taskItem(task, onClick, TaskClickLambda(coroutineScope, viewModel, context, 14), composerImpl, 0)
                        composerImpl.end(false)
                    }
                }
                return UnitValue.INSTANCE
            }
            else -> {
                // This fallback covers every other caseId. first must be a CheckinViewModel,
                // second a MutableState, third a Context and fourth a CoroutineScope, all handed
                // to ContentLambda inside d_2.g.
                val scope = p1 as BoxScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val modifier = c_2.c(ModifierCompanion.INSTANCE, 1.0f)
                    val coroutineScope = fourth as CoroutineScope
                    val viewModel = first as CheckinViewModel
                    val state = second as MutableState
                    val context = third as Context
                    d_2.g(
                        modifier, null, null, false, null, null, null, false,
                        ContentLambda(viewModel, state, context, coroutineScope), composer, 6, 254,
                    )
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
