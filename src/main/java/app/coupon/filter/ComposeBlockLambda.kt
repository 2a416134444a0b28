package app.coupon.filter

import app.compose.callback.MultiCallback
import app.dispatch.findAppCompatActivityOrNull
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.chart.coroutines.UriToFileCoroutine
import app.checkin.CheckInViewModel
import app.checkin.claimReward
import com.dormeren.app.R
import com.dormeren.app.feat.checkin.entity.DailyTask
import com.dormeren.app.ui.healer.entity.Healer
import app.order.actions.ConfirmDialog
import app.text.span.KeyboardVisibilityListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pdf.UploadedPdfCoroutine
import app.profile.ui.UserSession

/*
 * Shared body of several one-argument Compose callbacks (lazy list contents,
 * disposable effects and input handlers); [kind] selects the callback and
 * [first], [second] and [third] hold the values it captured.
 */
class ComposeBlockLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Each branch casts p1 and the captured values to the types its caller supplied; a mismatched
     * kind and capture order fails with ClassCastException at invocation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // kind 0: decompiled Compose body of the coupon list items, left out (can't compile; README)
            1 -> {
                val effectScope = p1 as DisposableEffectScope
                val lifecycleOwner = first as State<LifecycleOwner>
                val targetEvent = second as Lifecycle.Event
                val eventHandler = third as State<() -> Unit>
                // The lifecycle is taken from the owner's current value when the effect starts; a
                // later owner change only takes effect once the effect restarts.
                val lifecycle = lifecycleOwner.value.lifecycle
                val observer = LifecycleEventObserver { _, event ->
                    if (event == targetEvent) {
                        // The handler is read through State at event time, so the latest lambda
                        // runs even though the observer was built once.
                        eventHandler.value()
                    }
                }
                // The observer is added on every entry of the effect and removed in onDispose, so
                // a new owner or key gets exactly one live registration.
                lifecycle.addObserver(observer)
                effectScope.onDispose { lifecycle.removeObserver(observer) }
            }
            2 -> {
                val pdfPath = p1 as String?
                val scope = first as CoroutineScope
                val uploadedPdf = second as MutableState<Any?>
                val uploadPdfWork = third as MutableState<Any?>
                // A null path launches no upload.
                if (pdfPath != null) {
                    scope.launch { UploadedPdfCoroutine(pdfPath, uploadedPdf)() }
                }
                // The work state is cleared whether or not a path arrived, so a null path, as from
                // a cancelled picker, still closes the pending request.
                uploadPdfWork.value = null
                Unit
            }
            // kind 3: decompiled Compose body of the SyriTor ranking list, left out (can't compile; README)
            4 -> {
                val healer = p1 as Healer
                val context = first as Context
                val voteSuccess = second as MutableState<Any?>
                val voteHealer = third as MutableState<Healer?>
                // The previous success result is cleared before the balance check, so a failed
                // attempt does not leave an old success showing.
                voteSuccess.value = null
                // A missing coin balance counts as zero, so an unknown balance is treated as too
                // low to vote.
                val balance = UserSession.coinsLiveData.value ?: 0L
                // Voting needs at least 10 coins; with 9 the dialog is shown and no healer is
                // selected.
                if (balance < 10L) {
                    // Without an AppCompatActivity in the context chain the dialog is skipped and
                    // nothing else happens.
                    context.findAppCompatActivityOrNull()?.let { activity ->
                        ConfirmDialog(activity, R.string.you_do_not_have_enough_coins_to_vote).show()
                    }
                } else {
                    voteHealer.value = healer
                }
                Unit
            }
            // kind 5: decompiled Compose body of the unlocked-report list, left out (can't compile; README)
            // kind 6: Compose foundation gesture internals, left out (can't compile; README)
            7 -> {
                val keyboardController = first as SoftwareKeyboardController?
                val onSendRequest = second as MultiCallback
                val inputContent = third as MutableState<String>
                // The keyboard is hidden before sending; a null controller just skips hiding.
                keyboardController?.hide()
                onSendRequest.invoke(inputContent.value)
                // The input is cleared only after the callback has received the current text.
                inputContent.value = ""
                Unit
            }
            // kind 8: decompiled Compose body of the partner gender list, left out (can't compile; README)
            // kind 9: decompiled Compose body of the Alleria order list, left out (can't compile; README)
            // kind 10: decompiled Compose body of the register gender list, left out (can't compile; README)
            // kind 11: decompiled Compose body of the challenge day list, left out (can't compile; README)
            // kind 12: decompiled Compose body of the contact search list, left out (can't compile; README)
            13 -> {
                val selectedUri = p1 as Uri
                val scope = first as CoroutineScope
                val context = second as Context
                val attachedFile = third as MutableState<Any?>
                scope.launch { UriToFileCoroutine(selectedUri, context, attachedFile as MutableState<java.io.File?>)() }
                Unit
            }
            14 -> {
                val task = p1 as DailyTask
                val scope = first as CoroutineScope
                val checkInVM = second as CheckInViewModel
                val context = third as Context
                scope.launch { checkInVM.claimReward(task, context) }
                Unit
            }
            else -> {
                val effectScope = p1 as DisposableEffectScope
                val observer = first as ViewTreeObserver
                val keyboardState = second as MutableState<Boolean>
                val view = third as View
                val listener =
                    KeyboardVisibilityListener(
                        keyboardState,
                        view,
                    )
                // The listener is registered on the captured observer and removed from that same
                // observer on dispose.
                observer.addOnGlobalLayoutListener(listener)
                effectScope.onDispose {
                    observer.removeOnGlobalLayoutListener(listener)
                }
            }
        }
    }
}
