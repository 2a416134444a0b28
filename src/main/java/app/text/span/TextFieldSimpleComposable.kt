/*
 * Stores every argument of one k_2.a call and replays them each time the object is invoked as a
 * (Composer, Int) function. Unlike the String variant, it takes an a0_2 value and a MultiCallback
 * and carries no default-flags word. The file-level suppression allows references that Kotlin
 * visibility checks would otherwise reject.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.text.span

import app.compose.callback.MultiCallback
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.compose.textvalue.a0_2
import h1.f1_2
import app.compose.util.k_2
import z2.q_2
import z3.i0_2

// Re-invokes the text field with the captured arguments when its scope recomposes.
class TextFieldSimpleComposable(
    val value: a0_2,
    val onValueChange: MultiCallback,
    val modifier: Modifier,
    val keyboardOptions: KeyboardOptions,
    val forgotPassword: KeyboardActions,
    val studentId: i0_2,
    val password: q_2,
    val firebaseAuthWithGoogle: Boolean,
    val sambaBackupService: Int,
    val calculateScaleFactor: Int,
    val onSendMessage: Function2<Composer, Int, Unit>,
    val AuthScreen: f1_2,
    val LoginMenu: Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>,
    val changedFlags: Int,
    val changedFlags1: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored. Bit 0 is set on the first captured flags word,
        // which Compose reads as a forced recomposition, while the second word passes through
        // updateChangedFlags as it is.
        k_2.a(value, onValueChange, modifier, keyboardOptions, forgotPassword, studentId, password, firebaseAuthWithGoogle, sambaBackupService, calculateScaleFactor, onSendMessage, AuthScreen, LoginMenu, composer, updateChangedFlags(changedFlags or 1), updateChangedFlags(changedFlags1))
    }
}
