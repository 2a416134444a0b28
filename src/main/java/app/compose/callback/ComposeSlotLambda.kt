package app.compose.callback

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.ui.materialize
import android.content.Context

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.navigation.NavController
import androidx.navigation.NavHostController

import app.avatar.AvatarImage
import app.billing.ui.ActionFunction
import app.billing.ui.LauncherLambda
import app.billing.ui.SubscriptionScreenKt
import app.broadcast.BroadcastList
import app.challenge.medal.MedalComposables
import app.challenge.ui.ChallengeComposables
import app.chart.coroutines.ClickActionLambda
import app.compose.content.LayerOrOffsetModifier
import app.course.callbacks.CourseEditCallback
import app.data.repo.FriendshipViewModel
import app.data.repo.UserListViewModel
import app.effects.ActionFunctionEffect
import app.expertservice.ExpertServiceViewModel
import app.expertservice.ui.ExpertServiceComposables
import app.syritor.HealerVoteComponents
import app.focus.FocusRequestAction
import app.healer.handlers.HealingComposablesKt
import app.healer.handlers.ServiceComposables
import app.healer.handlers.ServiceNameChange
import app.elrotro.HealerExpertViewModel
import app.elrotro.LiveListViewModel
import app.horoscope.callbacks.PredictionSelectCallback
import app.itemviews.ItemComposables
import app.launcher.LauncherActionLambda
import app.live.list.BroadcastComposables
import app.live.ui.BroadcastClickAction
import app.navigation.NavigationActions
import app.notification.NotificationListViewModel
import app.notification.ui.NotificationComposables
import app.onboarding.OnboardingKt
import app.order.OrderListViewModel
import app.order.ui.OrderComposables
import app.valrozo.EditCourseRequestAction
import app.profile.ui.UserSession
import app.report.ReportIssuesViewModel
import app.report.callbacks.ReportDeleteCallback
import app.state.StateUpdateCallback
import app.tabs.IndicatorOffsetCallback
import app.theme.AppColors
import app.text.span.AppFonts
import app.theme.AppShapes
import app.ui.callbacks.ActionDispatcher
import app.ui.homeactions.NavigateAction
import app.ui.horoscope.HoroscopeComposables
import app.user.ui.UserAvatarComposables

import com.dormeren.app.R
import com.dormeren.app.entities.BaseUser
import com.dormeren.app.feat.billing.entity.BillingProduct
import com.dormeren.app.feat.billing.entity.VipProduct
import com.dormeren.app.feat.challenge.entity.ChallengeMedal
import com.dormeren.app.feat.challenge.entity.ChallengeType
import com.dormeren.app.feat.course.entity.CreateCourseRequest
import com.dormeren.app.ui.healer.entity.Healer
import com.dormeren.app.ui.healer.entity.HealerExpertServiceItem
import com.dormeren.app.ui.healer.entity.RecommendHealer
import com.dormeren.app.ui.healer.entity.ServiceConfig
import com.dormeren.app.ui.healer.entity.ServicePriceItem
import com.dormeren.app.ui.home.v2.horoscope.entity.HoroscopeDetails
import com.dormeren.app.ui.home.v2.horoscope.entity.HoroscopePrediction
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.dormeren.app.ui.notification.entity.Notification
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.profile.entity.ExpertType
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.dormeren.app.ui.reports.entity.ReportOrderDetails
import com.dormeren.app.ui.alleria.entity.AlleriaCategory

import kotlin.math.abs

/**
 * One Function3 object serves many composable slots; kind selects the branch, data carries the
 * slot's item and captured the outer value. p1 is the slot receiver or content, p2 the composer
 * and p3 the changed-bits integer; the cast types must match what the caller passes for that kind,
 * or a ClassCastException is thrown.
 */
class ComposeSlotLambda(
    private val data: Any?,      // primary data element (Notification, Healer, etc.)
    private val captured: Any?,  // captured outer-scope variable (viewModel, etc.)
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    // Each branch skips its content when the composer reports unchanged inputs.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        // Notification row with its list view model; 72 is the changed-flags value forwarded to
        // the item composable.
        0 -> {
            val composer = p2 as androidx.compose.runtime.Composer
            val changed = (p3 as Number).toInt()
            // 0x51 masks the skip-related bits of changed; a result of 16 together with B()
            // returning true means recomposition of this slot is skipped and O() is called instead
            // of emitting content.
            if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                composer.skipToGroupEnd()
            } else {
                val vm = captured as NotificationListViewModel
                NotificationComposables.NotificationItem(data as Notification, vm, composer, 72)
            }
            Unit
        }
        1 -> {
            val composer = p2 as androidx.compose.runtime.Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                composer.skipToGroupEnd()
            } else {
                val vm = captured as HealerExpertViewModel
                ItemComposables.ExpertTypeItem(data as ExpertType, vm, composer, 72)
            }
            Unit
        }
        2 -> {
            val composer = p2 as androidx.compose.runtime.Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                composer.skipToGroupEnd()
            } else {
                val vm = captured as UserListViewModel
                UserAvatarComposables.SimpleUserItem(data as SimpleUser, vm, composer, 72)
            }
            Unit
        }
        3 -> {
            val composer = p2 as androidx.compose.runtime.Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                composer.skipToGroupEnd()
            } else {
                // The launcher action and view model are wrapped in one lambda and handed to a
                // launch effect, so nothing visible is emitted for this slot.
                val launcherAction = data as kotlinx.coroutines.CoroutineScope
                val vm = captured as UserListViewModel
                ActionFunctionEffect.LaunchAction(LauncherActionLambda(launcherAction, vm, 1), composer, 0)
            }
            Unit
        }
        4 -> {
            val composer = p2 as androidx.compose.runtime.Composer
            // The state holder is passed on to the change callback as well as read here, so each
            // edit writes back to the same holder that the next recomposition reads.
            val session = data as androidx.compose.runtime.MutableState<String>
            val value = session.value
            val fieldModifier = androidx.compose.foundation.p_2.d(
                androidx.compose.foundation.layout.c_2.e(
                    androidx.compose.ui.Modifier.padding(top = androidx.compose.ui.unit.Dp(12f)),
                    1f,
                ),
                AppColors.fieldBackground,
                AppShapes.field,
            )
            // 16744412 is a bitmask of defaulted arguments for the style builder; changing which
            // arguments are passed also means changing this mask.
            val fieldStyle = z3.i0_2.a(
                androidx.compose.ui.text.TextStyle.Default, androidx.compose.ui.graphics.Color.Black, 16.sp, null, AppFonts.regular,
                0L, 5, 0L, null, null, 16744412,
            )
            val serviceConfig = captured as ServiceConfig
            // The trailing integers are changed and default masks that must match the argument
            // list of this text field call.
            w2.k_2.b(
                value, ServiceNameChange(serviceConfig, session, 1), fieldModifier, null, null, fieldStyle,
                null, false, 5, 5, ServiceComposables.leadingSlot, null, ServiceComposables.trailingSlot,
                composer, 905970048, 390, 2264,
            )
            Unit
        }
        5 -> {
            val scope = p1 as h1.u0_2
            val composer = p2 as androidx.compose.runtime.Composer
            val changed = (p3 as Number).toInt()
            // When the low bits of changed (0xE) are unset, the scope is compared through f() and
            // bit 0x4 (changed) or 0x2 (same) is added; the result is then masked to 0x5B before
            // the skip test.
            val dirty = (if ((changed and 0xE) == 0) changed or (if ((composer as androidx.compose.runtime.Composer).f(scope)) 0x4 else 0x2) else changed) and 0x5B
            if (dirty == 0x12 && (composer as androidx.compose.runtime.Composer).skipping) {
                composer.skipToGroupEnd()
            } else {
                val serviceConfig = data as ServiceConfig
                val vm = captured as (ServicePriceItem) -> Unit
                val srv = serviceConfig.serviceConfigs
                // Every service config option gets an equal weight of 1f in the row scope, so
                // options share the width evenly.
                srv.map { svc ->
                    HealingComposablesKt.PriceOption(
                        scope.d(androidx.compose.ui.Modifier, 1f, true),
                        svc, vm, composer, 64,
                    )
                }
            }
            Unit
        }
        6 -> {
            val composer = p2 as androidx.compose.runtime.Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                composer.skipToGroupEnd()
            } else {
                val details = data as HoroscopeDetails
                val predictions = details.predictionList
                // A null prediction list emits nothing; the map result is unused, and the call is
                // made only to emit one item per prediction.
                predictions?.map { pred ->
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    // Each grouped remember block opened with U() is closed by the matching
                    // p(false); the key is a fixed group identity and has to stay unique within
                    // this composable.
                    composerImpl.startReplaceGroup(1049257192)
                    val reqVal = composerImpl.changed(pred)
                    var comp = composerImpl.rememberedValue()
                    val selectedHolder = captured as androidx.compose.runtime.MutableState<HoroscopePrediction?>
                    // The select callback is rebuilt only when the prediction changed or nothing
                    // is cached yet, so an unchanged item keeps the same lambda instance.
                    if (reqVal || comp == androidx.compose.runtime.Composer.Empty) {
                        comp = PredictionSelectCallback(pred, selectedHolder, 21)
                        composerImpl.updateRememberedValue(comp)
                    }
                    val selectPred = comp as () -> Unit
                    composerImpl.endReplaceGroup()
                    // Selection is an equality test against the holder's value, so a null holder
                    // value marks no item as selected.
                    HoroscopeComposables.PredictionItem(0, composerImpl, pred.element, selectPred, selectedHolder.value == pred)
                }
            }
            Unit
        }
        7 -> {
            val composer = p2 as androidx.compose.runtime.Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                composer.skipToGroupEnd()
            } else {
                val composerImpl = composer as androidx.compose.runtime.Composer
                composerImpl.startReplaceGroup(364020006)
                var comp = composerImpl.rememberedValue()
                // The callback is cached once with no key, so it keeps the first captured holder
                // for the life of this slot.
                if (comp == androidx.compose.runtime.Composer.Empty) {
                    val selectedHolder = captured as androidx.compose.runtime.MutableState<*>
                    comp = StateUpdateCallback(selectedHolder, 9)
                    composerImpl.updateRememberedValue(comp)
                }
                val onVote = comp as (Int) -> Unit
                composerImpl.endReplaceGroup()
                HealerVoteComponents.HealerItem(data as Healer, onVote, composerImpl, 48)
            }
            Unit
        }
        8 -> {
            val composer = p2 as androidx.compose.runtime.Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                composer.skipToGroupEnd()
            } else {
                BroadcastComposables.BroadcastItem(data as SimpleBroadcast, captured as BroadcastClickAction, composer, 8)
            }
            Unit
        }
        9 -> {
            val composer = p2 as androidx.compose.runtime.Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                composer.skipToGroupEnd()
            } else {
                val vm = captured as FriendshipViewModel
                OnboardingKt.RecommendHealerItem(data as RecommendHealer, vm, composer, 72)
            }
            Unit
        }
        10 -> {
            val composer = p2 as androidx.compose.runtime.Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                composer.skipToGroupEnd()
            } else {
                val product = data as VipProduct
                val productId = product.productId
                val selectedProduct = captured as androidx.compose.runtime.MutableState<VipProduct?>
                val value: BillingProduct? = selectedProduct.value
                // A null selection gives a comparison against null, which is false unless
                // productId is also null.
                val isSelected = productId == value?.productId
                val composerImpl = composer as androidx.compose.runtime.Composer
                // The callback is keyed only on the holder, so changes to the product do not
                // recreate it.
                composerImpl.startReplaceGroup(-1517947726)
                val reqVal = composerImpl.changed(selectedProduct)
                var comp = composerImpl.rememberedValue()
                if (reqVal || comp == androidx.compose.runtime.Composer.Empty) {
                    comp = StateUpdateCallback(selectedProduct, 20)
                    composerImpl.updateRememberedValue(comp)
                }
                val onSelect = comp as (VipProduct) -> Unit
                composerImpl.endReplaceGroup()
                SubscriptionScreenKt.VipProductItem(product, isSelected, onSelect, composerImpl, 0)
            }
            Unit
        }
        11 -> {
            val composer = p2 as androidx.compose.runtime.Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                composer.skipToGroupEnd()
            } else {
                val vm = captured as NavigateAction
                OrderComposables.OrderItem(data as Order, vm, composer, 8)
            }
            Unit
        }
        12 -> {
            val composer = p2 as androidx.compose.runtime.Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                composer.skipToGroupEnd()
            } else {
                val a1 = androidx.compose.ui.Modifier
                val listModifier = a1.fillMaxSize(1f)
                val spacing = 12f
                val verticalArrangement = h1.i_2.g(spacing)
                val contentPadding = androidx.compose.foundation.layout.PaddingValues(top = androidx.compose.ui.unit.Dp(spacing))
                val navAction = captured as NavigateAction
                val orderVm = data as OrderListViewModel
                com.bumptech.glide.d_2.g(
                    listModifier, null, contentPadding, false, verticalArrangement, null, null, false,
                    OrderListAction(orderVm, navAction, 21), composer,
                    24966, 234,
                )
                val composerImpl = composer as androidx.compose.runtime.Composer
                composerImpl.startReplaceGroup(1877443492)
                // The empty-state view shows only after loading has finished with no orders, never
                // while a load is in flight.
                if (!orderVm.loading.value && orderVm.orders.isEmpty()) {
                    w2.a_2.b(a1.fillMaxSize(1f), null, null, null, composerImpl, 6, 14)
                }
                composerImpl.endReplaceGroup()
                // The load-more effect runs on each composition in which hasMore is true, so
                // paging continues until the view model clears that flag.
                if (orderVm.hasMore.value) {
                    ActionFunctionEffect.LaunchAction(LauncherLambda(orderVm, 3), composerImpl, 0)
                }
            }
            Unit
        }
        13 -> {
            val composer = p2 as androidx.compose.runtime.Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                composer.skipToGroupEnd()
            } else {
                val a1 = androidx.compose.ui.Modifier
                val sizeModifier = a1.size(androidx.compose.ui.unit.Dp(40f))
                val composerImpl = composer as androidx.compose.runtime.Composer
                composerImpl.startReplaceGroup(1957006341)
                var comp = composerImpl.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                val reportHolder = data as androidx.compose.runtime.MutableState<ReportOrderDetails?>
                // With no key, the delete callback is created once and keeps the first holders it
                // was given.
                if (comp == empty) {
                    val navAction = captured as androidx.compose.runtime.MutableState<*>
                    comp = ReportDeleteCallback(reportHolder, navAction, 1)
                    composerImpl.updateRememberedValue(comp)
                }
                val onClickAction = comp as () -> Unit
                composerImpl.endReplaceGroup()
                val boxModifier = sizeModifier.clickable(onClick = onClickAction)
                val boxAlign = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                // emit the Box layout node
                val screenDensity = composerImpl.compoundKeyHash
                val screenSize = composerImpl.currentCompositionLocalMap
                val modDense = composerImpl.materialize(boxModifier)
                val setter = androidx.compose.ui.node.ComposeUiNode.Constructor
                // Node emission order: start the node, create it on insert (O true) or reuse it
                // otherwise, then set measure policy, locals, the composite hash when it is new or
                // changed, and the modifier; p(true) closes the node.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(setter)
                } else composerImpl.useNode()
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(boxAlign, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(screenSize, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                val halfDensity = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                // The hash setter runs only on insert or when the remembered value differs, which
                // keeps repeated writes off the node.
                if (composerImpl.inserting || composerImpl.rememberedValue() != screenDensity) {
                    run { composerImpl.updateRememberedValue(screenDensity); composerImpl.apply(screenDensity, halfDensity) }
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(modDense, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                composerImpl.startReplaceGroup(350761196)
                // The trash icon is drawn only when a report is present and its healer field
                // differs from the current user id.
                if (reportHolder.value != null) {
                    val currentUserId = UserSession.userId
                    val value = reportHolder.value
                    // only reports the user does not own as healer can be deleted
                    if (currentUserId != value?.healer) {
                        val trashImage = androidx.compose.ui.res.painterResource(R.drawable.ic_trash, composerImpl, 0)
                        androidx.compose.foundation.Image(
                            trashImage, "delete",
                            a1.size(androidx.compose.ui.unit.Dp(24f)),
                            null, null,
                            0f, null, composerImpl, 440, 120,
                        )
                    }
                }
                // The first p(false) closes the conditional group and p(true) closes the Box node
                // opened above.
                composerImpl.endReplaceGroup()
                composerImpl.endNode()
            }
            Unit
        }
        14 -> {
            val composer = p2 as androidx.compose.runtime.Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                composer.skipToGroupEnd()
            } else {
                val titleText = androidx.compose.ui.res.stringResource(R.string.configure_course, composer, 0)
                val titleSize = 16.sp
                val fontFamily = AppFonts.regular
                val textColor = AppColors.textPrimary
                val a1 = androidx.compose.ui.Modifier
                androidx.compose.material3.Text(
                    titleText,
                    a1.padding(top = androidx.compose.ui.unit.Dp(16f)),
                    textColor, titleSize, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 1576368, 0, 130992,
                )
                val courseHolder = data as androidx.compose.runtime.MutableState<CreateCourseRequest?>
                val course = courseHolder.value
                val empty = androidx.compose.runtime.Composer.Empty
                val rowScope = h1.o1_2.b
                val verticalCenter = androidx.compose.ui.Alignment.CenterVertically
                val configAction = captured as EditCourseRequestAction
                val rectangle = androidx.compose.ui.graphics.RectangleShapeKt.RectangleShape
                // The two branches open different group keys, so switching between an existing
                // course and none replaces the whole bar instead of updating it in place.
                if (course != null) {
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    composerImpl.startReplaceGroup(-1311315124)
                    val courseBarModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.p_2.d(
                            w2.e_2.e(
                                androidx.compose.foundation.layout.c_2.g(
                                    a1.fillMaxWidth(1f),
                                    44f,
                                ),
                                AppShapes.rounded,
                            ),
                            AppColors.selectedBackground,
                            rectangle,
                        ),
                        12f, 0f, 2,
                    )
                    val rowAlign = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, verticalCenter, composerImpl, 48)
                    // emit the Row layout node
                    val rowDensity = composerImpl.compoundKeyHash
                    val rowSize = composerImpl.currentCompositionLocalMap
                    val modRow = composerImpl.materialize(courseBarModifier)
                    val rowSetter = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(rowSetter)
                    } else composerImpl.useNode()
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rowAlign, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rowSize, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val rowDensityFactory = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != rowDensity) {
                        run { composerImpl.updateRememberedValue(rowDensity); composerImpl.apply(rowDensity, rowDensityFactory) }
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(modRow, androidx.compose.ui.node.ComposeUiNode.SetModifier)

                    val courseIcon = androidx.compose.ui.res.painterResource(R.drawable.ic_course, composerImpl, 0)
                    androidx.compose.foundation.Image(
                        courseIcon, null,
                        a1.size(androidx.compose.ui.unit.Dp(28f)),
                        null, null, 0f, null, composerImpl, 440, 120,
                    )

                    // A course with no title shows an empty string rather than failing.
                    val displayTitle = courseHolder.value?.title ?: ""
                    val itemTextSize = 14.sp
                    val iconPadding = 4f
                    androidx.compose.material3.Text(
                        displayTitle,
                        rowScope.d(
                            androidx.compose.foundation.layout.c_2.e(
                                a1.padding(horizontal = androidx.compose.ui.unit.Dp(iconPadding)),
                                1f,
                            ),
                            1f, true,
                        ),
                        textColor, itemTextSize, null, null, fontFamily, 0L, null, k4.g(3), 0L, 2, false, 1, 0,
                        null, null, composerImpl, 1576320, 3120, 120240,
                    )
                    val iconSize = androidx.compose.ui.res.painterResource(R.drawable.ic_edit2, composerImpl, 0)
                    val buttonModifier = a1.size(androidx.compose.ui.unit.Dp(32f))
                    composerImpl.startReplaceGroup(-1177760489)
                    val reqVal = composerImpl.changed(configAction)
                    var comp = composerImpl.rememberedValue()
                    // The edit callback is keyed on configAction; mode 0 here means edit and mode
                    // 1 in the other branch means add.
                    if (reqVal || comp == empty) {
                        comp = CourseEditCallback(configAction, 0)
                        composerImpl.updateRememberedValue(comp)
                    }
                    val onEdit = comp as () -> Unit
                    composerImpl.endReplaceGroup()
                    androidx.compose.foundation.Image(
                        iconSize, null,
                        androidx.compose.foundation.layout.a_2.i(
                            buttonModifier.clickable(onClick = onEdit),
                            iconPadding,
                        ),
                        null, null, 0f, null, composerImpl, 56, 120,
                    )
                    // p(true) closes the Row node and p(false) closes the branch group; both
                    // branches have to close in this same order.
                    composerImpl.endNode()
                    composerImpl.endReplaceGroup()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    composerImpl.startReplaceGroup(-1309842531)
                    val addBarModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.p_2.d(
                            w2.e_2.e(
                                androidx.compose.foundation.layout.c_2.g(
                                    a1.fillMaxWidth(1f),
                                    44f,
                                ),
                                AppShapes.rounded,
                            ),
                            AppColors.fieldBackground,
                            rectangle,
                        ),
                        12f, 0f, 2,
                    )
                    val rowAlign = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, verticalCenter, composerImpl, 48)
                    // emit the Row layout node
                    val rowDensity = composerImpl.compoundKeyHash
                    val rowSize = composerImpl.currentCompositionLocalMap
                    val modRow = composerImpl.materialize(addBarModifier)
                    val rowSetter = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(rowSetter)
                    } else composerImpl.useNode()
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rowAlign, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rowSize, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val rowDensityFactory = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != rowDensity) {
                        run { composerImpl.updateRememberedValue(rowDensity); composerImpl.apply(rowDensity, rowDensityFactory) }
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(modRow, androidx.compose.ui.node.ComposeUiNode.SetModifier)

                    val courseIcon2 = androidx.compose.ui.res.painterResource(R.drawable.ic_course, composerImpl, 0)
                    androidx.compose.foundation.Image(
                        courseIcon2, null,
                        a1.size(androidx.compose.ui.unit.Dp(28f)),
                        null, null, 0f, null, composerImpl, 440, 120,
                    )

                    val addTitle = androidx.compose.ui.res.stringResource(R.string.add_course, composerImpl, 0)
                    val itemTextSize = 14.sp
                    val addColor = AppColors.textSecondary
                    androidx.compose.material3.Text(
                        addTitle,
                        rowScope.d(a1.fillMaxWidth(1f), 1f, true),
                        addColor, itemTextSize, null, null, fontFamily, 0L, null, null, 0L, 0, false, 1, 0,
                        null, null, composerImpl, 1576320, 3072, 122800,
                    )
                    val iconSize2 = androidx.compose.ui.res.painterResource(R.drawable.ic_add, composerImpl, 0)
                    val buttonModifier = a1.size(androidx.compose.ui.unit.Dp(32f))
                    composerImpl.startReplaceGroup(-1177717481)
                    val reqVal = composerImpl.changed(configAction)
                    var comp = composerImpl.rememberedValue()
                    if (reqVal || comp == empty) {
                        comp = CourseEditCallback(configAction, 1)
                        composerImpl.updateRememberedValue(comp)
                    }
                    val onAdd = comp as () -> Unit
                    composerImpl.endReplaceGroup()
                    androidx.compose.foundation.Image(
                        iconSize2, null,
                        androidx.compose.foundation.layout.a_2.i(
                            buttonModifier.clickable(onClick = onAdd),
                            4f,
                        ),
                        null, null, 0f, null, composerImpl, 56, 120,
                    )
                    composerImpl.endNode()
                    composerImpl.endReplaceGroup()
                }
            }
            Unit
        }
        15 -> {
            val composer = p2 as androidx.compose.runtime.Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                composer.skipToGroupEnd()
            } else {
                BroadcastComposables.BroadcastItem(data as SimpleBroadcast, captured as BroadcastClickAction, composer, 8)
            }
            Unit
        }
        16 -> {
            val composer = p2 as androidx.compose.runtime.Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                composer.skipToGroupEnd()
            } else {
                val action = data as kotlinx.coroutines.CoroutineScope
                val vm = captured as LiveListViewModel
                ActionFunctionEffect.LaunchAction(
                    ActionFunction(action, vm, 8),
                    composer, 0,
                )
            }
            Unit
        }
        17 -> {
            val content = p1 as (androidx.compose.runtime.Composer, Int) -> Unit
            val composer = p2 as androidx.compose.runtime.Composer
            val changed = (p3 as Number).toInt()
            // Here the dirty check uses h() on the inner content lambda; its 0xE bits are
            // forwarded when content is invoked, so the inner field keeps its own skip state.
            val dirty = if ((changed and 0xE) == 0) changed or (if ((composer as androidx.compose.runtime.Composer).h(content)) 0x4 else 0x2) else changed
            if ((dirty and 0x5B) == 0x12 && (composer as androidx.compose.runtime.Composer).skipping) {
                composer.skipToGroupEnd()
            } else {
                val a1 = androidx.compose.ui.Modifier
                val centerStart = androidx.compose.ui.Alignment.CenterStart
                // The field fills the width, is tied to the given focus requester, and gets a
                // focus-change action.
                val fillModifier = androidx.compose.ui.focus.a_2.b(
                    androidx.compose.ui.focus.a_2.a(
                        androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.layout.b_2.a.a(a1, centerStart),
                            1f,
                        ),
                        data as x2.o_2,
                    ),
                    FocusRequestAction(15),
                )
                val verticalCenter = androidx.compose.ui.Alignment.CenterVertically
                val rowAlign = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, verticalCenter, composer, 48)
                val composerImpl = composer as androidx.compose.runtime.Composer
                // emit the outer Row layout node
                val rowDensity = composerImpl.compoundKeyHash
                val rowSize = composerImpl.currentCompositionLocalMap
                val modPip = composer.materialize(fillModifier)
                val pipSetter = androidx.compose.ui.node.ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(pipSetter)
                } else composerImpl.useNode()
                val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(rowAlign, setMeasurePolicy)
                val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(rowSize, setLocalMap)
                val pipDensity = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != rowDensity) {
                    run { composerImpl.updateRememberedValue(rowDensity); composerImpl.apply(rowDensity, pipDensity) }
                }
                val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(modPip, setModifier)
                // emit the inner Box layout node
                val boxAlign2 = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(centerStart, false)
                val innerDensity = composerImpl.compoundKeyHash
                val innerSize = composerImpl.currentCompositionLocalMap
                val innerMod = composer.materialize(a1)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(pipSetter)
                } else composerImpl.useNode()
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxAlign2, setMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(innerSize, setLocalMap)
                if (composerImpl.inserting || composerImpl.rememberedValue() != innerDensity) {
                    run { composerImpl.updateRememberedValue(innerDensity); composerImpl.apply(innerDensity, pipDensity) }
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(innerMod, setModifier)
                composerImpl.startReplaceGroup(330075873)
                // The hint is drawn inside the same Box before the content, so it sits beneath the
                // text field and shows only while the text is empty.
                if ((captured as androidx.compose.runtime.MutableState<String>).value.isEmpty()) {
                    val hintText = androidx.compose.ui.res.stringResource(R.string.enter_a_name, composer, 0)
                    androidx.compose.material3.Text(
                        hintText, null, vn.a_2.G(composer, R.color.c_purple_light),
                        16.sp, null, null, AppFonts.regular, 0L, null, k4.g(5), 0L, 0,
                        false, 0, 0, null, null, composer, 1575936, 0, 130482,
                    )
                }
                composerImpl.endReplaceGroup()
                content.invoke(composer, dirty and 0xE)
                // The two p(true) calls close the inner Box and then the outer Row, in reverse
                // order of opening.
                composerImpl.endNode()
                composerImpl.endNode()
            }
            Unit
        }
        18 -> {
            val composer = p2 as androidx.compose.runtime.Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                composer.skipToGroupEnd()
            } else {
                val selectedHolder = captured as androidx.compose.runtime.MutableState<AlleriaCategory?>
                val value = selectedHolder.value
                val category = data as AlleriaCategory
                val isSelected = value == category
                val composerImpl = composer as androidx.compose.runtime.Composer
                composerImpl.startReplaceGroup(1520048633)
                // The callback is rebuilt when either the holder or the category changes.
                val reqVal = composerImpl.changed(selectedHolder) or composerImpl.changed(category)
                var comp = composerImpl.rememberedValue()
                if (reqVal || comp == androidx.compose.runtime.Composer.Empty) {
                    comp = ActionDispatcher(category, selectedHolder, 8)
                    composerImpl.updateRememberedValue(comp)
                }
                val onSelect = comp as (AlleriaCategory) -> Unit
                composerImpl.endReplaceGroup()
                ItemComposables.AlleriaCategoryItem(category, isSelected, onSelect, composerImpl, 0)
            }
            Unit
        }
        19 -> {
            val content = p1 as (androidx.compose.runtime.Composer, Int) -> Unit
            val composer = p2 as androidx.compose.runtime.Composer
            val changed = (p3 as Number).toInt()
            val dirty = if ((changed and 0xE) == 0) changed or (if ((composer as androidx.compose.runtime.Composer).h(content)) 0x4 else 0x2) else changed
            if ((dirty and 0x5B) == 0x12 && (composer as androidx.compose.runtime.Composer).skipping) {
                composer.skipToGroupEnd()
            } else {
                val a1 = androidx.compose.ui.Modifier
                val fieldModifier = androidx.compose.ui.focus.a_2.a(
                    a1.fillMaxWidth(1f),
                    data as x2.o_2,
                )
                val boxAlign = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.CenterStart, false)
                val composerImpl = composer as androidx.compose.runtime.Composer
                // emit the outer Box layout node
                val boxDensity = composerImpl.compoundKeyHash
                val boxSize = composerImpl.currentCompositionLocalMap
                val modBox = composer.materialize(fieldModifier)
                val boxSetter = androidx.compose.ui.node.ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(boxSetter)
                } else composerImpl.useNode()
                val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxAlign, setMeasurePolicy)
                val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxSize, setLocalMap)
                val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != boxDensity) {
                    run { composerImpl.updateRememberedValue(boxDensity); composerImpl.apply(boxDensity, setKeyHash) }
                }
                val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(modBox, setModifier)
                composerImpl.startReplaceGroup(142502310)
                val vm = captured as ExpertServiceViewModel
                // The name icon shows only while the view model is not editing.
                if (!vm.isEditing.value) {
                    ExpertServiceComposables.NameFieldIcon(composer, 0)
                }
                composerImpl.endReplaceGroup()
                // emit the inner Box layout node
                val innerModifier = a1.padding(horizontal = androidx.compose.ui.unit.Dp(12f))
                val innerAlign = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
                val innerDensity = composerImpl.compoundKeyHash
                val innerSize = composerImpl.currentCompositionLocalMap
                val innerMod = composer.materialize(innerModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(boxSetter)
                } else composerImpl.useNode()
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(innerAlign, setMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(innerSize, setLocalMap)
                if (composerImpl.inserting || composerImpl.rememberedValue() != innerDensity) {
                    run { composerImpl.updateRememberedValue(innerDensity); composerImpl.apply(innerDensity, setKeyHash) }
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(innerMod, setModifier)
                composerImpl.startReplaceGroup(2094047732)
                val value = vm.serviceName.value
                // Both null and empty names show the hint.
                if (value.isNullOrEmpty()) {
                    androidx.compose.material3.Text(
                        androidx.compose.ui.res.stringResource(R.string.enter_a_name, composer, 0), null, vn.a_2.G(composer, R.color.c_purple_light),
                        16.sp, null, null, AppFonts.regular, 0L, null, k4.g(5), 0L, 0,
                        false, 0, 0, null, null, composer, 1575936, 0, 130482,
                    )
                }
                composerImpl.endReplaceGroup()
                content.invoke(composer, dirty and 0xE)
                composerImpl.endNode()
                composerImpl.endNode()
            }
            Unit
        }
        20 -> {
            val composer = p2 as androidx.compose.runtime.Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                composer.skipToGroupEnd()
            } else {
                val items = (data as androidx.compose.runtime.State<List<HealerExpertServiceItem>>).value
                // Each chip counts as selected when any selected service has the same id; the
                // linear scan stops at the first match, so the cost is items times selected
                // services.
                items.map { item ->
                    val vm = captured as ExpertServiceViewModel
                    val iterator = vm.selectedServices.listIterator()
                    var match: HealerExpertServiceItem? = null
                    while (iterator.hasNext()) {
                        val candidate = iterator.next()
                        if (item.id == candidate.id) {
                            match = candidate
                            break
                        }
                    }
                    ExpertServiceComposables.ServiceChip(item, match != null, ActionDispatcher(vm, item, 11), composer, 0)
                }
            }
            Unit
        }
        21 -> {
            val composer = p2 as androidx.compose.runtime.Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                composer.skipToGroupEnd()
            } else {
                val a1 = androidx.compose.ui.Modifier
                val historyModifier = androidx.compose.foundation.p_2.f(
                    a1.size(androidx.compose.ui.unit.Dp(40f)),
                    0f,
                    androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.8f),
                    AppShapes.rounded,
                )
                val clickable = androidx.compose.foundation.g0_2.c(
                    7, null,
                    NavigationActions(data as Context, 17),
                    historyModifier, false,
                )
                val boxAlign = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                val composerImpl = composer as androidx.compose.runtime.Composer
                // emit the Box layout node
                val screenDensity = composerImpl.compoundKeyHash
                val screenSize = composerImpl.currentCompositionLocalMap
                val modHistory = composer.materialize(clickable)
                val historySetter = androidx.compose.ui.node.ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(historySetter)
                } else composerImpl.useNode()
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxAlign, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(screenSize, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                val historyDensity = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != screenDensity) {
                    run { composerImpl.updateRememberedValue(screenDensity); composerImpl.apply(screenDensity, historyDensity) }
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(modHistory, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val historyIcon = androidx.compose.ui.res.painterResource(R.drawable.ic_time_history, composer, 0)
                androidx.compose.foundation.Image(
                    historyIcon, "search",
                    a1.size(androidx.compose.ui.unit.Dp(24f)),
                    null, null,
                    0f, null, composer, 440, 120,
                )
                composerImpl.startReplaceGroup(1435323079)
                // hasUnread is read during composition, so a change to it recomposes this slot and
                // adds or removes the badge.
                val hasUnread = (captured as ReportIssuesViewModel).hasUnread.value
                if (hasUnread) {
                    // unread badge in the corner of the icon
                    h1.n_2.a(
                        androidx.compose.foundation.p_2.d(
                            w2.e_2.e(
                                androidx.compose.foundation.layout.c_2.m(
                                    androidx.compose.foundation.layout.a_2.i(
                                        boxScope.a(a1, s2.b_2.c),
                                        7f,
                                    ), 8f,
                                ),
                                androidx.compose.foundation.shape.CircleShape,
                            ),
                            AppColors.badge,
                            androidx.compose.ui.graphics.RectangleShapeKt.RectangleShape,
                        ), composer, 0,
                    )
                }
                composerImpl.endReplaceGroup()
                composerImpl.endNode()
            }
            Unit
        }
        22 -> {
            val composer = p2 as androidx.compose.runtime.Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                composer.skipToGroupEnd()
            } else {
                val nav = captured as NavHostController
                val type = data as ChallengeType
                ChallengeComposables.ChallengeTypeItem(type, ActionFunction(nav, type, 23), composer, 8)
            }
            Unit
        }
        23 -> {
            val composer = p2 as androidx.compose.runtime.Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                composer.skipToGroupEnd()
            } else {
                val nav = captured as NavController
                val medal = data as ChallengeMedal
                MedalComposables.MedalItem(medal, ActionFunction(nav, medal, 25), composer, 0)
            }
            Unit
        }
        24 -> {
            val composer = p2 as androidx.compose.runtime.Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                composer.skipToGroupEnd()
            } else {
                val user = data as BaseUser
                val avatar = user.reachableAvatar
                val avatarModifier = w2.e_2.e(
                    androidx.compose.ui.Modifier.size(androidx.compose.ui.unit.Dp(44f)),
                    androidx.compose.foundation.shape.CircleShape,
                )
                val imageModifier = androidx.compose.foundation.g0_2.c(
                    7, null,
                    ClickActionLambda(captured as BroadcastList, user, 2),
                    avatarModifier,
                    false,
                )
                AvatarImage.Avatar(
                    imageModifier, avatar, 0L, null, null,
                    null, null, null, null, null, composer, 3072, 1012,
                )
            }
            Unit
        }
        else -> {
            // The default branch returns a Modifier for the tab indicator instead of Unit; p1 is
            // the base modifier.
            val modifier = p1 as androidx.compose.ui.Modifier
            val composer = p2 as androidx.compose.runtime.Composer
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startReplaceGroup(2111514446)
            val pagerHolder: k1.i0_2 = captured as k1.d_2
            val currentPage = pagerHolder.j()
            val items = data as List<*>
            // The current page index must be valid for items, or indexing throws.
            val item = items[currentPage] as b2.w3_2
            composerImpl.startReplaceGroup(349622402)
            val pagerState = pagerHolder.c
            val offsetFraction = (pagerState.e as ParcelableSnapshotMutableFloatState).i()
            val empty = androidx.compose.runtime.Composer.Empty
            val alignment = s2.b_2.x
            val pageItem: androidx.compose.ui.Modifier
            // At rest, the indicator sits at the current tab's offset and width, cached per item.
            if (offsetFraction == 0f) {
                val startPadded = androidx.compose.foundation.layout.c_2.t(
                    modifier.fillMaxWidth(1f),
                    alignment, 2,
                )
                composerImpl.startReplaceGroup(349627706)
                val reqVal = composerImpl.changed(item)
                var comp = composerImpl.rememberedValue()
                if (reqVal || comp == empty) {
                    comp = IndicatorOffsetCallback(item, 18)
                    composerImpl.updateRememberedValue(comp)
                }
                val fnv1 = comp as (Any?) -> Any?
                composerImpl.endReplaceGroup()
                pageItem = androidx.compose.foundation.layout.c_2.p(
                    startPadded.offset(fnv1),
                    item.b,
                )
                composerImpl.endReplaceGroup()
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.endReplaceGroup()
                val fraction = pagerState.e as ParcelableSnapshotMutableFloatState
                // A positive fraction points to the next tab and a negative one to the previous
                // tab; while dragging toward either end, that neighbour index must exist in items.
                val nextIndex = if (fraction.i() > 0f) pagerHolder.j() + 1 else pagerHolder.j() - 1
                val nextPage = items[nextIndex] as b2.w3_2
                val sameWidth = q4.e_2.a(nextPage.b, item.b)
                val width = item.b
                // indicator width moves towards the neighbouring tab while swiping
                val interpolated = if (sameWidth) {
                    width
                } else {
                    // Example: current width 80, neighbour 120, fraction 0.25 gives 0.25 × 40 + 80
                    // = 90.
                    val widthDelta = nextPage.b - width
                    abs(fraction.i()) * widthDelta + width
                }
                // The offset moves by fraction times the current tab width from its left edge; for
                // example left 100, width 80 and fraction 0.5 give 140.
                val offsetValue = fraction.i() * width + item.a
                val startPadded = androidx.compose.foundation.layout.c_2.t(
                    modifier.fillMaxWidth(1f),
                    alignment, 2,
                )
                composerImpl.startReplaceGroup(349655218)
                // The offset lambda is remembered keyed on the float value, so a new one is made
                // each frame while swiping.
                val lastReq = composerImpl.changed(offsetValue)
                var lastComp = composerImpl.rememberedValue()
                if (lastReq || lastComp == empty) {
                    lastComp = LayerOrOffsetModifier(1, offsetValue)
                    composerImpl.updateRememberedValue(lastComp)
                }
                val fnv2 = lastComp as (Any?) -> Any?
                composerImpl.endReplaceGroup()
                val offsetPadded = startPadded.offset(fnv2)
                pageItem = offsetPadded.width(androidx.compose.ui.unit.Dp(interpolated))
                composerImpl.endReplaceGroup()
            }
            pageItem
        }
    }
}
