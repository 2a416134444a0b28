/*
 * Draws the wallet page in Compose: three balance sections (coins, credits, stars) and a gift-card
 * screen. Each section reads its balance from a UserSession LiveData and hands its button click,
 * with a remembered coroutine scope and the context, to a WalletSectionsHelper action. The coins
 * and credits sections each keep their own remembered flag that opens a notice dialog. The
 * gift-card screen owns the healer, loading and healer-name states. It passes them into the list
 * content from GiftCardScreenLambda and draws the gift-code dialog and loading overlay from them
 * above the list.
 */
package app.dispatch2

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.compose.KoinAndroidContext
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.material3.Text
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.livedata.observeAsState
import app.compose.util.FullScreenLoading
import app.coupon.CouponViewModel
import app.format.NumberUtils
import app.challenge.ui.StringUtils
import app.giftcard.GiftCardModule
import app.profile.ui.UserSession
import app.text.span.AppFonts
import app.ui.callbacks.ZeroArgLambda
import app.ui.components.CommonTopBar
import com.dormeren.app.R
import com.dormeren.app.ui.payment.WalletActivity
import org.koin.compose.koinInject

/**
 * Shows the coin balance with a notice icon and an exchange button; the number shows 0 until
 * coinsLiveData delivers a value, then recomposes on each new one.
 */
@Composable
fun CoinsSection(){
    val context     = LocalContext.current
    // Remembered with the composition, so any coroutine launched in it by the helper is cancelled
    // when this section leaves composition.
    val scope       = rememberCoroutineScope()
    val myCoins     by UserSession.coinsLiveData.observeAsState(initial = 0L)
    // Kept per section instance across recompositions; it starts false again if the section is
    // removed and recomposed later.
    var showDialog  by remember{mutableStateOf(false)}

    // The Dialog exists only while the flag is true; dismissing by back press or by tapping
    // outside sets it false, which removes it on the next recomposition.
    if (showDialog){
        Dialog(onDismissRequest = { showDialog = false }, properties = DialogProperties(dismissOnClickOutside = true)){
            // The flag passed here is always true, since this line only runs while the dialog is
            // shown.
            DialogContent(NoticeContent.CONTENT_COINS, showDialog)
        }
    }

    // The three children overlap in one Box: the label takes the default top-start corner, the
    // balance row is centred at the start and the button column at the end.
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp)){
        Text(StringUtils.formatLabel(stringResource(R.string.coins)), style = TextStyle(color = colorResource(R.color.c_green_light), fontFamily = AppFonts.labelFont))
        Row(modifier = Modifier.align(Alignment.CenterStart), verticalAlignment = Alignment.CenterVertically){
            Image(painter = painterResource(R.drawable.ic_coin), contentDescription = "my credits",modifier = Modifier
                .padding(end=4.dp).size(24.dp))
            // formatDecimal gets a Long here, while CreditsSection passes an Int.
            Text(text="${NumberUtils.formatDecimal(myCoins)}", style = TextStyle(color = Color.White, fontSize = 22.sp, fontFamily = AppFonts.numberFont))
        }

        Column(modifier = Modifier.align(Alignment.CenterEnd), horizontalAlignment = Alignment.End){
            // Tapping the 22dp icon sets the flag, which recomposes the section and opens the
            // notice dialog above.
            Image(painter = painterResource(R.drawable.ic_notice), contentDescription = "",modifier = Modifier
                .padding(end=4.dp).size(22.dp).clip(CircleShape).clickable{
                showDialog=true
                })
            // The 36dp top padding puts the pill below the icon. Its width comes from the text's
            // 12dp horizontal padding, unlike the fixed 120dp buttons in the other two sections.
            Box(modifier = Modifier.padding(top= 36.dp).height(32.dp).clip(CircleShape)
                .background(colorResource(R.color.c_green_main)).align(Alignment.End).clickable{
                    WalletSectionsHelper.openExchange(scope, context)
                }){
                Text(stringResource(R.string.exchange), modifier = Modifier.align(Alignment.Center).padding(horizontal = 12.dp),
                    style = TextStyle(color = Color.White, fontSize = 14.sp, fontFamily = AppFonts.buttonFont))
            }
        }
    }
}


/**
 * Same layout as CoinsSection for the credit balance, with a top-up button. Its label is not
 * passed through formatLabel, and the balance is observed with an Int initial value of 0.
 */
@Composable
fun CreditsSection(){
    val context         = LocalContext.current
    val scope           = rememberCoroutineScope()
    val myCredits       by UserSession.creditsLiveData.observeAsState(initial = 0)
    var showDialog      by remember{mutableStateOf(false)}

    if (showDialog){
        Dialog(onDismissRequest = { showDialog = false }, properties = DialogProperties(dismissOnClickOutside = true)){
            DialogContent(NoticeContent.CONTENT_CREDITS, showDialog)
        }
    }

    Box(modifier = Modifier.fillMaxWidth().padding(16.dp)){
        Text(stringResource(R.string.credits), style = TextStyle(color = colorResource(R.color.c_green_light), fontFamily = AppFonts.labelFont))
        Row(modifier = Modifier.align(Alignment.CenterStart), verticalAlignment = Alignment.CenterVertically){
            Image(painter = painterResource(R.drawable.ic_asset_credits), contentDescription = "my credits",modifier = Modifier
                .padding(end=4.dp).size(24.dp))
            Text(text="${NumberUtils.formatDecimal(myCredits)}", style = TextStyle(color = Color.White, fontSize = 22.sp, fontFamily = AppFonts.numberFont))
        }

        Column(modifier = Modifier.align(Alignment.CenterEnd), horizontalAlignment = Alignment.End){
            Image(painter = painterResource(R.drawable.ic_notice), contentDescription = "",modifier = Modifier
                .padding(end=4.dp).size(22.dp).clip(CircleShape).clickable{
                    showDialog=true
                })
            // A fixed 120dp width with centred arrangement keeps the wallet icon and text centred
            // inside the pill.
            Row(modifier = Modifier.padding(top= 36.dp).height(32.dp).width(120.dp).clip(CircleShape)
                .background(colorResource(R.color.c_green_main)).clickable{
                    WalletSectionsHelper.openCreditsTopUp(scope, context)
                }, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically){
                Image(painter = painterResource(R.drawable.ic_wallet), contentDescription = "free vip",modifier = Modifier
                    .padding(end=4.dp).size(16.dp))
                Text(stringResource(R.string.top_up), style = TextStyle(color = Color.White, fontSize = 14.sp, fontFamily = AppFonts.buttonFont))
            }
        }
    }
}

/**
 * Star balance section with a top-up button and no notice dialog.
 */
@Composable
fun StarsSection(){
    val context     = LocalContext.current
    val scope       = rememberCoroutineScope()
    val myStars     by UserSession.starsLiveData.observeAsState(initial = 0L)
    var showDialog  by remember{mutableStateOf(false)}

    Box(modifier = Modifier.fillMaxWidth().padding(16.dp)){
        Text(StringUtils.formatLabel(stringResource(R.string.stars)), style = TextStyle(color = colorResource(R.color.c_green_light), fontFamily = AppFonts.labelFont))
        Row(modifier = Modifier.align(Alignment.CenterStart), verticalAlignment = Alignment.CenterVertically){
            Image(painter = painterResource(R.drawable.ic_coin_star), contentDescription = "my credits",modifier = Modifier
                .padding(end=4.dp).size(24.dp))
            Text(text="${NumberUtils.formatDecimal(myStars)}", style = TextStyle(color = Color.White, fontSize = 22.sp, fontFamily = AppFonts.numberFont))
        }

        Column(modifier = Modifier.align(Alignment.CenterEnd), horizontalAlignment = Alignment.End){
            // The 22dp spacer takes the notice icon's place from the other sections, so this
            // button lands at the same height as theirs.
            Spacer(modifier = Modifier.height(22.dp))

            Row(modifier = Modifier.padding(top= 36.dp).height(32.dp).width(120.dp).clip(CircleShape)
                .background(colorResource(R.color.c_green_main)).clickable{
                    // Stars use their own helper action, separate from the credits top-up.
                    WalletSectionsHelper.openStarsTopUp(scope, context)
                }, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically){
                Image(painter = painterResource(R.drawable.ic_wallet), contentDescription = "free vip",modifier = Modifier
                    .padding(end=4.dp).size(16.dp))
                Text(stringResource(R.string.top_up), style = TextStyle(color = Color.White, fontSize = 14.sp, fontFamily = AppFonts.buttonFont))
            }
        }
    }
}


/**
 * Gift-card wallet screen. s is the caller's gift-card string, possibly null, forwarded unchanged
 * into the list content; giftCardHistoryRequest is forwarded there too.
 */
@Composable
fun GiftCardScreen(
    couponVM: CouponViewModel,
    s: String?,
    giftCardHistoryRequest: ZeroArgLambda
) {
    val giftCardModule: GiftCardModule = koinInject()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // coupons state stops updating while the screen is in the background.
    val coupons         = couponVM.coupons.collectAsStateWithLifecycle()
    // Read once from the current user value at first composition and then remembered, so later
    // userLiveData changes do not reach it unless something writes this state. A null user, or any
    // asHealer other than 1, gives false.
    val isHealer        = remember{mutableStateOf(UserSession.userLiveData.value?.asHealer == 1)}
    // This flag drives the FullScreenLoading overlay below rather than a dialog.
    val showDialog      = remember{mutableStateOf(false)}
    // The gift-code dialog shows whenever this holds a non-empty value and uses that value as its
    // text.
    val healerName      = remember{mutableStateOf("")}

    Box(modifier = Modifier
        .fillMaxSize()){

        Column(modifier = Modifier.fillMaxSize().background(colorResource(R.color.c_bg))){

            CommonTopBar(stringResource(R.string.wallet), true)

            LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 12.dp)){
                // The state holders are passed in mutable form, so the list content shares the
                // same values that the dialog and overlay checks below read. The returned block is
                // invoked right away with this LazyListScope to add the items.
                GiftCardScreenLambda(giftCardHistoryRequest, s, isHealer, showDialog, giftCardModule, healerName, coupons)(this)
            }
        }

        if (healerName.value.length > 0){
            // Dismissing clears the name, which hides the dialog on the next recomposition.
            Dialog(onDismissRequest = { healerName.value = "" }){
                DialogContent(NoticeContent.CONTENT_GIFT_CODE, s = healerName.value)
            }
        }

        // Declared last in the Box, so the loading overlay draws over the top bar and the list.
        if (showDialog.value){
            FullScreenLoading()
        }
    }
}

/** [activity]'s content: the [GiftCardScreen] over the activity's coupon view model (its lazy one is the billing model the recharge runs on), in the running Koin (not the first one of the process), with the intent's [giftCard]. */
fun walletContent(activity: WalletActivity, giftCard: String?): @Composable () -> Unit = {
    val couponVM = activity.getViewModel<CouponViewModel>()
    KoinAndroidContext { GiftCardScreen(couponVM, giftCard, ZeroArgLambda(activity, 19)) }
}
