/*
 * Runs one of twenty-six composable bodies through a single three-argument function object: kinds
 * 0 to 24 each have a branch, and any other kind value goes to a fallback. The kind value is fixed
 * at construction. Every branch casts p2 to f2.m_2, and most also read p3 as an Int flag word. The
 * data and captured fields carry the item and its surrounding state holder, view model or action
 * object. Most branches test the flag word and then either call O() or pass data and captured to a
 * screen-specific item composable, effect launcher or hand-built layout node. Numbered branches
 * return Unit, while the fallback reads a pager-like holder and returns an s2.q_2 built from p1.
 * If data or captured has the wrong class for the chosen kind, the cast throws ClassCastException
 * when the function is invoked.
 */
package app.compose.callback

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
 * Holds one slot's item, captured outer value and branch selector. All three are private vals read
 * on every invoke, so an instance keeps rendering the same branch with the same inputs. The kind
 * decides how data and captured are cast. For example, kind 0 expects a Notification and a
 * NotificationListViewModel, while kind 12 expects an OrderListViewModel as data and a
 * NavigateAction as captured.
 */
class ComposeSlotLambda(
    private val data: Any?,      // primary data element (Notification, Healer, etc.)
    private val captured: Any?,  // captured outer-scope variable (viewModel, etc.)
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    // Each branch skips its content when the composer reports unchanged inputs.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        // The mask 0x51 keeps bits 0x01, 0x10 and 0x40 of changed. With changed = 0x10 the result
        // is 16, so O() is called if B() also returns true. With changed = 0x11 the result is 0x11
        // and the item is always emitted. The trailing 72 is passed through to NotificationItem as
        // is.
        0 -> {
            val composer = p2 as f2.m_2
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as f2.q_2).B()) {
                composer.O()
            } else {
                val vm = captured as NotificationListViewModel
                NotificationComposables.NotificationItem(data as Notification, vm, composer, 72)
            }
            Unit
        }
        // Uses the same flag test as kind 0. It renders an ExpertType from data with the
        // HealerExpertViewModel held in captured.
        1 -> {
            val composer = p2 as f2.m_2
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as f2.q_2).B()) {
                composer.O()
            } else {
                val vm = captured as HealerExpertViewModel
                ItemComposables.ExpertTypeItem(data as ExpertType, vm, composer, 72)
            }
            Unit
        }
        // Uses the same flag test, rendering a SimpleUser with the UserListViewModel from
        // captured.
        2 -> {
            val composer = p2 as f2.m_2
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as f2.q_2).B()) {
                composer.O()
            } else {
                val vm = captured as UserListViewModel
                UserAvatarComposables.SimpleUserItem(data as SimpleUser, vm, composer, 72)
            }
            Unit
        }
        // Draws nothing itself. It hands ActionFunctionEffect.LaunchAction a LauncherActionLambda
        // built from the c20.c_2 in data, the UserListViewModel in captured and selector 1. A new
        // lambda object is constructed on every pass that gets past the flag test.
        3 -> {
            val composer = p2 as f2.m_2
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as f2.q_2).B()) {
                composer.O()
            } else {
                val launcherAction = data as c20.c_2
                val vm = captured as UserListViewModel
                ActionFunctionEffect.LaunchAction(LauncherActionLambda(launcherAction, vm, 1), composer, 0)
            }
            Unit
        }
        // This branch has no flag test: p3 is never read, so w2.k_2.b is called on every
        // invocation. data must be an f2.c1_2 whose String value is the first argument. The same
        // holder, together with the ServiceConfig from captured and selector 1, forms the
        // ServiceNameChange passed as the second argument.
        4 -> {
            val composer = p2 as f2.m_2
            val session = data as f2.c1_2<String>
            val value = session.value
            val fieldModifier = androidx.compose.foundation.p_2.d(
                androidx.compose.foundation.layout.c_2.e(
                    androidx.compose.foundation.layout.a_2.m(s2.n_2.a, 0f, 12f, 0f, 0f, 13),
                    1f,
                ),
                AppColors.fieldBackground,
                AppShapes.field,
            )
            val fieldStyle = z3.i0_2.a(
                z3.i0_2.d, z2.w_2.c, com.bumptech.glide.d_2.N(16), null, AppFonts.regular,
                0L, 5, 0L, null, null, 16744412,
            )
            // captured is read only here, and only to build ServiceNameChange. The modifier and
            // style above do not depend on it.
            val serviceConfig = captured as ServiceConfig
            w2.k_2.b(
                value, ServiceNameChange(serviceConfig, session, 1), fieldModifier, null, null, fieldStyle,
                null, false, 5, 5, ServiceComposables.leadingSlot, null, ServiceComposables.trailingSlot,
                composer, 905970048, 390, 2264,
            )
            Unit
        }
        5 -> {
            // Here p1 is an h1.u0_2 scope, and the flags are folded into dirty before the test.
            // Example with changed = 0x10, which has no bits in 0xE: if f(scope) returns false,
            // 0x2 is added, giving 0x12, which passes the 0x12 check. If f(scope) returns true,
            // 0x4 is added, giving 0x14, so the prices are always emitted. If changed already has
            // a bit in 0xE, it is used as is before masking with 0x5B.
            val scope = p1 as h1.u0_2
            val composer = p2 as f2.m_2
            val changed = (p3 as Number).toInt()
            val dirty = (if ((changed and 0xE) == 0) changed or (if ((composer as f2.q_2).f(scope)) 0x4 else 0x2) else changed) and 0x5B
            if (dirty == 0x12 && (composer as f2.q_2).B()) {
                composer.O()
            } else {
                val serviceConfig = data as ServiceConfig
                val vm = captured as (ServicePriceItem) -> Unit
                val srv = serviceConfig.serviceConfigs
                // Emits one PriceOption per entry of serviceConfigs. Each gets the same
                // scope.d(s2.n_2.a, 1f, true) modifier and the same handler from captured. An
                // empty serviceConfigs emits no options.
                srv.map { svc ->
                    HealingComposablesKt.PriceOption(
                        scope.d(s2.n_2.a, 1f, true),
                        svc, vm, composer, 64,
                    )
                }
            }
            Unit
        }
        6 -> {
            val composer = p2 as f2.m_2
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as f2.q_2).B()) {
                composer.O()
            } else {
                // predictionList can be null. In that case the safe call skips the whole loop and
                // this branch emits nothing.
                val details = data as HoroscopeDetails
                val predictions = details.predictionList
                predictions?.map { pred ->
                    val composerImpl = composer as f2.q_2
                    // For each prediction, a PredictionSelectCallback with selector 21 is built
                    // and handed to e0 only when f(pred) returns true or K() returns f2.l_2.a.
                    // Otherwise the object returned by K() is cast and used. The U(1049257192)
                    // call and the p(false) below bracket each loop iteration.
                    composerImpl.U(1049257192)
                    val reqVal = composerImpl.f(pred)
                    var comp = composerImpl.K()
                    val selectedHolder = captured as f2.c1_2<HoroscopePrediction?>
                    if (reqVal || comp == f2.l_2.a) {
                        comp = PredictionSelectCallback(pred, selectedHolder, 21)
                        composerImpl.e0(comp)
                    }
                    val selectPred = comp as () -> Unit
                    composerImpl.p(false)
                    // A row counts as selected when the holder's value equals pred by ==, so the
                    // equality of HoroscopePrediction decides the highlight. A null holder value
                    // selects no row.
                    HoroscopeComposables.PredictionItem(0, composerImpl, pred.element, selectPred, selectedHolder.value == pred)
                }
            }
            Unit
        }
        // Only the K() result decides whether a StateUpdateCallback with selector 9 is built.
        // captured is read only inside that construction. The resulting callback takes an Int, and
        // it is passed to HealerItem along with the Healer from data.
        7 -> {
            val composer = p2 as f2.m_2
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as f2.q_2).B()) {
                composer.O()
            } else {
                val composerImpl = composer as f2.q_2
                composerImpl.U(364020006)
                var comp = composerImpl.K()
                if (comp == f2.l_2.a) {
                    val selectedHolder = captured as f2.c1_2<*>
                    comp = StateUpdateCallback(selectedHolder, 9)
                    composerImpl.e0(comp)
                }
                val onVote = comp as (Int) -> Unit
                composerImpl.p(false)
                HealerVoteComponents.HealerItem(data as Healer, onVote, composerImpl, 48)
            }
            Unit
        }
        8 -> {
            val composer = p2 as f2.m_2
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as f2.q_2).B()) {
                composer.O()
            } else {
                // Renders one SimpleBroadcast from data with the BroadcastClickAction from
                // captured. Kind 15 has the same body.
                BroadcastComposables.BroadcastItem(data as SimpleBroadcast, captured as BroadcastClickAction, composer, 8)
            }
            Unit
        }
        9 -> {
            val composer = p2 as f2.m_2
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as f2.q_2).B()) {
                composer.O()
            } else {
                val vm = captured as FriendshipViewModel
                // Renders a RecommendHealer from data with the FriendshipViewModel in captured,
                // using the same flag test as kind 0.
                OnboardingKt.RecommendHealerItem(data as RecommendHealer, vm, composer, 72)
            }
            Unit
        }
        10 -> {
            val composer = p2 as f2.m_2
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as f2.q_2).B()) {
                composer.O()
            } else {
                // Selection is decided by productId, not by object identity. The product is
                // selected when its id equals the holder value's productId. When the holder value
                // is null, value?.productId is null, so any product with a non-null id is
                // unselected.
                val product = data as VipProduct
                val productId = product.productId
                val selectedProduct = captured as f2.c1_2<VipProduct?>
                val value: BillingProduct? = selectedProduct.value
                val isSelected = productId == value?.productId
                val composerImpl = composer as f2.q_2
                composerImpl.U(-1517947726)
                // The rebuild test depends on the holder, not on the product. A new
                // StateUpdateCallback with selector 20 is built when f(selectedProduct) returns
                // true or K() returns f2.l_2.a. It is cast to a handler that takes a VipProduct.
                val reqVal = composerImpl.f(selectedProduct)
                var comp = composerImpl.K()
                if (reqVal || comp == f2.l_2.a) {
                    comp = StateUpdateCallback(selectedProduct, 20)
                    composerImpl.e0(comp)
                }
                val onSelect = comp as (VipProduct) -> Unit
                composerImpl.p(false)
                SubscriptionScreenKt.VipProductItem(product, isSelected, onSelect, composerImpl, 0)
            }
            Unit
        }
        11 -> {
            val composer = p2 as f2.m_2
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as f2.q_2).B()) {
                composer.O()
            } else {
                val vm = captured as NavigateAction
                // Renders an Order from data with the NavigateAction held in captured.
                OrderComposables.OrderItem(data as Order, vm, composer, 8)
            }
            Unit
        }
        12 -> {
            val composer = p2 as f2.m_2
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as f2.q_2).B()) {
                composer.O()
            } else {
                // Emits, in this order, the order list, an optional empty-state view and an
                // optional load-more effect. Their conditions are read from the OrderListViewModel
                // in data.
                val a1 = s2.n_2.a
                val listModifier = androidx.compose.foundation.layout.c_2.c(a1, 1f)
                val spacing = 12f
                val verticalArrangement = h1.i_2.g(spacing)
                val contentPadding = androidx.compose.foundation.layout.a_2.b(0f, spacing, 0f, 0f, 13)
                val navAction = captured as NavigateAction
                val orderVm = data as OrderListViewModel
                // The list content comes from OrderListAction with selector 21, which receives
                // both the view model and the navigation action. The value 12f serves both as the
                // arrangement gap and as the second argument of the content padding.
                com.bumptech.glide.d_2.g(
                    listModifier, null, contentPadding, false, verticalArrangement, null, null, false,
                    OrderListAction(orderVm, navAction, 21), composer,
                    24966, 234,
                )
                val composerImpl = composer as f2.q_2
                composerImpl.U(1877443492)
                // The empty view needs both conditions. Example: loading true with no orders shows
                // nothing extra, while loading false with no orders emits w2.a_2.b at full size.
                // The U(1877443492) and p(false) pair surrounds the conditional call whether or
                // not it runs.
                if (!orderVm.loading.value && orderVm.orders.isEmpty()) {
                    w2.a_2.b(androidx.compose.foundation.layout.c_2.c(a1, 1f), null, null, null, composerImpl, 6, 14)
                }
                composerImpl.p(false)
                // While hasMore is true, every pass through here hands a fresh LauncherLambda with
                // selector 3 to LaunchAction. Once hasMore is false, the effect call is not made
                // at all.
                if (orderVm.hasMore.value) {
                    ActionFunctionEffect.LaunchAction(LauncherLambda(orderVm, 3), composerImpl, 0)
                }
            }
            Unit
        }
        13 -> {
            val composer = p2 as f2.m_2
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as f2.q_2).B()) {
                composer.O()
            } else {
                val a1 = s2.n_2.a
                val sizeModifier = androidx.compose.foundation.layout.c_2.m(a1, 40f)
                val composerImpl = composer as f2.q_2
                composerImpl.U(1957006341)
                var comp = composerImpl.K()
                val empty = f2.l_2.a
                val reportHolder = data as f2.c1_2<ReportOrderDetails?>
                // A ReportDeleteCallback with selector 1 is built only when K() returns f2.l_2.a.
                // It takes reportHolder from data and the holder from captured as they are on that
                // pass.
                if (comp == empty) {
                    val navAction = captured as f2.c1_2<*>
                    comp = ReportDeleteCallback(reportHolder, navAction, 1)
                    composerImpl.e0(comp)
                }
                val onClickAction = comp as () -> Unit
                composerImpl.p(false)
                // The 40f clickable area is always emitted with onClickAction. Only the trash
                // image inside it depends on the report, so the click target is present even when
                // the icon is not drawn.
                val boxModifier = androidx.compose.foundation.g0_2.c(7, null, onClickAction, sizeModifier, false)
                val boxAlign = h1.n_2.e(s2.b_2.g, false)
                // emit the Box layout node
                val screenDensity = composerImpl.P
                val screenSize = composerImpl.m()
                val modDense = s2.a_2.d(composerImpl, boxModifier)
                val setter = q3.k_2.b
                // Y(), then either l(setter) or h0() depending on the O flag, then the f2.w_2.U
                // and a0.d_2.v updates. The same sequence appears in kinds 14, 17, 19 and 21, so
                // any change to its order should be made in every copy.
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(setter)
                } else composerImpl.h0()
                f2.w_2.U(composerImpl, boxAlign, q3.k_2.g)
                f2.w_2.U(composerImpl, screenSize, q3.k_2.f)
                val halfDensity = q3.k_2.i
                // a0.d_2.v runs when the O flag is set or when K() differs from the P value read
                // at the start of this node.
                if (composerImpl.O || composerImpl.K() != screenDensity) {
                    a0.d_2.v(screenDensity, composerImpl, screenDensity, halfDensity)
                }
                f2.w_2.U(composerImpl, modDense, q3.k_2.d)
                composerImpl.U(350761196)
                // A null holder value skips the icon entirely. Otherwise the user id from
                // UserSession.currentUserId() is compared with value?.healer by !=, so a null
                // healer also shows the icon for any non-null user id.
                if (reportHolder.value != null) {
                    val currentUserId = UserSession.currentUserId()
                    val value = reportHolder.value
                    // only reports the user does not own as healer can be deleted
                    if (currentUserId != value?.healer) {
                        val trashImage = xd.d_2.I(R.drawable.ic_trash, composerImpl, 0)
                        androidx.compose.foundation.p_2.b(
                            trashImage, "delete",
                            androidx.compose.foundation.layout.c_2.m(a1, 24f),
                            null, null,
                            0f, null, composerImpl, 440, 120,
                        )
                    }
                }
                // Each U call in this branch is matched by a p(false), and the Y() node is matched
                // by the p(true) that follows. Adding or removing one side requires changing the
                // other.
                composerImpl.p(false)
                composerImpl.p(true)
            }
            Unit
        }
        14 -> {
            val composer = p2 as f2.m_2
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as f2.q_2).B()) {
                composer.O()
            } else {
                // The configure_course title is always drawn with 16f top padding. After it comes
                // one of two 44f bars, chosen by whether courseHolder.value is null.
                val titleText = a0.s_2.f0(composer, R.string.configure_course)
                val titleSize = com.bumptech.glide.d_2.N(16)
                val fontFamily = AppFonts.regular
                val textColor = AppColors.textPrimary
                val a1 = s2.n_2.a
                b2.g4_2.b(
                    titleText,
                    androidx.compose.foundation.layout.a_2.m(a1, 0f, 16f, 0f, 0f, 13),
                    textColor, titleSize, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 1576368, 0, 130992,
                )
                val courseHolder = data as f2.c1_2<CreateCourseRequest?>
                val course = courseHolder.value
                val empty = f2.l_2.a
                val rowScope = h1.o1_2.b
                val verticalCenter = s2.b_2.Z
                val configAction = captured as EditCourseRequestAction
                val rectangle = z2.r0_2.a
                // A non-null course gets a bar on selectedBackground with its title and an
                // ic_edit2 icon. A null course gets a bar on fieldBackground with the add_course
                // text and an ic_add icon. Both bars fill the width and start with ic_course at
                // 28f.
                if (course != null) {
                    val composerImpl = composer as f2.q_2
                    composerImpl.U(-1311315124)
                    val courseBarModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.p_2.d(
                            w2.e_2.e(
                                androidx.compose.foundation.layout.c_2.g(
                                    androidx.compose.foundation.layout.c_2.e(a1, 1f),
                                    44f,
                                ),
                                AppShapes.rounded,
                            ),
                            AppColors.selectedBackground,
                            rectangle,
                        ),
                        12f, 0f, 2,
                    )
                    val rowAlign = h1.l1_2.b(h1.i_2.a, verticalCenter, composerImpl, 48)
                    // emit the Row layout node
                    val rowDensity = composerImpl.P
                    val rowSize = composerImpl.m()
                    val modRow = s2.a_2.d(composerImpl, courseBarModifier)
                    val rowSetter = q3.k_2.b
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(rowSetter)
                    } else composerImpl.h0()
                    f2.w_2.U(composerImpl, rowAlign, q3.k_2.g)
                    f2.w_2.U(composerImpl, rowSize, q3.k_2.f)
                    val rowDensityFactory = q3.k_2.i
                    if (composerImpl.O || composerImpl.K() != rowDensity) {
                        a0.d_2.v(rowDensity, composerImpl, rowDensity, rowDensityFactory)
                    }
                    f2.w_2.U(composerImpl, modRow, q3.k_2.d)

                    val courseIcon = xd.d_2.I(R.drawable.ic_course, composerImpl, 0)
                    androidx.compose.foundation.p_2.b(
                        courseIcon, null,
                        androidx.compose.foundation.layout.c_2.m(a1, 28f),
                        null, null, 0f, null, composerImpl, 440, 120,
                    )

                    // Reads courseHolder.value again instead of using course, and falls back to an
                    // empty string when title is null. The text takes the 1f weight from
                    // rowScope.d, which leaves room for the trailing 32f icon.
                    val displayTitle = courseHolder.value?.title ?: ""
                    val itemTextSize = com.bumptech.glide.d_2.N(14)
                    val iconPadding = 4f
                    b2.g4_2.b(
                        displayTitle,
                        rowScope.d(
                            androidx.compose.foundation.layout.c_2.e(
                                androidx.compose.foundation.layout.a_2.k(a1, iconPadding, 0f, 2),
                                1f,
                            ),
                            1f, true,
                        ),
                        textColor, itemTextSize, null, null, fontFamily, 0L, null, k4.g(3), 0L, 2, false, 1, 0,
                        null, null, composerImpl, 1576320, 3120, 120240,
                    )
                    val iconSize = xd.d_2.I(R.drawable.ic_edit2, composerImpl, 0)
                    val buttonModifier = androidx.compose.foundation.layout.c_2.m(a1, 32f)
                    // CourseEditCallback with selector 0 is bound to configAction. It is rebuilt
                    // when f(configAction) returns true or K() returns f2.l_2.a. The icon gets 4f
                    // inner padding inside its 32f clickable area.
                    composerImpl.U(-1177760489)
                    val reqVal = composerImpl.f(configAction)
                    var comp = composerImpl.K()
                    if (reqVal || comp == empty) {
                        comp = CourseEditCallback(configAction, 0)
                        composerImpl.e0(comp)
                    }
                    val onEdit = comp as () -> Unit
                    composerImpl.p(false)
                    androidx.compose.foundation.p_2.b(
                        iconSize, null,
                        androidx.compose.foundation.layout.a_2.i(
                            androidx.compose.foundation.g0_2.c(7, null, onEdit, buttonModifier, false),
                            iconPadding,
                        ),
                        null, null, 0f, null, composerImpl, 56, 120,
                    )
                    // p(true) matches this Row's Y(), and p(false) matches U(-1311315124). The
                    // null branch repeats the same order with its own key.
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else {
                    val composerImpl = composer as f2.q_2
                    // The key differs from the non-null branch's key, so the two bars appear under
                    // separate U groups.
                    composerImpl.U(-1309842531)
                    val addBarModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.p_2.d(
                            w2.e_2.e(
                                androidx.compose.foundation.layout.c_2.g(
                                    androidx.compose.foundation.layout.c_2.e(a1, 1f),
                                    44f,
                                ),
                                AppShapes.rounded,
                            ),
                            AppColors.fieldBackground,
                            rectangle,
                        ),
                        12f, 0f, 2,
                    )
                    val rowAlign = h1.l1_2.b(h1.i_2.a, verticalCenter, composerImpl, 48)
                    // emit the Row layout node
                    val rowDensity = composerImpl.P
                    val rowSize = composerImpl.m()
                    val modRow = s2.a_2.d(composerImpl, addBarModifier)
                    val rowSetter = q3.k_2.b
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(rowSetter)
                    } else composerImpl.h0()
                    f2.w_2.U(composerImpl, rowAlign, q3.k_2.g)
                    f2.w_2.U(composerImpl, rowSize, q3.k_2.f)
                    val rowDensityFactory = q3.k_2.i
                    if (composerImpl.O || composerImpl.K() != rowDensity) {
                        a0.d_2.v(rowDensity, composerImpl, rowDensity, rowDensityFactory)
                    }
                    f2.w_2.U(composerImpl, modRow, q3.k_2.d)

                    val courseIcon2 = xd.d_2.I(R.drawable.ic_course, composerImpl, 0)
                    androidx.compose.foundation.p_2.b(
                        courseIcon2, null,
                        androidx.compose.foundation.layout.c_2.m(a1, 28f),
                        null, null, 0f, null, composerImpl, 440, 120,
                    )

                    val addTitle = a0.s_2.f0(composerImpl, R.string.add_course)
                    val itemTextSize = com.bumptech.glide.d_2.N(14)
                    val addColor = AppColors.textSecondary
                    b2.g4_2.b(
                        addTitle,
                        rowScope.d(androidx.compose.foundation.layout.c_2.e(a1, 1f), 1f, true),
                        addColor, itemTextSize, null, null, fontFamily, 0L, null, null, 0L, 0, false, 1, 0,
                        null, null, composerImpl, 1576320, 3072, 122800,
                    )
                    val iconSize2 = xd.d_2.I(R.drawable.ic_add, composerImpl, 0)
                    val buttonModifier = androidx.compose.foundation.layout.c_2.m(a1, 32f)
                    // Uses the same rebuild rule as the edit icon but selector 1, so the two bars
                    // pass different selectors of one CourseEditCallback class to their icons.
                    composerImpl.U(-1177717481)
                    val reqVal = composerImpl.f(configAction)
                    var comp = composerImpl.K()
                    if (reqVal || comp == empty) {
                        comp = CourseEditCallback(configAction, 1)
                        composerImpl.e0(comp)
                    }
                    val onAdd = comp as () -> Unit
                    composerImpl.p(false)
                    androidx.compose.foundation.p_2.b(
                        iconSize2, null,
                        androidx.compose.foundation.layout.a_2.i(
                            androidx.compose.foundation.g0_2.c(7, null, onAdd, buttonModifier, false),
                            4f,
                        ),
                        null, null, 0f, null, composerImpl, 56, 120,
                    )
                    composerImpl.p(true)
                    composerImpl.p(false)
                }
            }
            Unit
        }
        // Same body as kind 8: a SimpleBroadcast with its BroadcastClickAction.
        15 -> {
            val composer = p2 as f2.m_2
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as f2.q_2).B()) {
                composer.O()
            } else {
                BroadcastComposables.BroadcastItem(data as SimpleBroadcast, captured as BroadcastClickAction, composer, 8)
            }
            Unit
        }
        16 -> {
            val composer = p2 as f2.m_2
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as f2.q_2).B()) {
                composer.O()
            } else {
                // Launches an ActionFunction with selector 8 built from the c20.c_2 in data and
                // the LiveListViewModel in captured. It is reconstructed on each pass that gets
                // past the flag test.
                val action = data as c20.c_2
                val vm = captured as LiveListViewModel
                ActionFunctionEffect.LaunchAction(
                    ActionFunction(action, vm, 8),
                    composer, 0,
                )
            }
            Unit
        }
        17 -> {
            // p1 is a content lambda taking the composer and an Int. It is invoked inside the
            // inner Box after the optional hint, so it is emitted after the hint.
            val content = p1 as (f2.m_2, Int) -> Unit
            val composer = p2 as f2.m_2
            val changed = (p3 as Number).toInt()
            // dirty uses h(content) where kind 5 uses f(scope). Example: with changed = 0x10 and
            // h(content) false, dirty becomes 0x12, and masked with 0x5B it stays 0x12. O() is
            // then called if B() returns true. If h(content) returns true, the result is 0x14 and
            // the field is always emitted.
            val dirty = if ((changed and 0xE) == 0) changed or (if ((composer as f2.q_2).h(content)) 0x4 else 0x2) else changed
            if ((dirty and 0x5B) == 0x12 && (composer as f2.q_2).B()) {
                composer.O()
            } else {
                val a1 = s2.n_2.a
                val centerStart = s2.b_2.d
                // data must be an x2.o_2, passed to focus.a_2.a. FocusRequestAction(15) goes to
                // focus.a_2.b, applied over a base aligned with s2.b_2.d and filling the width.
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
                val verticalCenter = s2.b_2.Z
                val rowAlign = h1.l1_2.b(h1.i_2.a, verticalCenter, composer, 48)
                val composerImpl = composer as f2.q_2
                // emit the outer Row layout node
                val rowDensity = composerImpl.P
                val rowSize = composerImpl.m()
                val modPip = s2.a_2.d(composer, fillModifier)
                val pipSetter = q3.k_2.b
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(pipSetter)
                } else composerImpl.h0()
                val setMeasurePolicy = q3.k_2.g
                f2.w_2.U(composer, rowAlign, setMeasurePolicy)
                val setLocalMap = q3.k_2.f
                f2.w_2.U(composer, rowSize, setLocalMap)
                val pipDensity = q3.k_2.i
                if (composerImpl.O || composerImpl.K() != rowDensity) {
                    a0.d_2.v(rowDensity, composerImpl, rowDensity, pipDensity)
                }
                val setModifier = q3.k_2.d
                f2.w_2.U(composer, modPip, setModifier)
                // emit the inner Box layout node
                val boxAlign2 = h1.n_2.e(centerStart, false)
                val innerDensity = composerImpl.P
                val innerSize = composerImpl.m()
                val innerMod = s2.a_2.d(composer, a1)
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(pipSetter)
                } else composerImpl.h0()
                f2.w_2.U(composer, boxAlign2, setMeasurePolicy)
                f2.w_2.U(composer, innerSize, setLocalMap)
                if (composerImpl.O || composerImpl.K() != innerDensity) {
                    a0.d_2.v(innerDensity, composerImpl, innerDensity, pipDensity)
                }
                f2.w_2.U(composer, innerMod, setModifier)
                composerImpl.U(330075873)
                // The enter_a_name hint is shown only while the String in captured is empty. Any
                // non-empty value hides it.
                if ((captured as f2.c1_2<String>).value.isEmpty()) {
                    val hintText = a0.s_2.f0(composer, R.string.enter_a_name)
                    b2.g4_2.b(
                        hintText, null, vn.a_2.G(composer, R.color.c_purple_light),
                        com.bumptech.glide.d_2.N(16), null, null, AppFonts.regular, 0L, null, k4.g(5), 0L, 0,
                        false, 0, 0, null, null, composer, 1575936, 0, 130482,
                    )
                }
                composerImpl.p(false)
                // Only the 0xE bits of dirty are forwarded. These were set from h(content) or
                // arrived already set in changed.
                content.invoke(composer, dirty and 0xE)
                // These two p(true) calls match the two Y() calls, the inner Box first and then
                // the outer Row.
                composerImpl.p(true)
                composerImpl.p(true)
            }
            Unit
        }
        18 -> {
            val composer = p2 as f2.m_2
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as f2.q_2).B()) {
                composer.O()
            } else {
                // Selection compares the holder's value with this category using ==.
                val selectedHolder = captured as f2.c1_2<AlleriaCategory?>
                val value = selectedHolder.value
                val category = data as AlleriaCategory
                val isSelected = value == category
                val composerImpl = composer as f2.q_2
                composerImpl.U(1520048633)
                // Uses or rather than ||, so f is called on both the holder and the category on
                // every pass. A true result from either one rebuilds the ActionDispatcher with
                // selector 8.
                val reqVal = composerImpl.f(selectedHolder) or composerImpl.f(category)
                var comp = composerImpl.K()
                if (reqVal || comp == f2.l_2.a) {
                    comp = ActionDispatcher(category, selectedHolder, 8)
                    composerImpl.e0(comp)
                }
                val onSelect = comp as (AlleriaCategory) -> Unit
                composerImpl.p(false)
                ItemComposables.AlleriaCategoryItem(category, isSelected, onSelect, composerImpl, 0)
            }
            Unit
        }
        19 -> {
            // Same content-lambda and dirty scheme as kind 17. Here, though, the hint and an extra
            // icon depend on the ExpertServiceViewModel in captured, not on a String holder.
            val content = p1 as (f2.m_2, Int) -> Unit
            val composer = p2 as f2.m_2
            val changed = (p3 as Number).toInt()
            val dirty = if ((changed and 0xE) == 0) changed or (if ((composer as f2.q_2).h(content)) 0x4 else 0x2) else changed
            if ((dirty and 0x5B) == 0x12 && (composer as f2.q_2).B()) {
                composer.O()
            } else {
                val a1 = s2.n_2.a
                val fieldModifier = androidx.compose.ui.focus.a_2.a(
                    androidx.compose.foundation.layout.c_2.e(a1, 1f),
                    data as x2.o_2,
                )
                val boxAlign = h1.n_2.e(s2.b_2.d, false)
                val composerImpl = composer as f2.q_2
                // emit the outer Box layout node
                val boxDensity = composerImpl.P
                val boxSize = composerImpl.m()
                val modBox = s2.a_2.d(composer, fieldModifier)
                val boxSetter = q3.k_2.b
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(boxSetter)
                } else composerImpl.h0()
                val setMeasurePolicy = q3.k_2.g
                f2.w_2.U(composer, boxAlign, setMeasurePolicy)
                val setLocalMap = q3.k_2.f
                f2.w_2.U(composer, boxSize, setLocalMap)
                val setKeyHash = q3.k_2.i
                if (composerImpl.O || composerImpl.K() != boxDensity) {
                    a0.d_2.v(boxDensity, composerImpl, boxDensity, setKeyHash)
                }
                val setModifier = q3.k_2.d
                f2.w_2.U(composer, modBox, setModifier)
                composerImpl.U(142502310)
                val vm = captured as ExpertServiceViewModel
                // NameFieldIcon is emitted in the outer Box before the padded inner Box, and only
                // while isEditing is false.
                if (!vm.isEditing.value) {
                    ExpertServiceComposables.NameFieldIcon(composer, 0)
                }
                composerImpl.p(false)
                // emit the inner Box layout node
                val innerModifier = androidx.compose.foundation.layout.a_2.k(a1, 12f, 0f, 2)
                val innerAlign = h1.n_2.e(s2.b_2.a, false)
                val innerDensity = composerImpl.P
                val innerSize = composerImpl.m()
                val innerMod = s2.a_2.d(composer, innerModifier)
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(boxSetter)
                } else composerImpl.h0()
                f2.w_2.U(composer, innerAlign, setMeasurePolicy)
                f2.w_2.U(composer, innerSize, setLocalMap)
                if (composerImpl.O || composerImpl.K() != innerDensity) {
                    a0.d_2.v(innerDensity, composerImpl, innerDensity, setKeyHash)
                }
                f2.w_2.U(composer, innerMod, setModifier)
                composerImpl.U(2094047732)
                val value = vm.serviceName.value
                // isNullOrEmpty treats a null service name and an empty one the same: either shows
                // the hint.
                if (value.isNullOrEmpty()) {
                    b2.g4_2.b(
                        a0.s_2.f0(composer, R.string.enter_a_name), null, vn.a_2.G(composer, R.color.c_purple_light),
                        com.bumptech.glide.d_2.N(16), null, null, AppFonts.regular, 0L, null, k4.g(5), 0L, 0,
                        false, 0, 0, null, null, composer, 1575936, 0, 130482,
                    )
                }
                composerImpl.p(false)
                content.invoke(composer, dirty and 0xE)
                composerImpl.p(true)
                composerImpl.p(true)
            }
            Unit
        }
        20 -> {
            val composer = p2 as f2.m_2
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as f2.q_2).B()) {
                composer.O()
            } else {
                // data is an f2.d3_2 holding the full service list. Each item gets one
                // ServiceChip, and an empty list emits no chips.
                val items = (data as f2.d3_2<List<HealerExpertServiceItem>>).value
                items.map { item ->
                    val vm = captured as ExpertServiceViewModel
                    // Linear scan by id that stops at the first match. For an item with id 3 and
                    // selected ids [1, 3], it stops on the second entry. When selectedServices is
                    // empty, match stays null and the chip is unselected.
                    val iterator = vm.selectedServices.listIterator()
                    var match: HealerExpertServiceItem? = null
                    while (iterator.hasNext()) {
                        val candidate = iterator.next()
                        if (item.id == candidate.id) {
                            match = candidate
                            break
                        }
                    }
                    // A new ActionDispatcher with selector 11 is created for each chip on each
                    // pass, carrying the view model and the item.
                    ExpertServiceComposables.ServiceChip(item, match != null, ActionDispatcher(vm, item, 11), composer, 0)
                }
            }
            Unit
        }
        21 -> {
            val composer = p2 as f2.m_2
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as f2.q_2).B()) {
                composer.O()
            } else {
                val a1 = s2.n_2.a
                // A 40f box whose modifier passes 0f, z2.w_2.c at 0.8f and the rounded shape to
                // p_2.f. The click handling is layered on top of it in the next step.
                val historyModifier = androidx.compose.foundation.p_2.f(
                    androidx.compose.foundation.layout.c_2.m(a1, 40f),
                    0f,
                    z2.w_2.b(z2.w_2.c, 0.8f),
                    AppShapes.rounded,
                )
                // data must be a Context, used to build NavigationActions with selector 17. The
                // handler object is recreated on every pass past the flag test.
                val clickable = androidx.compose.foundation.g0_2.c(
                    7, null,
                    NavigationActions(data as Context, 17),
                    historyModifier, false,
                )
                val boxAlign = h1.n_2.e(s2.b_2.g, false)
                val composerImpl = composer as f2.q_2
                // emit the Box layout node
                val screenDensity = composerImpl.P
                val screenSize = composerImpl.m()
                val modHistory = s2.a_2.d(composer, clickable)
                val historySetter = q3.k_2.b
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(historySetter)
                } else composerImpl.h0()
                f2.w_2.U(composer, boxAlign, q3.k_2.g)
                f2.w_2.U(composer, screenSize, q3.k_2.f)
                val historyDensity = q3.k_2.i
                if (composerImpl.O || composerImpl.K() != screenDensity) {
                    a0.d_2.v(screenDensity, composerImpl, screenDensity, historyDensity)
                }
                f2.w_2.U(composer, modHistory, q3.k_2.d)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val historyIcon = xd.d_2.I(R.drawable.ic_time_history, composer, 0)
                androidx.compose.foundation.p_2.b(
                    historyIcon, "search",
                    androidx.compose.foundation.layout.c_2.m(a1, 24f),
                    null, null,
                    0f, null, composer, 440, 120,
                )
                composerImpl.U(1435323079)
                // hasUnread comes from the ReportIssuesViewModel in captured. When it is false,
                // the Box holds only the 24f history icon.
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
                                n1.f_2.a,
                            ),
                            AppColors.badge,
                            z2.r0_2.a,
                        ), composer, 0,
                    )
                }
                composerImpl.p(false)
                composerImpl.p(true)
            }
            Unit
        }
        22 -> {
            val composer = p2 as f2.m_2
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as f2.q_2).B()) {
                composer.O()
            } else {
                // captured must be a NavHostController. The ChallengeType from data and that
                // controller are combined into an ActionFunction with selector 23.
                val nav = captured as NavHostController
                val type = data as ChallengeType
                ChallengeComposables.ChallengeTypeItem(type, ActionFunction(nav, type, 23), composer, 8)
            }
            Unit
        }
        23 -> {
            val composer = p2 as f2.m_2
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as f2.q_2).B()) {
                composer.O()
            } else {
                // NavHostController is a subclass of NavController, so either can be passed as
                // captured here. The medal and controller go into ActionFunction with selector 25.
                val nav = captured as NavController
                val medal = data as ChallengeMedal
                MedalComposables.MedalItem(medal, ActionFunction(nav, medal, 25), composer, 0)
            }
            Unit
        }
        24 -> {
            val composer = p2 as f2.m_2
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as f2.q_2).B()) {
                composer.O()
            } else {
                // Draws the user's reachableAvatar in a 44f area shaped by w2.e_2.e with n1.f_2.a.
                val user = data as BaseUser
                val avatar = user.reachableAvatar
                val avatarModifier = w2.e_2.e(
                    androidx.compose.foundation.layout.c_2.m(s2.n_2.a, 44f),
                    n1.f_2.a,
                )
                // The click handler is a ClickActionLambda with selector 2, built from the
                // BroadcastList in captured and this user.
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
            // Fallback for any kind outside 0 to 24. p1 is the starting s2.q_2 that pageItem
            // extends, and p3 is never read.
            val modifier = p1 as s2.q_2
            val composer = p2 as f2.m_2
            val composerImpl = composer as f2.q_2
            composerImpl.U(2111514446)
            val pagerHolder: k1.i0_2 = captured as k1.d_2
            // currentPage indexes data directly, so data must hold at least currentPage + 1
            // entries, each a b2.w3_2.
            val currentPage = pagerHolder.j()
            val items = data as List<*>
            val item = items[currentPage] as b2.w3_2
            composerImpl.U(349622402)
            val pagerState = pagerHolder.c
            val offsetFraction = (pagerState.e as ParcelableSnapshotMutableFloatState).i()
            val empty = f2.l_2.a
            val alignment = s2.b_2.x
            val pageItem: s2.q_2
            // Only an exact 0f fraction takes this path. Here item.b is used unchanged, and
            // IndicatorOffsetCallback with selector 18 is rebuilt only when f(item) returns true
            // or K() returns f2.l_2.a.
            if (offsetFraction == 0f) {
                val startPadded = androidx.compose.foundation.layout.c_2.t(
                    androidx.compose.foundation.layout.c_2.e(modifier, 1f),
                    alignment, 2,
                )
                composerImpl.U(349627706)
                val reqVal = composerImpl.f(item)
                var comp = composerImpl.K()
                if (reqVal || comp == empty) {
                    comp = IndicatorOffsetCallback(item, 18)
                    composerImpl.e0(comp)
                }
                val fnv1 = comp as (Any?) -> Any?
                composerImpl.p(false)
                pageItem = androidx.compose.foundation.layout.c_2.p(
                    androidx.compose.foundation.layout.a_2.f(startPadded, fnv1),
                    item.b,
                )
                composerImpl.p(false)
                composerImpl.p(false)
            } else {
                // On this path, p(false) comes before U(349655218). This still gives three U calls
                // against three p(false) calls, the same as the resting path.
                composerImpl.p(false)
                val fraction = pagerState.e as ParcelableSnapshotMutableFloatState
                // A positive fraction picks the following index and any other value picks the
                // preceding one. Example: with currentPage 2, a fraction of 0.3 reads items[3],
                // while -0.3 reads items[1].
                val nextIndex = if (fraction.i() > 0f) pagerHolder.j() + 1 else pagerHolder.j() - 1
                val nextPage = items[nextIndex] as b2.w3_2
                // When sameWidth is true, interpolated stays equal to width and the subtraction
                // below is not done.
                val sameWidth = q4.e_2.a(nextPage.b, item.b)
                val width = item.b
                // indicator width moves towards the neighbouring tab while swiping
                val interpolated = if (sameWidth) {
                    width
                } else {
                    // Example: width 80, nextPage.b 120 and fraction -0.25 give 0.25 * 40 + 80 =
                    // 90. Because of abs, the blend grows the same way in both swipe directions.
                    val widthDelta = nextPage.b - width
                    abs(fraction.i()) * widthDelta + width
                }
                // The sign is kept here. Example: with fraction -0.25, width 80 and item.a 10,
                // offsetValue is -0.25 * 80 + 10 = -10. The scaling uses the current width, not
                // interpolated.
                val offsetValue = fraction.i() * width + item.a
                val startPadded = androidx.compose.foundation.layout.c_2.t(
                    androidx.compose.foundation.layout.c_2.e(modifier, 1f),
                    alignment, 2,
                )
                composerImpl.U(349655218)
                // LayerOrOffsetModifier with selector 1 is rebuilt only when c(offsetValue)
                // returns true or K() returns f2.l_2.a. Otherwise the object returned by K() is
                // used.
                val lastReq = composerImpl.c(offsetValue)
                var lastComp = composerImpl.K()
                if (lastReq || lastComp == empty) {
                    lastComp = LayerOrOffsetModifier(1, offsetValue)
                    composerImpl.e0(lastComp)
                }
                val fnv2 = lastComp as (Any?) -> Any?
                composerImpl.p(false)
                val offsetPadded = androidx.compose.foundation.layout.a_2.f(startPadded, fnv2)
                pageItem = androidx.compose.foundation.layout.c_2.p(offsetPadded, interpolated)
                composerImpl.p(false)
            }
            // Unlike every numbered branch, the fallback returns this s2.q_2 instead of Unit.
            pageItem
        }
    }
}
