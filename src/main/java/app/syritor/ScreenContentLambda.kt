/*
 * Runs one of four Compose bodies inside a single Function2<Composer, Int, Unit>, chosen by type.
 * Kind 0 passes a healer and two callbacks to HealerSheet.showItem. Kind 1 places
 * ReportSheets.showHealerSheet inside a hand-built Box node. Kind 2 draws two background images
 * and then, depending on a remembered flag, calls DrawableUtils.AlleriaOrderScreen. Any other
 * value calls TarotScreensKt.RedeemCodeDialog with remembered callbacks. The five Any? slots hold
 * different types for each kind and are cast where they are used. The file-level opt-in and
 * suppression let the code call Compose internals such as maybeCachedBoxMeasurePolicy and
 * materialize directly.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.syritor

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import com.dormeren.app.R
import com.dormeren.app.ui.healer.bookSessions.BookASessionReportBottomDialogFragment
import com.dormeren.app.ui.healer.entity.Healer
import com.dormeren.app.ui.home.predictionCategory.entity.PredictionCategoryItem
import com.dormeren.app.ui.alleria.AlleriaActivity
import com.dormeren.app.ui.alleria.entity.AlleriaOrder
import app.access.AlleriaAccess
import app.actions.ContextActionLambda
import app.activity.ActivityDependencyBinder
import app.activity.UnlockPredictionContinuation
import app.booking.HealerSheet
import app.booking2.HealerBookingViewModel
import app.booking2.HealingViewModel
import app.callbacks.BinderActionLambda
import app.compose.ComposeFunctions
import app.compose.ComposeNodes
import app.chart.coroutines.ClickActionLambda
import app.ui.callbacks.ActionRunner
import app.ui.callbacks.ZeroArgLambda
import app.compose.text.ComposableLambdas
import app.compose.util.TarotScreensKt
import app.coroutines.CoroutineScopeWrapperCompat
import app.coupon.filter.ComposeBlockLambda
import app.analytics2.DrawableUtils
import app.home.prediction.PredictionCategoryViewModel
import app.image.ImagePainters
import app.navigation.NavigationActions
import app.navigation.actions.NavigationActionLambda
import app.query.HealerQueryCompat
import app.report.ReportSheets
import app.mirelia.AlleriaViewModel

/**
 * Composable lambda. The kind selects the body.
 */
internal class ScreenContentLambda(private val item: Any?, private val context: Any?, private val param: Any?, private val label: Any?, private val callbacks: Any?, private val type: Int) : Function2<Composer, Int, Unit> {
    /**
     * Each branch reads item, context, param, label and callbacks through casts, so a slot holding
     * another type throws at that cast during composition. For example, kind 1 reads item, context
     * and label as String and param as HealerQueryCompat. Kind 3 reads context as
     * ActivityDependencyBinder and label as PredictionCategoryViewModel.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (type) {
            0 -> {
                // The infix and binds tighter than ==, so the test is (changed and 0xb) == 2. The
                // body is skipped only when that holds and the composer reports skipping;
                // skipToGroupEnd then keeps the content emitted last time.
                if (changed and 0xb == 0x2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val screenContext = context as Context
                    // Both callbacks are built fresh on every composition rather than remembered.
                    // The same param state goes to ComposeBlockLambda and to ClickActionLambda.
                    HealerSheet.showItem(
                        ComposeBlockLambda(
                            screenContext,
                            param as MutableState<*>,
                            label as MutableState<*>,
                            4
                        ),
                        ClickActionLambda(
                            callbacks as CoroutineScopeWrapperCompat,
                            screenContext,
                            param,
                            11
                        ),
                        item as Healer,
                        composer,
                        0
                    )
                }
            }

            1 -> {
                if (changed and 0xb == 0x2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Box layout node around the sheet
                    val measurePolicy = maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    // materialize resolves the modifier against this composer before the node
                    // stores it; here the input is the empty Modifier.
                    val modifier = composer.materialize(Modifier)
                    val factory = ComposeUiNode.Constructor
                    // Node emission must keep this order: startReusableNode, then createNode on
                    // first insertion or useNode on recomposition, then the Updater sets, then
                    // endNode. Whatever is composed between the sets and endNode becomes a child
                    // of this node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only when the node is new or the remembered value
                    // differs, so an unchanged hash causes no update on recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        ComposeNodes.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                    // Here the callbacks slot is the fragment. Its reportListener and
                    // pickerListener values are read and cast to the two view models on every
                    // composition.
                    val fragment = callbacks as BookASessionReportBottomDialogFragment
                    val healerViewModel = fragment.reportListener.value as HealerBookingViewModel
                    val authViewModel = fragment.pickerListener.value as HealingViewModel
                    ReportSheets.showHealerSheet(
                        item as String,
                        context as String,
                        param as HealerQueryCompat,
                        label as String,
                        healerViewModel,
                        authViewModel,
                        null,
                        ZeroArgLambda(fragment, 25),
                        composer,
                        294912
                    )
                    // Closing the node here makes the report sheet the only child of this Box.
                    composer.endNode()
                }
            }

            2 -> {
                // The same skip test with the operands of and swapped, which gives the same
                // result.
                if (0xb and changed == 0x2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The controller is created with no extra navigators and is used only when
                    // showContent is true.
                    val navController: NavHostController =
                        ComposeFunctions.rememberNavController(emptyArray<Navigator<*>>(), composer)

                    val localContext = composer.consume(LocalContext)
                    // The flag is remembered once per composition slot, so
                    // AlleriaAccess.canShowContent is asked only on first composition; later
                    // changes come only through showContent.
                    composer.startReplaceableGroup(-1596389663)
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Empty) {
                        remembered = mutableStateOf(AlleriaAccess.canShowContent())
                        composer.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val showContent = remembered as MutableState<Boolean>
                    composer.endReplaceableGroup()

                    // Box layout node holding the two background images
                    val measurePolicy = maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = composer.materialize(Modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        ComposeNodes.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                    // BoxScopeInstance supplies the align modifier for the bottom image; the
                    // full-size background does not use it.
                    val boxScope = BoxScopeInstance
                    // The background painter comes from an image model built with the local
                    // Context, while the bottom image uses DrawableUtils.painterResource directly.
                    val backgroundPainter = ImagePainters.rememberPainter(
                        DrawableUtils.imageModel(localContext, R.drawable.bg_main2),
                        composer
                    )
                    val backgroundScale = o3.k_2.y
                    // Emitted first, this full-size image lies beneath the bottom image, because a
                    // Box draws its children in emission order.
                    Image(
                        backgroundPainter,
                        "",
                        Modifier.fillMaxSize(1.0f),
                        null,
                        backgroundScale,
                        0.0f,
                        null,
                        composer,
                        25008,
                        104
                    )
                    val bottomPainter: Painter = DrawableUtils.painterResource(R.drawable.bg_alleria_bottom, composer, 0)
                    val bottomScale = o3.k_2.g
                    // Emitted second, this image draws over the background and is aligned within
                    // the Box at full width.
                    Image(
                        bottomPainter,
                        "",
                        (with(boxScope) { Modifier.align(s2.b_2.y) }).fillMaxWidth(1.0f),
                        null,
                        bottomScale,
                        0.0f,
                        null,
                        composer,
                        24632,
                        104
                    )
                    // The Box ends before the showContent check, so the order screen is emitted
                    // after it as a sibling, not inside it.
                    composer.endNode()

                    // showContent.value is read during composition, so a later write to the state
                    // recomposes this scope and can switch branches.
                    if (showContent.value) {
                        // The two branches use different group keys, so switching between them
                        // drops the other branch's slots instead of reusing them.
                        composer.startReplaceableGroup(2052494798)
                        // The view model is fetched from the activity only in this branch, so it
                        // is not accessed while the content is hidden.
                        val viewModel = (item as AlleriaActivity).alleriaViewModelLazy.value as AlleriaViewModel
                        DrawableUtils.AlleriaOrderScreen(
                            navController,
                            viewModel,
                            context as String,
                            param as AlleriaOrder,
                            label as String,
                            callbacks as String,
                            composer,
                            4168
                        )
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(2052770264)
                        val onDismiss = ContextActionLambda(localContext, 15)
                        // dialog whose content is app/ui/callbacks/ScreenContent.kt kind 14 (action sheet) left out (can't compile; README)
                        composer.endReplaceableGroup()
                    }
                }
            }

            else -> {
                if (changed and 0xb == 0x2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val predictionItem = item as PredictionCategoryItem

                    // Title and subtitle come from the item type's string resources; both prices
                    // are passed on from unlockState unchanged.
                    val title = ComposeFunctions.stringResource(composer, predictionItem.type.titleRes)
                    val subtitle = ComposeFunctions.stringResource(composer, predictionItem.type.subtitleRes)
                    val originalPrice = predictionItem.unlockState.originalPrice
                    val price = predictionItem.unlockState.price
                    val runner = callbacks as ActionRunner
                    val binder = context as ActivityDependencyBinder
                    val viewModel = label as PredictionCategoryViewModel
                    // The continuation is not remembered, so a new instance is built on every
                    // recomposition of this branch, unlike the two callbacks below.
                    val unlockAction = UnlockPredictionContinuation(viewModel, predictionItem, runner, binder, null)

                    composer.startReplaceableGroup(-210317065)
                    // The binder callback is rebuilt only when binder differs from the value
                    // recorded last time or when the slot is still empty on first composition.
                    // Otherwise the remembered lambda is reused.
                    val binderChanged = composer.changed(binder)
                    var binderAction = composer.rememberedValue()
                    if (binderChanged || binderAction == Composer.Empty) {
                        binderAction = BinderActionLambda(binder, 13)
                        composer.updateRememberedValue(binderAction)
                    }
                    val onBinderAction = binderAction as () -> Unit
                    composer.endReplaceableGroup()

                    composer.startReplaceableGroup(-210313919)
                    val navigationActions = param as NavigationActions
                    // The non-short-circuit or runs both changed calls every time. Each call
                    // records its value in the slot table, so skipping the second would shift the
                    // slots read later. For example, if only binder changes, the first call gives
                    // false and the second gives true, and a new NavigationActionLambda replaces
                    // the remembered one.
                    val actionsChanged = composer.changed(navigationActions) or composer.changed(binder)
                    var navigationAction = composer.rememberedValue()
                    if (actionsChanged || navigationAction == Composer.Empty) {
                        navigationAction = NavigationActionLambda(navigationActions, binder, 5)
                        composer.updateRememberedValue(navigationAction)
                    }
                    val onNavigationAction = navigationAction as () -> Unit
                    composer.endReplaceableGroup()

                    // The unlock, binder and navigation actions are passed in that order after the
                    // constant arguments true and null.
                    TarotScreensKt.RedeemCodeDialog(
                        title,
                        subtitle,
                        originalPrice,
                        price,
                        true,
                        null,
                        unlockAction,
                        onBinderAction,
                        onNavigationAction,
                        composer,
                        2121728,
                        0x20
                    )
                }
            }
        }
    }
}
