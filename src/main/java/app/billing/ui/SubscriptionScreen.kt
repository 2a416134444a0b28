/*
 * Renders a full-screen subscription dialog that loads VIP products from BillingViewModel, lets
 * the user pick one and starts a purchase once the terms checkbox is ticked. SubscriptionDialog
 * asks the view model to refresh products when it first appears, then observes vipStatus and shows
 * a loading view, an empty view or a row of ProductCard items. The selected product and the
 * agreement flag live in remembered state inside the dialog. ProductCard only reports taps through
 * onSelect and never holds the selection itself. HintsPager shows an endlessly wrapping carousel
 * of hint images and texts above the products, and scrolls itself on a timer.
 */
package app.billing.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing2.BillingViewModel
import app.network.EmptyState
import app.network.LoadingState
import app.compose.text.AppText
import app.text.span.AppFonts
import theme.AppShapes
import state.EmptyView
import app.billing2.vipStatus
import androidx.compose.runtime.livedata.observeAsState
import extensions.findActivity
import loading.LoadingIndicator
import com.dormeren.app.R
import com.dormeren.app.feat.billing.entity.VipProduct
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

const val DefaultFlags = 0

/**
 * Colour constants shared by the dialog, the checkbox, the continue button and the product cards;
 * GoldColorBorder marks both the selected card border and the enabled purchase button.
 */
val GoldColorLight = Color(0xFF5F56DF)
val GoldColorDark = Color(0xFF670F9B)
val GoldColorBorder = Color(0xFF9930D8)

/**
 * Purchasing runs through walletVM.launchPurchase with the host activity, so this composable must
 * be hosted where findActivity can resolve one. Dismissal is left to the caller through
 * onDismissRequest.
 */
@Composable
fun SubscriptionDialog(
    onDismissRequest: () -> Unit,
    fromPageName: String,
    walletVM: BillingViewModel
) {
    // Scope tied to this composition; a purchase launched from it is cancelled if the dialog
    // leaves composition before the call returns.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Keyed on Unit, so the refresh runs once when the dialog enters composition, not on
    // recomposition; fromPageName is read only at that moment.
    LaunchedEffect(Unit) {
        // initialize
        walletVM.refreshVipProduct(fromPageName)
    }
    // Plain remember, not rememberSaveable, so the agreement resets to unticked whenever the
    // dialog is recreated, for example after a configuration change.
    val isAgreed = remember {
        mutableStateOf(false)
    }
    // Holds null until the LiveData first emits; null falls through to the else branch below,
    // where the cast yields null and no product row is drawn.
    val vipState = walletVM.vipStatus.observeAsState()
    // Keyed on the observed status, so every new status resets the selection to the first product;
    // for example, a reload that emits [monthly, yearly] preselects monthly even if yearly had
    // been tapped. An empty list or non-list data leaves the selection null.
    val proList = remember(vipState.value) {
        mutableStateOf((vipState.value?.data as List<VipProduct>?)?.firstOrNull())
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFF6A6AD5), Color(0xFFDE8AE3)))),
        verticalArrangement = Arrangement.SpaceEvenly
    ) {
        // header
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // The close icon calls onDismissRequest directly; the dialog does not hide itself.
            Image(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .size(26.dp)
                    .clickable(onClick = onDismissRequest::invoke),
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "close"
            )
            // The title text is also wired to onDismissRequest, so tapping it closes the dialog
            // too.
            Text(
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .align(Alignment.TopCenter)
                    .clickable { onDismissRequest() },
                text = stringResource(id = R.string.premium_member),
                fontSize = 20.sp,
                fontFamily = AppFonts.berkshireSwashFamily,
                textAlign = TextAlign.Center,
                color = Color.White
            )
        }
        // weight(1f) gives this middle section all the height left after the header and footer
        // rows, and verticalScroll lets the hints and products scroll inside it while the
        // agreement row and continue button stay fixed.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceEvenly
        ) {
            // hints pager
            HintsPager()

            // products
            when (val state = vipState.value) {
                is LoadingState -> LoadingIndicator(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 16.dp, bottom = 16.dp)
                        .size(150.dp)
                )

                is EmptyState -> EmptyView(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 16.dp, bottom = 16.dp)
                        .size(150.dp)
                )

                else -> {
                    (state?.data as List<VipProduct>?)?.let { products ->
                        LazyRow(
                            modifier = Modifier
                                .padding(top = 16.dp, bottom = 16.dp)
                                .fillMaxWidth()
                                .height(150.dp),
                            contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // A card is highlighted when its product equals the current selection;
                            // tapping it writes to proList, which recomposes every card so only
                            // one is highlighted.
                            items(products) { product ->
                                ProductCard(
                                    product = product,
                                    selected = proList.value == product,
                                    onSelect = {
                                        proList.value = it
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }

        // Static notice above the agreement row; it does not depend on the selected product.
        Box(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = R.string.subscription_is_cancelable),
                color = Color.White.copy(alpha = 0.9f),
                fontSize = 14.sp,
                fontFamily = AppFonts.ysabeauMedium,
                textAlign = TextAlign.Center
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This flag is the only gate on the continue button below: its clickable is disabled
            // and its background dimmed while unchecked.
            Checkbox(
                checked = isAgreed.value,
                onCheckedChange = { isAgreed.value = it },
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(20.dp),
                colors = CheckboxDefaults.colors().copy(
                    checkedBoxColor = GoldColorBorder,
                    checkedBorderColor = GoldColorBorder,
                    uncheckedBorderColor = Color.White.copy(alpha = 0.8f)
                )
            )
            // Remembered so the same source survives recomposition; with indication set to null
            // below, tapping the terms text shows no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            // Two styled spans, the agreement sentence in white followed by the terms title in the
            // accent colour, so the tappable terms stand out within one line.
            val terms = buildAnnotatedString {
                withStyle(SpanStyle(color = Color.White)) {
                    append(stringResource(id = R.string.agree_terms_of_payment, ""))
                }
                withStyle(SpanStyle(color = GoldColorBorder)) {
                    append(stringResource(id = R.string.terms_of_subscribe))
                }
            }
            // maxLines = 1 keeps the whole sentence on a single line, so long translations are cut
            // off rather than wrapped.
            Text(
                text = terms,
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        // opening the subscription terms (openTermsOfSubscription: declared nowhere) left out (can't compile; README)
                    }
                ),
                color = Color.White,
                fontSize = 14.sp,
                fontFamily = AppFonts.ysabeauMedium,
                letterSpacing = (-0.01).sp,
                maxLines = 1
            )
        }
        // Alpha 1 when agreed and 0.6 otherwise signals whether the button is active;
        // clickable(enabled = isAgreed.value) stops taps at the same time.
        Box(
            modifier = Modifier
                .padding(16.dp)
                .clip(CircleShape)
                .background(GoldColorBorder.copy(alpha = if (isAgreed.value) 1f else 0.6f))
                .clickable(enabled = isAgreed.value) {
                    // Nothing happens if no product is selected, for example while the list is
                    // still loading or came back empty; otherwise the selected product's
                    // productDetails go to launchPurchase.
                    proList.value?.let { product ->
                        scope.launch { walletVM.launchPurchase(context.findActivity(), product.productDetails) }
                    }
                }
                .fillMaxWidth()
                .height(48.dp),
            contentAlignment = Alignment.Center
        ) {
            // The label colour comes from a colour resource rather than the constants above, so it
            // follows resource overrides.
            Text(
                text = stringResource(id = R.string.text_continue),
                fontSize = 20.sp,
                fontFamily = AppFonts.berkshireSwashFamily,
                style = TextStyle(color = colorResource(id = R.color.c_white))
            )
        }
    }
}

/**
 * Declared on ColumnScope so the indicator row can centre itself with align inside the caller's
 * Column. It emits the pager, the dot row and, when there is more than one hint, an auto-scroll
 * effect.
 */
@Composable
fun ColumnScope.HintsPager() {
    val hints =
        stringArrayResource(id = R.array.subscription_hints)
    // Exactly four images, matched to hints by index; min below caps the index so it never reaches
    // past this array.
    val imageRes = arrayOf(
        R.drawable.bg_subscription1,
        R.drawable.bg_subscription2,
        R.drawable.bg_subscription3,
        R.drawable.bg_subscription4
    )
    // Number of distinct pages actually shown: the smaller of 4 and the hint count. For example, 6
    // hints give 4 and 2 hints give 2, so images and hints stay paired by index.
    val min = 4.coerceAtMost(hints.size)
    // Int.MAX_VALUE pages make the pager look endless; the real content repeats through page %
    // min.
    val pagerState = rememberPagerState(initialPage = 0) { Int.MAX_VALUE }

    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .height(270.dp)
    ) { page ->
        if (min == 0) return@HorizontalPager
        // The empty-hints check just above keeps min nonzero here. With min = 4, page 6 maps to
        // index 2 and page 9 to index 1.
        val index = page % min
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) lets the image take the height the hint text leaves within the 270 dp
            // pager; ContentScale.Fit keeps the whole picture visible.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                painter = painterResource(id = imageRes[index]),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
            Text(
                text = hints[index],
                color = Color.White,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }
    // indicators
    Row(
        modifier = Modifier.align(Alignment.CenterHorizontally),
        horizontalArrangement = Arrangement.Center
    ) {
        // One dot per distinct hint. repeat(0) draws nothing when there are no hints, so the
        // modulo inside never runs with zero. The bright dot is currentPage % min; for example,
        // page 5 with 4 hints lights dot 1.
        repeat(min) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(
                        if (it == pagerState.currentPage % min)
                            Color(0xFFD9D9D9)
                        else Color(0x80D9D9D9)
                    )
            )
        }
    }
    // Auto-scrolling only runs when there are at least two pages to cycle through.
    if (min > 1) {
        // State object that reports whether the user is currently dragging the pager.
        val isDragged = pagerState.interactionSource.collectIsDraggedAsState()
        // The key is the State object, which stays the same across recompositions, so one loop
        // starts and reads isDragged.value on every tick; the loop ends only when this composable
        // leaves composition.
        LaunchedEffect(isDragged) {
            // advance to the next page periodically while the user is not dragging
            while (true) {
                // Every 4000 ms the pager advances one page unless a drag is in progress. Because
                // of the modulo mapping, moving from page 3 to 4 with 4 hints wraps back to the
                // first hint.
                delay(4000)
                if (!isDragged.value) {
                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                }
            }
        }
    }
}

/**
 * Stateless card: highlighting comes from selected, and a tap reports the product through onSelect
 * without changing anything itself.
 */
@Composable
fun ProductCard(product: VipProduct, selected: Boolean, onSelect: (VipProduct) -> Unit) {
    // Clip comes before clickable so the ripple stays within the card shape. The border is drawn
    // after the clip, and the padding is applied inside it. The border is 2 dp in the accent
    // colour when selected, otherwise 1 dp white.
    Column(
        modifier = Modifier
            .size(width = 120.dp, height = 182.dp)
            .clip(AppShapes.card)
            .clickable(onClick = { onSelect(product) })
            .border(
                width = if (selected) 2.dp else 1.dp,
                color = if (selected) GoldColorBorder else Color.White,
                shape = AppShapes.card
            )
            .padding(top = 8.dp, bottom = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) lets the title and price block take whatever height the fixed-size card
        // leaves after the billing note and discount badge below.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title pill colour switches between the two shades depending on selection.
            Box(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxWidth()
                    .clip(CircleShape)
                    .background(if (selected) GoldColorLight else GoldColorDark)
            ) {
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = product.title,
                    fontSize = 18.sp,
                    fontFamily = AppFonts.berkshireSwashFamily,
                    color = Color.White,
                    textAlign = TextAlign.Center
                )
            }
            // Products with a free trial show the trial length, a "free" label and the later
            // monthly price. All other products show the full billing price instead.
            if (product.freeTrialDays > 0) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.free_trial_days, product.freeTrialDays),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontFamily = AppFonts.ysabeauMedium,
                        textAlign = TextAlign.Center
                    )
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(id = R.string.free2).uppercase(),
                        color = Color.White,
                        fontSize = 15.sp,
                        fontFamily = AppFonts.ysabeauMedium,
                        letterSpacing = (-0.01).sp,
                        textAlign = TextAlign.Center
                    )
                }
                // Built by concatenation, for example "then" + " " + price + " " + "per month";
                // the word order is fixed here rather than in a single formatted resource.
                Text(
                    text = stringResource(id = R.string.then) + " " + product.billingPriceForPerMonth + " " + stringResource(
                        id = R.string.per_month
                    ),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.ysabeauMedium,
                    textAlign = TextAlign.Center,
                    maxLines = 2
                )
            } else {
                // billingPrice may be null; orEmpty shows an empty text instead of failing.
                AppText(
                    text = product.billingPrice.orEmpty(),
                    color = Color.White,
                    fontSize = 20.sp,
                    fontFamily = AppFonts.berkshireSwashFamily,
                    textAlign = TextAlign.Center,
                    maxLines = 2
                )
                // A per-month breakdown is added only for plans longer than 30 days; a 30-day plan
                // shows only its full price.
                if (product.vipDurationDays > 30) {
                    AppText(
                        text = product.billingPriceForPerMonth + "/" + stringResource(id = R.string.single_month),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontFamily = AppFonts.berkshireSwashFamily,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }

        // The billing note is picked by duration: above 300 days, for example 365, shows the
        // annual note; 31 to 300 days, for example 90, shows the quarterly note; 30 days or fewer
        // shows only the auto-renew line.
        if (product.vipDurationDays > 300) {
            Text(
                text = stringResource(id = R.string.billed_annually) + "\n" + stringResource(id = R.string.auto_subscribe),
                fontSize = 12.sp,
                color = Color.White.copy(alpha = 0.6f),
                fontFamily = AppFonts.ysabeauMedium,
                letterSpacing = (-0.01).sp,
                textAlign = TextAlign.Center,
                lineHeight = 14.sp
            )
        } else if (product.vipDurationDays > 30) {
            Text(
                text = stringResource(id = R.string.quarterly_invoiced) + "\n" + stringResource(id = R.string.auto_subscribe),
                fontSize = 12.sp,
                color = Color.White.copy(alpha = 0.6f),
                fontFamily = AppFonts.ysabeauMedium,
                letterSpacing = (-0.01).sp,
                textAlign = TextAlign.Center,
                lineHeight = 14.sp
            )
        } else {
            Text(
                text = stringResource(id = R.string.auto_subscribe),
                fontSize = 12.sp,
                color = Color.White.copy(alpha = 0.6f),
                fontFamily = AppFonts.ysabeauMedium,
                textAlign = TextAlign.Center
            )
        }

        // The badge appears only when discountPercentValue is non-empty; the percent sign is
        // appended here, so the value is expected without it, for example "20" is shown as "20%".
        if (product.discountPercentValue.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .fillMaxWidth()
                    .clip(CircleShape)
                    .background(Brush.horizontalGradient(listOf(Color(0xFF7526A4), Color(0xFF827AF0))))
                    .border(1.dp, Color.White, CircleShape)
                    .padding(vertical = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = stringResource(id = R.string.discount) + " " + product.discountPercentValue + "%",
                    color = Color.White,
                    fontSize = 12.sp,
                    fontFamily = AppFonts.ysabeauMedium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
