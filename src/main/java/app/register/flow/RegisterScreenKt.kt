/*
 * Builds the profile-creation screen in Compose: a scrolling form laid over a background image,
 * with a floating create button at the bottom. Fields read and write state in ProfileFormViewModel
 * directly, while the loading flag, the service list and any preset invite code come from
 * LoginViewModel. The name, birthday and gender inputs only appear when the form is not for a
 * healer, and the invite-code input only appears when the login model holds no code. The button
 * launches registerVM.submit with the login model, the scroll state and the nav controller. While
 * isSubmitting is true, a transparent layer blocks taps on the form and the button shows a
 * spinner.
 */
package app.register.flow

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.dormeren.app.R
import com.dormeren.app.ui.healer.entity.HealerExpertServiceItem
import com.dormeren.app.ui.location.LocationPickerDialog
import java.time.LocalDateTime
import kotlinx.coroutines.launch
import loading.CircularLoading
import app.login.LoginViewModel
import app.ui.dialog.DatePickerDialog
import app.ui.dialog.LocalTimePickerDialog
import app.profile.ProfileFormViewModel
import service.ServiceClickListener
import text.AdaptiveText
import theme.AppColors
import app.text.span.AppFonts
import theme.AppShapes
import theme.NavigationBarSpacer
import app.text.span.ThemeColors
import titlebar.TitleBar
import util.screenWidthPx
import widget.BackgroundImage

// 颜色与样式常量
val purpleColor = Color(0xFF696AD6)
/**
 * Fill for a selected service chip; unselected chips use purpleColor instead.
 */
val backgroundColor = ThemeColors.primaryColor
// 生日文字颜色：是否已填写
val dateTextColor: @Composable (Boolean) -> Color = { hasValue ->
    if (hasValue) Color.White else Color.White.copy(alpha = 0.5f)
}
/**
 * Shared base for 48dp full-width input rows with 16dp side margins. Callers append background and
 * padding to it, which builds a new chain and leaves this value unchanged.
 */
val buttonModifier = Modifier
    .padding(horizontal = 16.dp)
    .fillMaxWidth()
    .height(48.dp)
    .clip(AppShapes.inputShape)

// ======================
// Compose 注册页面
// ======================
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RegisterScreen(
    navController: NavController,
    loginVM: LoginViewModel,
    registerVM: ProfileFormViewModel
) {
    // The context serves two purposes: the back handler finishes it as an Activity, and the
    // birthday tap casts it with `as AppCompatActivity`, which throws if the host is any other
    // type.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    // System back closes the whole activity instead of popping the nav stack. The safe cast makes
    // this a no-op when the context is not an Activity.
    BackHandler { (context as? Activity)?.finish() }
    val focusManager = LocalFocusManager.current
    // Remembered across recompositions. The same requester is attached to both the name and the
    // invite-code decoration boxes.
    val focusRequester = remember { FocusRequester() }
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so these
    // values stop updating while the screen is in the background.
    val isLoading by loginVM.isLoading.collectAsStateWithLifecycle()
    val genderMenuExpanded = remember { mutableStateOf(false) }
    val services by loginVM.expertServices.collectAsStateWithLifecycle()
    // Screen width in pixels converted to dp. For example, a 360dp screen gives each gender item
    // (360 - 48) / 2 = 156dp.
    val screenWidth = with(LocalDensity.current) { screenWidthPx(context).toDp() }
    val genderItemWidth = (screenWidth - 48.dp) / 2
    // The scroll state is created here rather than inside the form so that submit can receive it
    // along with the models.
    val scrollState = rememberScrollState()

    // Children draw in order: background, form, optional tap blocker, then the button aligned to
    // the bottom. Later children sit on top, so the button stays above the blocker and the blocker
    // stays above the form.
    Box(modifier = Modifier.fillMaxSize()) {
        BackgroundImage(R.drawable.bg_main2, Modifier.fillMaxSize())
        Column(modifier = Modifier.fillMaxSize()) {

            // 标题
            TitleBar(title = stringResource(R.string.create_profile), transparent = true)

            // weight(1f) gives this scrolling column all the height left below the title bar.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .verticalScroll(scrollState)
            ) {
                // 姓名
                if (!registerVM.isHealer.value) {
                    SectionTitle(
                        Modifier
                            .padding(start = 16.dp, top = 20.dp)
                            .fillMaxWidth()
                            .padding(start = 12.dp),
                        stringResource(R.string.name)
                    )
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                            .height(48.dp)
                            .clip(AppShapes.inputShape)
                            .background(colorResource(R.color.c_purple_medium)),
                        contentAlignment = Alignment.Center
                    ) {
                        // A null name is shown as an empty string. Each keystroke writes straight
                        // into registerVM.name, and the field recomposes from that state.
                        BasicTextField(
                            value = registerVM.name.value ?: "",
                            onValueChange = { registerVM.name.value = it },
                            textStyle = TextStyle.Default.copy(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontFamily = AppFonts.body,
                                textAlign = TextAlign.Start
                            ),
                            singleLine = true,
                            cursorBrush = SolidColor(Color.White),
                            decorationBox = { innerTextField ->
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 12.dp)
                                        .focusRequester(focusRequester)
                                ) {
                                    innerTextField()
                                }
                            }
                        )
                    }
                    // The default error line animates in while isNameValid is false.
                    AnimatedVisibility(visible = !registerVM.isNameValid.value) {
                        ErrorText()
                    }
                }

                // 生日
                if (!registerVM.isHealer.value) {
                    // Birthday and gender sit in one row, and each column has weight 1f, so they
                    // split the width left after the 12dp spacer equally.
                    Row(
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                    ) {
                        Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                            SectionTitle(
                                Modifier.fillMaxWidth().padding(start = 12.dp),
                                stringResource(R.string.birthday)
                            )
                            Spacer(modifier = Modifier.height(2.dp))
                            // A tap first clears focus and hides the keyboard, so no text field
                            // stays active behind the picker. The picker then opens in a
                            // coroutine, and the chosen date goes to onBirthdaySelected.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(48.dp)
                                    .clip(AppShapes.inputShape)
                                    .background(colorResource(R.color.c_purple_medium))
                                    .clickable {
                                        focusManager.clearFocus()
                                        keyboardController?.hide()
                                        scope.launch {
                                            showDatePicker(context as AppCompatActivity, null) { date ->
                                                registerVM.onBirthdaySelected(date)
                                            }
                                        }
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                Box(
                                    modifier = Modifier
                                        .padding(horizontal = 12.dp)
                                        .fillMaxWidth()
                                ) {
                                    // An empty string means no birthday has been chosen. In that
                                    // case the placeholder is shown and dateTextColor(false) gives
                                    // white at 50% alpha; otherwise the date is shown in full
                                    // white.
                                    val birthday = registerVM.birthDateTime.value
                                    Text(
                                        text = if (birthday.isEmpty()) stringResource(R.string.mm_dd_yyyy) else birthday,
                                        modifier = Modifier.align(Alignment.CenterStart),
                                        color = dateTextColor(registerVM.birthDateTime.value.isNotEmpty()),
                                        fontSize = 16.sp,
                                        fontFamily = AppFonts.body,
                                        textAlign = TextAlign.Start
                                    )
                                }

                                // 错误信息
                                if (!registerVM.errorMessage.value) {
                                    // When errorMessage is false, this draws an error-coloured
                                    // border over the whole birthday box in the input shape.
                                    // Despite its name, LoadingIndicator draws only that border.
                                    LoadingIndicator()
                                }
                            }
                        }

                        // 性别选择
                        if (!registerVM.isHealer.value) {
                            Spacer(modifier = Modifier.width(12.dp))
                            Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                                SectionTitle(Modifier.fillMaxWidth(), stringResource(R.string.gender))
                                Spacer(modifier = Modifier.height(2.dp))
                                // Locally overrides the theme's extraSmall shape, so any Material3
                                // component inside the gender selector that draws with extraSmall
                                // gets the input shape.
                                MaterialTheme(
                                    shapes = MaterialTheme.shapes.copy(extraSmall = AppShapes.inputShape)
                                ) {
                                    // The expanded flag is passed as a MutableState, so the
                                    // selector can open and close its menu without a callback.
                                    GenderSelector(
                                        expanded = genderMenuExpanded,
                                        registerVM = registerVM,
                                        itemWidth = genderItemWidth,
                                        isLoading = isLoading
                                    )
                                }
                            }
                        }
                    }
                    // One shared error line sits under the row. It shows when the birthday flag is
                    // false or the gender is invalid, and both cases use the default message.
                    AnimatedVisibility(visible = !registerVM.errorMessage.value || !registerVM.isGenderValid.value) {
                        ErrorText()
                    }
                }

                // Shown only when the login model's invite code is null or empty. Otherwise the
                // field is hidden entirely.
                if (loginVM.inviteCode.isNullOrEmpty()) {
                    // 邀请码输入框
                    SectionTitle(
                        Modifier
                            .padding(start = 16.dp, top = 20.dp)
                            .fillMaxWidth()
                            .padding(start = 12.dp),
                        stringResource(R.string.invite_code)
                    )
                    // The padding comes after the background, so it insets the text 12dp inside
                    // the purple fill instead of adding outer margin.
                    Box(
                        modifier = buttonModifier
                            .background(colorResource(R.color.c_purple_medium))
                            .padding(horizontal = 12.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        BasicTextField(
                            value = registerVM.inviteCode.value,
                            onValueChange = { registerVM.inviteCode.value = it },
                            textStyle = TextStyle.Default.copy(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontFamily = AppFonts.body,
                                textAlign = TextAlign.Start
                            ),
                            singleLine = true,
                            cursorBrush = SolidColor(Color.White),
                            decorationBox = { innerTextField ->
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .focusRequester(focusRequester)
                                ) {
                                    innerTextField()
                                }
                            }
                        )
                    }
                }

                // 服务选择
                SectionTitle(
                    Modifier
                        .padding(start = 16.dp, top = 20.dp)
                        .fillMaxWidth()
                        .padding(start = 12.dp),
                    stringResource(R.string.choose_the_services_of_your_interest)
                )
                // Wraps chips onto new lines with 12dp between lines. Each chip asks for half the
                // row width, so a 340dp row fits two 170dp chips per line.
                FlowRow(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Selection is read from registerVM on every recomposition. A click hands the
                    // service and its current selected flag to onServiceClick, which decides the
                    // new state.
                    services.forEach { service ->
                        ExpertServiceItem(
                            item = service,
                            selected = registerVM.isServiceSelected(service),
                            onClick = ServiceClickListener { selected ->
                                registerVM.onServiceClick(service, selected)
                            }
                        )
                    }
                }
                // The 86dp spacer plus the navigation bar spacer let the last chips scroll clear
                // of the floating button, which sits above the navigation bar.
                Spacer(modifier = Modifier.height(86.dp))
                NavigationBarSpacer()
            }
        }

        // 提交中时拦截点击
        if (registerVM.isSubmitting.value) {
            // While submitting, this full-screen box with an empty click handler and no indication
            // consumes taps meant for the form. It leaves composition once submission ends.
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(interactionSource = interactionSource, indication = null) {}
            )
        }

        // 提交按钮 / 加载中
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                .shadow(16.dp, CircleShape)
                .fillMaxWidth()
                .height(48.dp)
                .background(ThemeColors.primaryColor)
                .clickable(enabled = !registerVM.isSubmitting.value) {
                    // Runs in the screen's coroutine scope, so it is cancelled if the screen
                    // leaves composition. The clickable is disabled while isSubmitting is true,
                    // which stops repeat submits.
                    scope.launch {
                        registerVM.submit(loginVM, scrollState, navController)
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            // The spinner replaces the label for as long as the submission flag is set.
            if (registerVM.isSubmitting.value) {
                CircularLoading(size = 24, strokeWidth = 2, color = AppColors.indicator)
            } else {
                Text(
                    text = stringResource(R.string.create),
                    color = Color.White,
                    fontSize = 22.sp,
                    fontFamily = AppFonts.button,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

// 错误信息显示（为空时使用默认提示）
@Composable
fun ErrorText(text: String? = null) {
    // Fills its parent with 24dp side and 4dp vertical padding. When text is null, the default
    // message that content cannot be empty is used.
    Box(
        modifier = Modifier
            .padding(horizontal = 24.dp, vertical = 4.dp)
            .fillMaxSize()
    ) {
        // The small negative letter spacing matches the section titles.
        Text(
            text = text ?: stringResource(R.string.content_cannot_be_empty),
            color = AppColors.error,
            fontSize = 14.sp,
            fontFamily = AppFonts.body,
            letterSpacing = (-0.01).sp
        )
    }
}

// 区域标题组件
@Composable
fun SectionTitle(modifier: Modifier, text: String) {
    // The 6dp bottom padding is appended after the caller's modifier, so it always ends up as a
    // gap between the title and the input below.
    Box(modifier = modifier.padding(bottom = 6.dp)) {
        Text(
            text = text,
            color = colorResource(R.color.c_purple_purple),
            fontSize = 14.sp,
            fontFamily = AppFonts.body,
            letterSpacing = (-0.01).sp
        )
    }
}

// 错误提示边框
@Composable
fun LoadingIndicator() {
    // Draws no fill, only a 1dp error-coloured outline in the input shape that fills the parent.
    // It is meant as an overlay on an input box.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .border(1.dp, AppColors.error, AppShapes.inputShape)
    )
}

// ======================
// 治愈项目项模板
// ======================
@Composable
fun ExpertServiceItem(
    item: HealerExpertServiceItem,
    selected: Boolean,
    onClick: ServiceClickListener
) {
    // Fixed 38dp height and half the available width. The 6dp side padding on each chip leaves
    // 12dp between neighbours, and together with the FlowRow's 10dp inset it keeps the outer chips
    // 16dp from the screen edge.
    Box(
        modifier = Modifier
            .height(38.dp)
            .fillMaxWidth(0.5f)
            .padding(horizontal = 6.dp)
    ) {
        // The click reports the selected value from before the tap and does not toggle anything
        // itself. The colour only changes once the caller's state changes and recomposes this
        // chip.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(AppShapes.chipShape)
                .background(if (selected) backgroundColor else purpleColor)
                .clickable { onClick.onServiceClick(selected) },
            contentAlignment = Alignment.Center
        ) {
            // AdaptiveText renders the service name in white at 13sp, matching the other body
            // text.
            AdaptiveText(
                text = item.name,
                color = Color.White,
                fontSize = 13.sp,
                fontFamily = AppFonts.body,
                letterSpacing = (-0.01).sp
            )
        }
    }
}
