/*
 * Renders a pull-to-refresh list of result cards fed by GardeRenViewModel, and plays a falling
 * price-label animation after a successful purchase. GardeRenScreen refetches items on each
 * lifecycle callback and on pull, and gives every ResultCard one shared suspend buy handler. An
 * unpaid card records its price label's root position and, on tap, passes the item and that
 * position to the handler. If submitResult returns true, the screen stores both in state, which
 * composes PriceCoinAnimation at that spot until it finishes and clears itself. Paid cards instead
 * show a button that builds and runs OpenUrlAction.
 */
package garderen

import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValueAsState
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import app.garderen.GardeRenViewModel
import com.dormeren.app.R
import com.dormeren.app.ui.predictions.gardeRen.entity.GardeRenResult
import app.dispatch.OnLifecycleState
import kotlinx.coroutines.launch
import widget.PullRefreshLayout
import image.RemoteImage
import org.koin.androidx.compose.koinViewModel
import app.format.NumberUtils
import timber.log.Timber
import app.compose.button.AppButton
import widget.BackgroundImage
import theme.AppColors
import app.text.span.AppFonts
import theme.AppShapes
import kotlin.math.roundToInt

/**
 * Horizontal fade from fully transparent on the left to mostly opaque dark on the right; cards lay
 * it over the image, as a 58dp bottom strip when paid or across the whole card when not.
 */
private val backgroundGradient = Brush.horizontalGradient(
    listOf(
        Color(0x00050505),
        Color(0x6E1A1A1A),
        Color(0xDE121212)
    )
)

/**
 * Compose版本的价格金币动画
 * @param price 显示的价格数值
 * @param offset 金币起始位置
 * @param onFinished 动画结束回调
 */
@Composable
fun PriceCoinAnimation(
    price: String,
    offset: Offset,
    onFinished: () -> Unit,
) {
    // 状态管理
    val animateToEnd = remember(offset) { mutableStateOf(false) }
    val density = LocalDensity.current
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    // The target y lies 48dp past the screen height so the label ends fully below the bottom edge;
    // for example, 800dp at density 2.5 gives (800 + 48) * 2.5 = 2120px.
    val screenHeightPx = with(density) { (screenHeightDp + 48).dp.roundToPx() }

    // Root coordinates from onGloballyPositioned are floats, so they are rounded to whole pixels;
    // for example, (103.6, 410.2) becomes (104, 410).
    val startPos = IntOffset(offset.x.roundToInt(), offset.y.roundToInt())
    // Runs on every recomposition of this composable, not just once per animation.
    Timber.d("start coin animation, offset=$startPos")
    // The first composition targets startPos, so animateValueAsState begins there. Once the effect
    // flips animateToEnd, the target becomes the off-screen point and the animation runs.
    val endPos = if (animateToEnd.value) startPos.copy(y = screenHeightPx) else startPos
    val animatedOffset = animateValueAsState(
        targetValue = endPos,
        typeConverter = IntOffset.VectorConverter,
        animationSpec = keyframes<IntOffset> {
            // Pins the start of the path so the label moves straight down from the recorded
            // position to the off-screen y, keeping x fixed, over the keyframes spec's default
            // duration.
            startPos at 0
            IntOffset(offset.x.roundToInt(), screenHeightPx) at durationMillis
        },
        label = "offsetAnimation",
        finishedListener = { onFinished() }
    )

    // 启动时自动开始动画
    LaunchedEffect(offset) {
        // Flipping the flag after the first composition is what changes the target. The flag and
        // this effect are both keyed on offset, so a new start position resets the flag and
        // relaunches the effect.
        animateToEnd.value = true
    }
    // The lambda form of offset reads the animated value during placement, so each frame moves the
    // label without recomposing it. showDash puts a dash in the leading slot instead of the unlock
    // icon.
    PriceLabel(modifier = Modifier.offset { animatedOffset.value }, price, true)
}

/**
 * Suspend handler that receives the tapped item and its price label's root position; cards launch
 * it in their own coroutine scope.
 */
typealias BuyRequestHandler = suspend (GardeRenResult, Offset) -> Unit
@Composable
fun ResultCard(
    item: GardeRenResult,
    onBuyRequest: BuyRequestHandler
) {
    val scope = rememberCoroutineScope()
    // Only hasPaid equal to 1 counts as paid; any other value shows the price label instead of the
    // button.
    val hasAuth = item.hasPaid == 1
    // Holds the price label's last root position. It stays Offset.Zero until the label is laid
    // out, and it is never set while the card is in the paid state.
    val positionState = remember { mutableStateOf(Offset.Zero) }

    // Width-to-height ratio is 2.04, so a 360dp-wide card is about 176dp tall; the clip keeps the
    // cropped image inside the card shape.
    Box(modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(2.04f)
        .clip(AppShapes.card)
        .border(1.dp, AppColors.cardAccent, AppShapes.card)) {
        RemoteImage(
            modifier = Modifier.fillMaxSize(),
            url = item.img,
            contentScale = ContentScale.Crop
        )


        // Paid cards darken only a 58dp strip behind the button; unpaid cards darken the whole
        // card behind the centred price.
        if (hasAuth) {
            Box(modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(58.dp)
                .background(backgroundGradient))
        } else {
            Box(modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(backgroundGradient))
        }
        Text(text = item.title,
            color = AppColors.cardAccent,
            fontSize = 18.sp,
            fontFamily = AppFonts.mediumFamily,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 12.dp, top = 14.dp))
        if (hasAuth) {
            // The context is read during composition because LocalContext cannot be read inside
            // the click lambda; on each click, OpenUrlAction is built and invoked in one step.
            val context = LocalContext.current
            AppButton(modifier = Modifier
                .padding(bottom = 16.dp)
                .align(Alignment.BottomCenter)
                .height(26.dp)
                .widthIn(min = 106.dp),
                text = stringResource(id = R.string.start_test),
                textStyle = TextStyle(color = AppColors.cardAccent, fontSize = 14.sp, fontFamily = AppFonts.mediumFamily),
                contentPadding = PaddingValues(horizontal = 10.dp),
                onClick = {
                    OpenUrlAction(context, item, 1)()
            })
        } else {
            // onGloballyPositioned sits before clip, background and padding, so the recorded point
            // is the label's outer top-left in root coordinates, which becomes the coin
            // animation's start.
            PriceLabel(
                modifier = Modifier
                    .align(Alignment.Center)
                    .height(36.dp)
                    .onGloballyPositioned { positionState.value = it.positionInRoot() }
                    .clip(AppShapes.chip)
                    .background(AppColors.priceChipBackground.copy(alpha = 0.6f), RectangleShape)
                    .clickable {
                        // The click passes whatever position was last recorded. The handler runs
                        // in the card's composition scope, so it is cancelled if the card leaves
                        // composition.
                        scope.launch { onBuyRequest(item, positionState.value) }
                    }
                    .padding(horizontal = 6.dp),
                NumberUtils.formatCompact(item.price)
            )
        }
    }
}

/**
 * Square variant of ResultCard: the image fills 70% of the card with Fit, and the button sits at
 * the bottom end. The price label has no fixed height, chip clip or background. The buy flow and
 * position recording work the same way as in ResultCard.
 */
@Composable
fun ResultCardCompact(
    item: GardeRenResult,
    onBuyRequest: BuyRequestHandler
) {
    val scope = rememberCoroutineScope()
    val hasAuth = item.hasPaid == 1
    val positionState = remember { mutableStateOf(Offset.Zero) }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(AppShapes.card)
            .background(AppColors.cardBackground, RectangleShape)
            .border(1.dp, AppColors.cardAccent, AppShapes.card)
    ) {
        RemoteImage(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize(0.7f),
            url = item.img,
            contentScale = ContentScale.Fit
        )
        if (hasAuth) {
            Box(modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(58.dp)
                .background(backgroundGradient))
        } else {
            Box(modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(backgroundGradient))
        }
        Text(
            text = item.title,
            color = AppColors.cardAccent,
            fontSize = 16.sp,
            fontFamily = AppFonts.mediumFamily,
            lineHeight = 18.sp,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 10.dp, top = 10.dp, end = 10.dp)
        )
        if (hasAuth) {
            // Same click flow as the wide card, but with 0 instead of 1 as the last OpenUrlAction
            // argument.
            val context = LocalContext.current
            AppButton(modifier = Modifier
                .padding(12.dp)
                .align(Alignment.BottomEnd)
                .height(26.dp)
                .widthIn(min = 106.dp),
                text = stringResource(id = R.string.start_test),
                textStyle = TextStyle(color = AppColors.cardAccent, fontSize = 14.sp, fontFamily = AppFonts.mediumFamily),
                contentPadding = PaddingValues(horizontal = 10.dp),
                onClick = {
                OpenUrlAction(context, item, 0)()
            })
        } else {
            PriceLabel(
                modifier = Modifier
                    .align(Alignment.Center)
                    .onGloballyPositioned { positionState.value = it.positionInRoot() }
                    .clickable {
                        scope.launch { onBuyRequest(item, positionState.value) }
                    }
                    .padding(horizontal = 6.dp),
                NumberUtils.formatCompact(item.price)
            )
        }
    }
}

@Composable
fun GardeRenScreen(viewModel: GardeRenViewModel = koinViewModel()) {

    // A non-null value both supplies the price shown by the coin animation and keeps that
    // animation composed; coinOffset holds the point where it starts.
    val selectedResult = remember { mutableStateOf<GardeRenResult?>(null) }
    val coinOffset = remember { mutableStateOf(Offset.Zero) }
    // Position and result are stored only when submitResult returns true; false leaves the state
    // untouched, and no animation plays.
    val onBuyRequest: BuyRequestHandler = { result, position ->
        if (viewModel.submitResult(result)) {
            coinOffset.value = position
            selectedResult.value = result
        }
    }

    // 生命周期监听，状态变化时刷新数据
    OnLifecycleState {
        // The when subject is a constant, so the RESUMED branch is taken on every callback and the
        // else branch is never reached.
        when (Lifecycle.State.RESUMED) { // OnLifecycleState calls back only in RESUMED
            Lifecycle.State.RESUMED -> viewModel.fetchTestResultItems()
            else -> {}
        }
    }

    BackgroundImage(R.drawable.bg_main, Modifier.fillMaxSize())
    // Reading loading.value here recomposes the layout whenever the view model's loading state
    // changes, driving the refresh indicator; pulling calls the same fetch as the lifecycle
    // callback.
    PullRefreshLayout(
        isRefreshing = viewModel.loading.value,
        onRefresh = { viewModel.fetchTestResultItems() },
        modifier = Modifier.fillMaxSize()
    ) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Every row uses the wide ResultCard, and all rows share the one onBuyRequest handler.
            items(viewModel.testResults) { item ->
                ResultCard(item, onBuyRequest)
            }
        }
    }

    // 金币动画（支付后飞到目标位置）
    selectedResult.value?.let {
        // The stored offset keys the animation's state and effect, and onFinished clears the
        // selection, which removes the animation from composition.
        PriceCoinAnimation(NumberUtils.formatCompact(it.price), offset = coinOffset.value, onFinished =
            {selectedResult.value = null})
    }
}
/**
 * Lays out a vertically centred row with a 24dp leading slot (dash or unlock icon), the price
 * text, a 2dp gap and a 24dp coin icon with 2dp side padding. Callers supply all sizing, clipping
 * and click handling through modifier.
 */
@Composable
fun PriceLabel(
    modifier: Modifier,
    text: String,
    showDash: Boolean = false) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.width(24.dp), contentAlignment = Alignment.Center) {
            if (showDash) {
                Text(
                    text = "-",
                    color = AppColors.priceText,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.mediumFamily,
                    maxLines = 1
                )
            } else {
                Image(
                    painter = painterResource(id = R.drawable.ic_unlock_outline),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        }
        Text(
            text = text,
            color = AppColors.priceText,
            fontSize = 14.sp,
            fontFamily = AppFonts.mediumFamily
        )
        Spacer(modifier = Modifier.width(2.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_coin),
            contentDescription = "",
            modifier = Modifier
                .padding(horizontal = 2.dp)
                .size(24.dp)
        )
    }
}
