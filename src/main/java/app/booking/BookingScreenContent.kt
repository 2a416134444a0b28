/*
 * Composable lambda that draws one of three booking-related blocks, picked by kind and fed by
 * fields whose meaning depends on the constructor used. Kind 0 builds a scrollable card column
 * with one ServiceOptionRow per service config, and kind 1 shows a delete confirmation dialog
 * wired to DeleteOrderAction. Kind 2 shows ChallengeContent with a ScreenAction and ScreenCallback
 * built from the stored scope, state and context. Each constructor fixes kind, and invoke casts
 * fields back to that constructor's types, so a field filled by one constructor must not be read
 * under another kind's types.
 */
package app.booking

import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.ui.draw.clip
import androidx.compose.ui.materialize
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.actions.ScreenAction
import app.callbacks.ScreenCallback
import app.challenge2.ChallengeViewModel
import app.challenge.ui.ChallengeContent
import app.common.ConfirmDialog
import app.reports.ReportsViewModel
import app.reports.ui.DeleteOrderAction
import app.theme.CardBackground
import app.theme.CardShape
import com.dormeren.app.R
import com.dormeren.app.feat.challenge.entity.ChallengeTypeDetails
import com.dormeren.app.ui.healer.entity.ServiceConfig
import com.dormeren.app.ui.reports.entity.ReportOrderDetails

// kind 0: service option list, kind 1: delete confirmation, kind 2: challenge content
class BookingScreenContent : (Composer, Int) -> Unit {
    /**
     * Set only by the constructors, kind decides both the branch in invoke and which casts of the
     * fields below succeed.
     */
    val kind: Int
    /**
     * Typed Any because the constructors store different types here: a CoroutineScope for kinds 1
     * and 2, and a MutableState holding the selected config for kind 0.
     */
    val state: Any
    /**
     * For kind 0 this must hold a Dp, read as the column height, so a change to it recomposes the
     * column. Kinds 1 and 2 pass it on to the action objects.
     */
    val sharedState: MutableState<*>
    val callback: Any
    val dependency: Any
    val navigation: Any
    val payload: Any

    constructor(
        state: kotlinx.coroutines.CoroutineScope,
        sharedState: MutableState<*>,
        callback: ChallengeViewModel,
        dependency: Context,
        navigation: NavHostController,
        payload: ChallengeTypeDetails
    ) {
        kind = 2
        this.state = state
        this.sharedState = sharedState
        this.callback = callback
        this.dependency = dependency
        this.navigation = navigation
        this.payload = payload
    }

    constructor(
        state: kotlinx.coroutines.CoroutineScope,
        callback: () -> Unit,
        dependency: ReportsViewModel,
        navigation: ReportOrderDetails,
        payload: Context,
        sharedState: MutableState<*>
    ) {
        kind = 1
        this.state = state
        this.callback = callback
        this.dependency = dependency
        this.navigation = navigation
        this.payload = payload
        this.sharedState = sharedState
    }

    constructor(
        sharedState: MutableState<*>,
        payload: SnapshotStateList<ServiceConfig>,
        state: MutableState<*>,
        callback: MutableState<*>,
        dependency: MutableState<*>,
        navigation: MutableState<*>
    ) {
        kind = 0
        this.sharedState = sharedState
        this.payload = payload
        this.state = state
        this.callback = callback
        this.dependency = dependency
        this.navigation = navigation
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Skips the whole body when the low bits of changed equal 2 and the composer
                // allows skipping; the same test opens kinds 1 and 2.
                if (changed and 0xb == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val shape = CardShape
                // Height comes from sharedState, the scroll position is remembered in the
                // composition starting at 0, and clip comes after the scroll modifier in this
                // chain.
                val modifier = w2.n_2.f(Modifier, 16.dp, shape, false, 28).background(CardBackground, androidx.compose.ui.graphics.RectangleShapeKt.RectangleShape).width(androidx.compose.ui.unit.Dp(ServiceMenuWidth)).height((sharedState.value as Dp)).verticalScroll(androidx.compose.foundation.rememberScrollState(0, composer, 0, 1)).clip(shape)

                // Column node: measure policy, composition locals, key hash and modifier
                val measurePolicy = androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                // Node setup must follow this order: start the reusable node, create it on first
                // insertion or reuse the existing one, then apply policy, locals, key hash and
                // modifier before any children are emitted.
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
                val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                // The key hash is applied only on insertion or when it differs from the remembered
                // one, so an unchanged node skips that update.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    run { composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash) }
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                // Opens a group that encloses the loop and is closed just before endNode; dropping
                // either end unbalances the composer.
                composer.startReplaceableGroup(-769239542)

                val configs = payload as SnapshotStateList<ServiceConfig>
                for ((index, config) in configs.withIndex()) {
                    val selectedState = state as MutableState<ServiceConfig?>
                    // A row is selected when its config equals the held selection, so with
                    // distinct configs only one row can be selected.
                    val selected = selectedState.value == config
                    // Only the last row gets false as the third argument, so with three configs
                    // the rows get true, true, false. An empty list emits the column with no rows.
                    val last = index == configs.lastIndex
                    ServiceOptionRow(
                        config.name,
                        selected,
                        !last,
                        ScreenAction(
                            config,
                            selectedState,
                            callback as MutableState<*>,
                            dependency as MutableState<*>,
                            navigation as MutableState<*>,
                            2
                        ),
                        composer,
                        0
                    )
                }
                composer.endReplaceableGroup()
                composer.endNode()
            }

            1 -> {
                if (changed and 0xb == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Dialog text comes from resources. The action that runs on confirm gets the
                    // scope, dismiss callback, view model, order details, context and sharedState
                    // stored by the kind 1 constructor.
                    val message = androidx.compose.ui.res.stringResource(R.string.are_u_sure_to_delete, composer, 0)
                    val txtNegative = androidx.compose.ui.res.stringResource(R.string.cancel, composer, 0)
                    val txtPositive = androidx.compose.ui.res.stringResource(R.string.delete, composer, 0)
                    ConfirmDialog(
                        message,
                        null,
                        txtNegative,
                        txtPositive,
                        DeleteOrderAction(
                            state as kotlinx.coroutines.CoroutineScope,
                            callback as () -> Unit,
                            dependency as ReportsViewModel,
                            navigation as ReportOrderDetails,
                            payload as Context,
                            sharedState
                        ),
                        composer,
                        0,
                        2
                    )
                }
            }

            else -> {
                if (changed and 0xb == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Fields are cast back to the kind 2 constructor's types. The same scope,
                    // sharedState and context go to both the action and the callback.
                    val scope = state as kotlinx.coroutines.CoroutineScope
                    val viewModel = callback as ChallengeViewModel
                    val context = dependency as Context
                    val g = navigation as NavHostController
                    val onAction = ScreenAction(scope, sharedState, viewModel, context, g, 12)
                    val challenge = payload as ChallengeTypeDetails
                    ChallengeContent(
                        onAction,
                        ScreenCallback(scope, sharedState, context, challenge, 23),
                        composer,
                        0
                    )
                }
            }
        }
    }
}
