/*
 * Builds Compose UI for a tarot question screen, a redeem-code dialog, and a few shared helpers.
 * On the tarot screen the user either taps a suggested question card or types a question. Both
 * routes pass a question string to the same NavigateAction. The dialog keeps its code text,
 * validation result and busy flags in remembered state, and updates them from coroutines launched
 * on its own scope. The helpers wrap and rethrow kotlin.Result failures, read semantics values
 * that may be null, skip a graphics layer when alpha is 1, and build an arrow vector icon once and
 * cache it in a file-level variable.
 */
package app.compose.util

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.button.AppButton
import image.AvatarImage
import loading.LoadingIndicator
import app.compose.placeholder.QuestionPlaceholder
import app.compose.placeholder.RedeemCodePlaceholder
import app.compose.topbar.BackTopBar
import app.home.prediction.PredictionCategoryViewModel
import app.ui.homeactions.NavigateAction
import extensions.findActivity
import app.prediction.TarotViewModel
import theme.AppColors
import app.text.span.AppFonts
import theme.AppShapes
import app.format.NumberUtils.quantityOf as creditQuantity
import app.format.NumberUtils.formatDecimal as formatCredit
import com.dormeren.app.R
import com.dormeren.app.ui.predictions.entity.TarotQuestion
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

// --- Tarot & Question ---

@Composable
fun TarotScreen(viewModel: TarotViewModel = koinViewModel()) {
    // The context is used twice: to build the NavigateAction and to find the activity that the
    // back button finishes.
    val context = LocalContext.current
    // The typed question survives recomposition through remember, but it is not saved across
    // configuration changes.
    var question by remember { mutableStateOf("") }
    // observeAsState yields null until the LiveData emits, so the suggestion row below stays empty
    // until then.
    val options by viewModel.cardListLiveData.observeAsState()
    // A new NavigateAction is made on each recomposition. It is invoked like a function with a
    // question string, both by every suggestion card and by the shuffle button.
    val clickHandler = NavigateAction(context, 6)
    // Box draws its children in order, so the ellipse image is painted first and sits behind the
    // whole column.
    Box {
        Image(
            painter = painterResource(id = R.drawable.bg_ellipse),
            contentDescription = null,
            modifier = Modifier.padding(top = 30.dp).align(Alignment.TopCenter).fillMaxWidth(0.9f).aspectRatio(1f)
        )
        Column(modifier = Modifier.fillMaxWidth()) {
            BackTopBar(stringResource(R.string.tarot), { context.findActivity().finish() })
            Column(modifier = Modifier) {
                // The title is centred across the full width, and the info icon is aligned to the
                // end of the same Box, so the icon does not push the title off centre.
                Box(modifier = Modifier.padding(top = 16.dp).fillMaxWidth()) {
                    Text(
                        text = stringResource(R.string.ask_a_question),
                        modifier = Modifier.align(Alignment.Center),
                        color = AppColors.Foreground,
                        fontSize = 24.sp,
                        fontFamily = AppFonts.Title,
                        textAlign = TextAlign.Center
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_information_circle_outline),
                        contentDescription = null,
                        // .clickable { openTarotInfo(context) }: the tarot info screen stands nowhere, left out (can't compile; README)
                        modifier = Modifier.align(Alignment.CenterEnd).padding(end = 16.dp)
                    )
                }
                // The inner area is 209 − 2 × 12.5 = 184dp wide and 172 − 2 × 20 = 132dp tall.
                // Three 66dp cards need 198dp, so the cards overlap by 14dp in total.
                Box(
                    modifier = Modifier.align(Alignment.CenterHorizontally).size(209.dp, 172.dp)
                        .padding(horizontal = 12.5.dp, vertical = 20.dp)
                ) {
                    // The padding comes before the size, so each side card's slot is 115 + 17 =
                    // 132dp tall, the full inner height. Aligned to the bottom, the card therefore
                    // starts 17dp lower than the centre card.
                    Image(
                        painter = painterResource(id = R.drawable.ic_tarot_card),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.BottomStart).padding(top = 17.dp).size(66.dp, 115.dp),
                        contentScale = ContentScale.Crop
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_tarot_card),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.TopCenter).size(66.dp, 115.dp),
                        contentScale = ContentScale.Crop
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_tarot_card),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.BottomEnd).padding(top = 17.dp).size(66.dp, 115.dp),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            // The scroll is applied before the padding, so the 16dp side insets scroll with the
            // cards instead of staying fixed at the screen edges.
            Row(
                modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Nothing is shown if either the observed value or its data list is null. An empty
                // list also leaves the row blank.
                options?.let { list ->
                    list.data?.forEach { TarotQuestionCard(it, clickHandler) }
                }
            }
            AppTextField(
                value = question,
                onValueChange = { question = it },
                modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp).fillMaxWidth().heightIn(min = 92.dp)
                    .clip(AppShapes.Card).background(AppColors.InputBackground),
                textStyle = TextStyle(color = AppColors.Foreground, fontSize = 15.sp, fontFamily = AppFonts.Emphasis),
                maxLines = 3,
                placeholder = { QuestionPlaceholder() },
                contentPadding = PaddingValues(12.dp),
                // trailing = { QuestionFieldTrailing() }: the field's trailing content stands nowhere, left out (can't compile; README)
            )
            // The button is enabled only when text has been typed. The suggestion cards skip this
            // check because they pass their own content instead of the field's text.
            AppButton(
                modifier = Modifier.navigationBarsPadding().padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 30.dp)
                    .fillMaxWidth().height(48.dp),
                text = stringResource(R.string.shuffle_the_card),
                enabled = question.isNotEmpty(),
                onClick = { clickHandler(question) }
            )
        }
    }
}

/**
 * Shows one suggested question as a fixed-size tappable card with an avatar and up to three lines
 * of text. Tapping passes the card's content, not the text field, to the handler.
 */
@Composable
fun TarotQuestionCard(question: TarotQuestion, clickHandler: NavigateAction) {
    // Two cards per screen width: 16dp side paddings and 12dp spacing between them.
    val cardWidth = (LocalConfiguration.current.screenWidthDp - 44) / 2
    // A 360dp-wide screen gives (360 − 44) / 2 = 158dp. The division is on integers, so a 361dp
    // screen also gives 158dp. Clipping before clickable keeps the ripple inside the card shape,
    // and padding after clickable makes the whole card, padding included, the touch target.
    Column(
        modifier = Modifier.width(cardWidth.dp).height(132.dp)
            .border(1.dp, AppColors.Outline, AppShapes.Card).clip(AppShapes.Card)
            .clickable { clickHandler(question.content) }.padding(12.dp)
    ) {
        AvatarImage(
            modifier = Modifier.size(28.dp),
            url = question.img
        )
        // Question text longer than three lines ends in an ellipsis, since the card height is
        // fixed at 132dp.
        Text(
            text = question.content,
            modifier = Modifier.padding(top = 8.dp),
            color = AppColors.Foreground,
            fontSize = 15.sp,
            fontFamily = AppFonts.Emphasis,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
    }
}

// --- Shared & Misc ---

@Composable
fun EmptyState(
    modifier: Modifier,
    iconRes: Int? = R.drawable.ic_illustration_healing,
    title: String = stringResource(R.string.no_data),
    description: String? = null
) {
    // Everything is centred in the caller's modifier. A null iconRes drops the image, and a null
    // description drops both the spacer and the second text.
    Column(modifier = modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        iconRes?.let {
            Image(painter = painterResource(id = it), contentDescription = "")
        }
        Text(text = title, color = Color.DarkGray, fontSize = 16.sp, fontFamily = AppFonts.Regular)
        description?.let {
            Spacer(modifier = Modifier.height(10.dp))
            Text(text = it, color = Color.DarkGray, fontSize = 14.sp, fontFamily = AppFonts.Regular)
        }
    }
}

@Composable
fun FullScreenLoading() {
    // The 120dp rounded surface is centred in a Box that fills the whole available space.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier.size(120.dp).clip(AppShapes.Loader).background(AppColors.Surface),
            contentAlignment = Alignment.Center
        ) {
            LoadingIndicator()
        }
    }
}

@Composable
fun LoadingIndicator(modifier: Modifier) {
    // This overload needs a modifier, so the no-argument LoadingIndicator call inside it resolves
    // to the imported indicator rather than back to this function.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        LoadingIndicator()
    }
}

/**
 * An alpha of exactly 1f returns the receiver unchanged, so no layer is added. Any other value,
 * such as 0.5f, adds a clipped graphics layer that fades the content and everything drawn inside
 * it.
 */
fun Modifier.withAlpha(alpha: Float): Modifier {
    return if (alpha != 1f) graphicsLayer(alpha = alpha, clip = true) else this
}

/**
 * The dialog shows a price, an optional redeem-code entry, and Back and Unlock actions. Validate
 * only checks the code through the view model. Unlock with a code hands it to redeemCodeConsumer,
 * and both results feed the same message row.
 */
@Composable
fun RedeemCodeDialog(
    title: String, description: String, credit: Double?, creditCount: Double, isUnlockable: Boolean = true,
    viewModel: PredictionCategoryViewModel = koinViewModel(),
    redeemCodeConsumer: suspend (String) -> Boolean, onCancelRequest: () -> Unit, onUnlockRequest: () -> Unit
) {
    var code by remember { mutableStateOf("") }
    // This is a three-state flag: null means no result yet and shows no message, true shows the
    // success row, and false shows the invalid-code row.
    var isValidCode by remember { mutableStateOf<Boolean?>(null) }
    val scope = rememberCoroutineScope()
    // isValidating only drives the Validate button's loading state. blocked is set while
    // redeemCodeConsumer runs, which disables Back and swaps the Unlock label for a spinner.
    var isValidating by remember { mutableStateOf(false) }
    var blocked by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxWidth().clip(AppShapes.Dialog).background(AppColors.DialogBackground)
            .border(0.dp, AppColors.Foreground, AppShapes.Dialog).padding(horizontal = 16.dp, vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = title, color = AppColors.Foreground, fontSize = 40.sp, fontFamily = AppFonts.Title, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = description,
            color = AppColors.SecondaryText,
            fontSize = 16.sp,
            fontFamily = AppFonts.Regular,
            letterSpacing = (-0.01).sp,
            textAlign = TextAlign.Center,
            style = TextStyle(lineBreak = LineBreak.Paragraph)
        )
        Spacer(modifier = Modifier.height(24.dp))
        // RoundedCornerShape(26) takes a percentage of the shorter side. At the minimum 52dp
        // height that gives corners of about 13.5dp.
        Column(
            modifier = Modifier.fillMaxWidth(0.6f).heightIn(min = 52.dp).border(1.dp, AppColors.Foreground, RoundedCornerShape(26)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // creditQuantity picks the plural form and formatCredit produces the number shown,
            // both from the same creditCount value.
            Text(
                text = pluralStringResource(R.plurals.credit_count, creditQuantity(creditCount), formatCredit(creditCount)),
                color = AppColors.Foreground,
                fontSize = 24.sp,
                fontFamily = AppFonts.Emphasis
            )
            credit?.let {
                // The old price appears only when credit is non-null and greater than creditCount.
                // For example, credit 10 with creditCount 6 shows 6 followed by a struck-through
                // 10. An equal or lower credit shows nothing extra.
                if (it > creditCount) {
                    // The former price is shown struck through.
                    Box(
                        modifier = Modifier.wrapContentSize().drawWithContent {
                            // The content is drawn first, so the line lands on top of the text,
                            // across the middle of the box's full width.
                            drawContent()
                            drawLine(
                                color = Color(0xFF7B946A),
                                start = Offset(0f, size.height / 2),
                                end = Offset(size.width, size.height / 2),
                                strokeWidth = 2.dp.toPx()
                            )
                        }
                    ) {
                        Text(
                            text = pluralStringResource(R.plurals.credit_count, creditQuantity(it), formatCredit(it)),
                            color = Color(0xFF7B946A),
                            fontSize = 24.sp,
                            fontFamily = AppFonts.Regular
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
        // When isUnlockable is false, the code field, result messages and hint are all left out.
        // code then stays empty, and Unlock always calls onUnlockRequest.
        if (isUnlockable) {
            val codeStyle = TextStyle(
                color = AppColors.Foreground,
                fontSize = 16.sp,
                fontFamily = AppFonts.Regular,
                letterSpacing = (-0.01).sp,
                lineHeight = 16.sp
            )
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the field whatever width the Row has left after the spacer and
                // the button, which is at least 92dp wide.
                AppTextField(
                    value = code,
                    onValueChange = { code = it },
                    modifier = Modifier.heightIn(min = 34.dp).fillMaxWidth().weight(1f)
                        .clip(RoundedCornerShape(18)).background(AppColors.Surface),
                    textStyle = codeStyle,
                    placeholder = { RedeemCodePlaceholder(codeStyle) },
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 9.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                AppButton(
                    modifier = Modifier.height(34.dp).widthIn(min = 92.dp),
                    text = stringResource(R.string.validate),
                    textStyle = TextStyle(color = AppColors.Foreground, fontSize = 14.sp, fontFamily = AppFonts.Regular),
                    contentPadding = PaddingValues(horizontal = 4.dp),
                    outlined = false,
                    isLoading = isValidating,
                    onClick = {
                        scope.launch {
                            // The flag is set before the suspend call and cleared after it
                            // returns, so the button shows loading for the whole validation. The
                            // result replaces any earlier message.
                            isValidating = true
                            isValidCode = viewModel.validateRedeemCode(code)
                            isValidating = false
                        }
                    }
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            when (isValidCode) {
                true -> {
                    Row(
                        modifier = Modifier.padding(bottom = 10.dp).fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_checkmark_circle_outline),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            colorFilter = ColorFilter.tint(AppColors.Accent)
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = stringResource(R.string.redeem_code_ok),
                            color = AppColors.Foreground,
                            fontSize = 16.sp,
                            fontFamily = AppFonts.Regular,
                            textAlign = TextAlign.Start
                        )
                    }
                }
                false -> {
                    Row(
                        modifier = Modifier.padding(bottom = 10.dp).fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_notice_filled),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            colorFilter = ColorFilter.tint(AppColors.Error)
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = stringResource(R.string.invalid_code_entered),
                            color = AppColors.Foreground,
                            fontSize = 16.sp,
                            fontFamily = AppFonts.Regular,
                            textAlign = TextAlign.Start
                        )
                    }
                }
                // With no result yet, nothing is drawn here, and the hint follows the spacer
                // directly.
                null -> {}
            }
            Text(
                text = stringResource(R.string.redeem_code_hint),
                color = AppColors.Outline,
                fontSize = 12.sp,
                fontFamily = AppFonts.Regular,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
        Row(modifier = Modifier) {
            // Back cannot be clicked while blocked is true, that is, while a redeem is in
            // progress.
            Box(
                modifier = Modifier.fillMaxWidth().weight(1f).height(32.dp).clip(CircleShape)
                    .border(1.dp, AppColors.Foreground, CircleShape).background(AppColors.ButtonBackground)
                    .clickable(enabled = !blocked) { onCancelRequest() },
                contentAlignment = Alignment.Center
            ) {
                Text(text = stringResource(R.string.back), color = AppColors.Foreground, fontSize = 14.sp, fontFamily = AppFonts.Regular)
            }
            Spacer(modifier = Modifier.width(16.dp))
            Box(
                modifier = Modifier.fillMaxWidth().weight(1f).height(32.dp).clip(CircleShape)
                    .border(1.dp, AppColors.Foreground, CircleShape)
                    .background(Brush.linearGradient(listOf(Color(0xFF70AD47), AppColors.Accent)))
                    .clickable {
                        // A non-empty code in unlockable mode triggers a redeem attempt. In every
                        // other case, the caller's onUnlockRequest runs instead.
                        if (isUnlockable && code.isNotEmpty()) {
                            scope.launch {
                                blocked = true
                                // The consumer's answer is stored in isValidCode, so a rejected
                                // redeem shows the same invalid-code row as a failed validation.
                                isValidCode = redeemCodeConsumer(code)
                                blocked = false
                            }
                        } else {
                            onUnlockRequest()
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                // While the redeem runs, the label is replaced by a 24dp spinner.
                if (blocked) {
                    LoadingIndicator(24.dp, 2.dp, AppColors.Foreground)
                } else {
                    Text(text = stringResource(R.string.unlock), color = AppColors.Foreground, fontSize = 14.sp, fontFamily = AppFonts.Regular)
                }
            }
        }
    }
}

// Wraps the exception the way kotlin.Result stores a failure.
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun failure(exception: Throwable): Any = Result.Failure(exception)

/**
 * This stays null until getArrowForwardIosIcon first runs, and then holds the built icon.
 */
private var _arrowForwardIosIcon: ImageVector? = null

/**
 * getOrElseNullable runs the fallback only when the key is missing, so a missing key and a key set
 * to null both come back as null.
 */
fun getOrNull(config: SemanticsConfiguration, key: SemanticsPropertyKey<*>): Any? {
    return config.getOrElseNullable(key) { null }
}

/**
 * The suppression grants access to Result.Failure, which is internal to the standard library. A
 * value built by failure() has its stored exception rethrown here, and any other value returns
 * normally.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun throwOnFailure(value: Any?) {
    if (value is Result.Failure)
        throw value.exception
}

/**
 * After the first call, every later call returns the same cached ImageVector without rebuilding
 * it.
 */
fun getArrowForwardIosIcon(): ImageVector {
    // This backing field caches the icon so it is built only once.
    _arrowForwardIosIcon?.let { return it }
    // The viewport is 24 by 24 units at a default size of 24dp, so one path unit maps to one dp.
    // Because autoMirror is false, the icon is not flipped in right-to-left layouts.
    return ImageVector.Builder(
        name = "Rounded.ArrowForwardIos", defaultWidth = 24.dp, defaultHeight = 24.dp,
        viewportWidth = 24f, viewportHeight = 24f, autoMirror = false
    ).apply {
        // The path is filled with solid black. The relative commands offset from the current
        // point, and the absolute ones place points directly in viewport units.
        path(fill = SolidColor(Color.Black)) {
            moveTo(7.38f, 21.01f)
            curveToRelative(0.49f, 0.49f, 1.28f, 0.49f, 1.77f, 0f)
            lineToRelative(8.31f, -8.31f)
            curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0f, -1.41f)
            lineTo(9.15f, 2.98f)
            curveToRelative(-0.49f, -0.49f, -1.28f, -0.49f, -1.77f, 0f)
            reflectiveCurveToRelative(-0.49f, 1.28f, 0f, 1.77f)
            lineTo(14.62f, 12f)
            lineToRelative(-7.25f, 7.25f)
            curveToRelative(-0.48f, 0.48f, -0.48f, 1.28f, 0.01f, 1.76f)
            close()
        }
    }.build().also { _arrowForwardIosIcon = it }
}
