/*
 * Draws the wallet header in Compose: balance sections, an editable gift card code, a redeem
 * action and a history link. The code lives in remembered local state. Tapping the action launches
 * submitGiftCardCoroutine on the composition's scope with the current code and the caller's
 * states, which the caller reads to show progress and a result.
 */
package app.dispatch2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.giftcard.GiftCardModule
import app.ui.callbacks.ZeroArgLambda
import com.dormeren.app.R
import kotlinx.coroutines.launch

/**
 * The wallet's header item: the balances (credits only for a healer), then a gift card code field
 * that starts with [healerName] (the intent's gift card), its redeem button and the history link.
 * Redeeming sets [loading] while it runs and a success result into [shouldToastExchangeSuccessful].
 */
@Composable
fun ServiceMenuContent(
    giftCardHistoryRequest: ZeroArgLambda,
    healerName: String?,
    asHealer: MutableState<Boolean>,
    loading: MutableState<Boolean>,
    giftCardRepository: GiftCardModule,
    shouldToastExchangeSuccessful: MutableState<String?>,
) {
    // rememberCoroutineScope ties each launched redeem to this composable; leaving the composition
    // cancels any that are still running.
    val scope = rememberCoroutineScope()
    // healerName seeds the field only on the first composition, and null starts it empty. A later
    // healerName is ignored while this state stays remembered.
    var code by remember { mutableStateOf(healerName ?: "") }
    Column(modifier = Modifier.fillMaxWidth()) {
        // Reading asHealer.value here makes the header recompose when the flag changes.
        if (asHealer.value) CreditsSection()
        CoinsSection()
        StarsSection()
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                // The hint shows only while the field is empty, and it is drawn above the text
                // field, not inside it.
                if (code.isEmpty()) Text(stringResource(R.string.redeem_code_hint), color = Color.Gray)
                BasicTextField(value = code, onValueChange = { code = it }, textStyle = TextStyle(color = Color.White))
            }
            Text(stringResource(R.string.exchange), color = colorResource(R.color.c_green_light), modifier = Modifier.clickable {
                // Each tap starts a new coroutine with the code as it stands at that moment.
                scope.launch { submitGiftCardCoroutine(code, loading, giftCardRepository, shouldToastExchangeSuccessful) }
            })
        }
        Text(stringResource(R.string.gift_card_history), color = colorResource(R.color.c_green_light),
            modifier = Modifier.padding(16.dp).clickable { giftCardHistoryRequest() })
    }
}
