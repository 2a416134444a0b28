/*
 * Provides two composable bodies behind one three-argument lambda, with caseIndex choosing the
 * branch. Case 0 sets up a disposable effect built by MultiStepLambda case 0, stores an entry in
 * the service's scopeMap, and hands a remembered ContentScope to the captured content. Any other
 * index returns a modifier that draws over a remembered BlinkAnimation only while the window and
 * field are focused, the selection is collapsed and a brush is set. Both branches cache objects in
 * the composer's remembered slots and rebuild them only when it reports a changed input.
 */
package app.layout

import androidx.compose.ui.draw.a_2
import androidx.recyclerview.widget.a1_2

import blink.BlinkAnimation

import callbacks.SelectionDrawLambda

import composables.ComposableContent

import graphics.FillBrush
import graphics.SolidFill

import kotlin.jvm.internal.Lambda

import modifier.Modifier
import modifier.ModifierCompanion

import platform.Locals
import platform.WindowStateImpl

import runtime.ComposeUtils
import runtime.Composer
import runtime.ComposerEmpty
import runtime.ComposerImpl

import snapshots.BroadcastList

import text.PackedRange

import textfoundation.BlinkTask
import textfoundation.LegacyFieldState

import app.compose.textvalue.TextFieldValue

// Three-argument composable lambda whose body is picked by caseIndex.
class ComposableLambda3(
    val caseIndex: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?,
    val capturedThird: Any?,
    val capturedFourth: Any?
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {
    /**
     * p1 is the composer in both branches; case 0 reads p0 as the scope and p2 as the change
     * flags, while the other branch reads p0 as the incoming modifier and never reads p2.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val scope = p0 as ComposableScope
                val composer = p1 as Composer
                val changedFlags = (p2 as Number).toInt()
                // add the scope's own change state unless the caller already supplied it
                val visibilityFlaggedScope = if ((changedFlags and 6) == 0) {
                    // Example: flags 0 with bit 8 clear calls changed(scope); a true result gives
                    // 0 or 4 = 4, a false one gives 2, and with bit 8 set changedInstance is asked
                    // instead.
                    changedFlags or (if (if ((changedFlags and 8) == 0) {
                            (composer as ComposerImpl).changed(scope)
                        } else {
                            (composer as ComposerImpl).changedInstance(scope)
                        }) 4 else 2)
                } else {
                    changedFlags
                }

                // Skipping needs the masked flags to equal exactly 18: flags 18 skip when the
                // composer is skipping, while flags 4 give 4 and 0x13 = 0, so the body runs.
                if ((visibilityFlaggedScope and 0x13) == 18 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val composerImpl = composer as ComposerImpl
                    val fact = capturedFirst as BroadcastList
                    // The inputs are combined with non-short-circuit or, so every changed call
                    // runs on each composition and the composer's slot reads stay in the same
                    // order.
                    val listChanged = composerImpl.changed(fact)
                    val key = capturedSecond
                    val keyChanged = listChanged or composerImpl.changedInstance(key)
                    val service = capturedThird as ProfileService
                    val showChange = keyChanged or composerImpl.changedInstance(service)
                    var value = composerImpl.rememberedValue()
                    val empty = ComposerEmpty.marker
                    // The effect lambda is rebuilt when the list, key or service changed, and on
                    // first composition while the slot still holds the empty marker.
                    if (showChange || value === empty) {
                        value = MultiStepLambda(fact, key, service, 0)
                        composerImpl.updateRememberedValue(value)
                    }
                    // Keyed on the scope; the MultiStepLambda case 0 body returns a DisposeAction
                    // over the same list, key and service.
                    ComposeUtils.disposableEffect(scope, value as Function1<*, *>, composerImpl)
                    // Runs on every composition that is not skipped, not only when the effect
                    // restarts, and the cast fails unless the scope is an
                    // AnimatedVisibilityScopeImpl.
                    service.scopeMap.put(key, (scope as AnimatedVisibilityScopeImpl).a)

                    var value1 = composerImpl.rememberedValue()
                    // No changed check guards this slot, so the ContentScope is created once and
                    // kept.
                    if (value1 === empty) {
                        value1 = ContentScope()
                        composerImpl.updateRememberedValue(value1)
                    }
                    (capturedFourth as ComposableContent).invoke(value1 as ContentScope, key, composerImpl, 0)
                }
                return Unit
            }
            else -> {
                val modifier = p0 as Modifier
                val composer = p1 as ComposerImpl
                // This outer group is closed by the final endGroup, so both paths of the focus
                // check must reach it.
                composer.startGroup(-84507373)
                var local = composer.rememberedValue()
                val empty = ComposerEmpty.marker
                if (local === empty) {
                    local = BlinkAnimation()
                    composer.updateRememberedValue(local)
                }
                val arg = local as BlinkAnimation
                val brush = capturedFirst as FillBrush?
                // a solid fill with the unspecified color (16L) counts as no brush
                val brushSpecified = !(brush is SolidFill && brush.color == 16L)
                val result: Modifier
                // Reads the window info composition local first; the checks use &&, so the casts
                // of capturedSecond and capturedThird only run when the earlier checks pass.
                val blockToExecute = (composer.consume(Locals.windowInfo) as WindowStateImpl).isFocused() &&
                    (capturedSecond as LegacyFieldState).hasFocus() &&
                    PackedRange.collapsed((capturedThird as TextFieldValue).selection) &&
                    brushSpecified
                if (blockToExecute) {
                    val fieldState = capturedSecond as LegacyFieldState
                    val textFieldValue = capturedThird as TextFieldValue
                    // Each path opens its own group key, so the composer keeps the drawing path's
                    // slots apart from the empty path when the condition flips.
                    composer.startGroup(808320157)
                    val selectionRange = PackedRange(textFieldValue.selection)
                    val blinkChanged = composer.changedInstance(arg)
                    var effect = composer.rememberedValue()
                    if (blinkChanged || effect === empty) {
                        effect = BlinkTask(arg, null)
                        composer.updateRememberedValue(effect)
                    }
                    // Keyed on the annotated text and the selection range, so the blink task is
                    // tied to those two values rather than to every composition.
                    ComposeUtils.launchEffect(textFieldValue.annotated, selectionRange, effect as Function2<*, *, *>, composer)

                    val blinkChangedAgain = composer.changedInstance(arg)
                    val offsetChecker = capturedFourth as a1_2
                    // Again non-short-circuit ors, so all changed checks, including the brush
                    // below, run every time before the slot is read.
                    val inputsChanged = blinkChangedAgain or composer.changedInstance(offsetChecker) or
                        composer.changed(textFieldValue) or composer.changedInstance(fieldState)
                    val anyChanged = composer.changed(brush) or inputsChanged
                    var selectionModifier = composer.rememberedValue()
                    if (anyChanged || selectionModifier === empty) {
                        selectionModifier = SelectionDrawLambda(
                            arg,
                            offsetChecker,
                            capturedThird as TextFieldValue,
                            fieldState,
                            capturedFirst as FillBrush?,
                            2
                        )
                        composer.updateRememberedValue(selectionModifier)
                    }
                    result = a_2.c(modifier, selectionModifier as Function1<*, *>)
                    composer.endGroup(false)
                } else {
                    composer.startGroup(809534830)
                    composer.endGroup(false)
                    // When any condition fails the incoming modifier is not used and
                    // ModifierCompanion.instance is returned instead.
                    result = ModifierCompanion.instance
                }
                composer.endGroup(false)
                return result
            }
        }
    }
}
