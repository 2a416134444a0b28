/*
 * Lays out the coupon sheet as a title row with a close button, above a pull-to-refresh box. The
 * coupons and the loading flag live in remembered state. LoadPagesCoroutine fills them once per
 * view model and ScopedActionLambda refills them on a pull, both ordering the coupons with the
 * SortComparator built from filter. The box shows a loader while the first load is still empty, an
 * empty view when nothing came back, and otherwise the cards.
 */
@file:JvmName("CouponListScreen")

package couponscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.text.AppText
import app.coupon.CouponViewModel
import app.coupon.filter.CouponCard
import app.coupon.filter.LoadPagesCoroutine
import app.coupon.filter.ScopedActionLambda
import app.coupon.filter.SortComparator
import app.text.span.AppFonts
import com.dormeren.app.R
import com.dormeren.app.feat.coupon.Coupon
import state.EmptyView
import state.LoadingView

/**
 * The payment sheet's coupon list (CouponListFragment, through app/coupon/filter/CouponListContent): the user's
 * coupons (coupon/coupon-list), those [filter] accepts for this order first, drawn active, the rest grey; a pull
 * reloads them (ScopedActionLambda 0). A tap on a coupon goes to [onPick] (MultiCallback 1: an accepted coupon is
 * handed to the sheet and the list closes); the close button runs [onClose].
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun content(viewModel: CouponViewModel, onClose: () -> Unit, filter: (Coupon) -> Boolean, onPick: (Any?) -> Unit) {
    // The list is typed as Any because the loaders fill it; each row casts its entry back to
    // Coupon when drawn.
    val coupons = remember { mutableStateListOf<Any>() }
    val loading = remember { mutableStateOf(true) }
    // The order is rebuilt only when a different filter instance arrives, so a filter lambda
    // recreated on every recomposition also rebuilds it each time.
    val order = remember(filter) { SortComparator(filter) }
    val scope = rememberCoroutineScope()
    // Keyed on the view model, so the first load runs once per view model and starts again if a
    // different one is passed.
    LaunchedEffect(viewModel) {
        LoadPagesCoroutine(viewModel, order, coupons, loading)
    }
    // The indicator counts as refreshing only while loading with coupons already shown, since an
    // empty first load shows LoadingView instead. ScopedActionLambda kind 0 is cast because
    // rememberPullRefreshState takes a () -> Unit.
    @Suppress("UNCHECKED_CAST")
    val refresh = rememberPullRefreshState(
        loading.value && coupons.isNotEmpty(),
        ScopedActionLambda(scope, viewModel, order, coupons, loading, 0) as () -> Unit,
    )
    Column(modifier = Modifier.fillMaxWidth().background(Color.White)) {
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            AppText(
                text = stringResource(R.string.available_coupons),
                modifier = Modifier.weight(1f),
                color = Color.Black,
                fontSize = 18.sp,
                fontFamily = AppFonts.titleFamily,
            )
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.size(24.dp).clickable { onClose() },
            )
        }
        Box(modifier = Modifier.fillMaxWidth().heightIn(min = 240.dp).pullRefresh(refresh)) {
            when {
                // The order of these cases matters: loading with nothing yet shows the loader
                // rather than the empty view, and EmptyView appears only once loading ends with no
                // coupons.
                loading.value && coupons.isEmpty() -> LoadingView(Modifier.align(Alignment.Center))
                coupons.isEmpty() -> EmptyView(Modifier.align(Alignment.Center))
                else -> LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    // The row's own clickable sends the raw entry to onPick, filter doubles as the
                    // card's onClick, and the use button is hidden.
                    items(coupons) { coupon ->
                        CouponCard(
                            modifier = Modifier.clickable { onPick(coupon) },
                            coupon = coupon as Coupon,
                            onClick = filter,
                            showUseButton = false,
                        )
                    }
                    // An empty last item whose padding leaves 16 dp below the last card.
                    item { Box(modifier = Modifier.padding(bottom = 16.dp)) }
                }
            }
            // Drawn after the list, so it sits above it at the top centre, with the same
            // refreshing rule as the state.
            PullRefreshIndicator(loading.value && coupons.isNotEmpty(), refresh, Modifier.align(Alignment.TopCenter))
        }
    }
}
