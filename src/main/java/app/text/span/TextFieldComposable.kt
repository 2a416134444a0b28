/*
 * Stores every argument of one k_2.b call and replays them each time the object is invoked as a
 * (Composer, Int) function. The file-level suppression allows references that Kotlin visibility
 * checks would otherwise reject.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.text.span

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import h1.f1_2
import app.compose.util.k_2
import z2.q_2
import z3.i0_2

// Re-invokes the text field with the captured arguments when its scope recomposes.
class TextFieldComposable(
    val value: String,
    val onValueChange: Function1<String, Unit>,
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
    val changedFlags1: Int,
    val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is ignored, so every invocation passes the flags captured at
     * construction.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Or-ing 1 sets bit 0, which Compose reads as a forced recomposition: for example, 0b0110
        // becomes 0b0111. defaultFlags is passed unchanged, without updateChangedFlags.
        k_2.b(value, onValueChange, modifier, keyboardOptions, forgotPassword, studentId, password, firebaseAuthWithGoogle, sambaBackupService, calculateScaleFactor, onSendMessage, AuthScreen, LoginMenu, composer, updateChangedFlags(changedFlags or 1), updateChangedFlags(changedFlags1), defaultFlags)
    }
}
