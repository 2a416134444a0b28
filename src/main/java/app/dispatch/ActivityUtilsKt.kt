/*
 * Provides Compose helpers that tie effects to the screen's context and lifecycle, along with
 * extensions that find the hosting activity by unwrapping context wrappers. The toast extensions
 * depend on currentLifecycleScope, which in turn depends on the activity that App currently holds.
 * Toasts raised from a background thread are moved to that activity's lifecycleScope, which runs
 * on the main thread; if no activity is found, nothing is shown.
 */
@file:JvmName("ActivityUtilsKt")

package app.dispatch

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.coupon.filter.ComposeBlockLambda
import app.format.showErrorToast
import app.format.showSuccessToast
import app.ui.homeactions.NavigateAction
import com.dormeren.app.App
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Top-level scope on the main dispatcher with a SupervisorJob, so one failing child does not
 * cancel the others; nothing here cancels it, so it lives as long as the process.
 */
val mainScope = MainScope()

@Composable
fun ObserveContext() {
    val currentCtx = LocalContext.current
    // Keyed on Unit, so the effect is set up once when this enters composition and is disposed
    // when it leaves, even if the context later changes.
    DisposableEffect(Unit, NavigateAction(currentCtx, 1) as (DisposableEffectScope) -> DisposableEffectResult)
}

@Composable
fun OnLifecycleEvent(targetEvent: Lifecycle.Event, handler: () -> Unit) {
    // Keep the latest handler and owner without restarting the effect
    val eventHandler = rememberUpdatedState(handler)
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    // The effect is keyed on the owner, so it is torn down and rebuilt only when a different
    // lifecycle owner appears, not when the handler changes.
    DisposableEffect(lifecycleOwner.value, ComposeBlockLambda(lifecycleOwner, targetEvent, eventHandler, 1) as (DisposableEffectScope) -> DisposableEffectResult)
}

@Composable
fun OnLifecycleState(handler: () -> Unit) {
    val state = LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()
    // Keyed on the collected state, so the effect is cancelled and relaunched on every lifecycle
    // state change.
    LaunchedEffect(state.value, ResumedStateJob(handler, state, null) as suspend CoroutineScope.() -> Unit)
}

/**
 * Walks the ContextWrapper chain through baseContext until it reaches an AppCompatActivity; for
 * example, a theme wrapper around an activity resolves to that activity, while a context that is
 * not a wrapper throws.
 */
fun Context.findAppCompatActivity(): AppCompatActivity =
    when (this) {
        is AppCompatActivity -> this
        is ContextWrapper -> this.baseContext.findAppCompatActivity()
        else -> throw IllegalStateException("Permissions should be called in the context of an Activity")
    }

fun Context.findAppCompatActivityOrNull(): AppCompatActivity? =
    when (this) {
        is AppCompatActivity -> this
        is ContextWrapper -> this.baseContext.findAppCompatActivityOrNull()
        else -> null
    }

fun currentLifecycleScope(): LifecycleCoroutineScope? {
    // Prefers the current activity and falls back to the main one; the result is null when neither
    // is set or neither is a ComponentActivity.
    val context: Activity? = App.currentActivity?.get() ?: App.mainActivity?.get()
    return (context as? ComponentActivity)?.lifecycleScope
}

fun String.showInfoToast() {
    // On the main thread the toast is shown at once; any other thread hands it to the lifecycle
    // scope, and if there is no scope it is dropped silently.
    if (Looper.getMainLooper() == Looper.myLooper())
        this.showErrorToast()
    else
        currentLifecycleScope()?.launch { this@showInfoToast.showErrorToast() }
}

fun String.showWarningToast() {
    if (Looper.getMainLooper() == Looper.myLooper())
        this.showSuccessToast()
    else
        currentLifecycleScope()?.launch { this@showWarningToast.showSuccessToast() }
}
