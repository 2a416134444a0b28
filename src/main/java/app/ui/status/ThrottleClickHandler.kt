/*
 * Bundles several one-argument callbacks in one class: kind chooses the behavior and receiver
 * supplies the object it acts on. Kind 0 reacts to a StateLayout, kinds 1 and 2 turn a value into
 * text, and every other kind copies drawing parameters onto a ViewStyleSetter. Every branch except
 * the text ones returns Done.INSTANCE.
 */
package app.ui.status

import com.drake.statelayout.StateLayout
import core.Done
import functions.UnaryFunction
import graphics.ColorFactory
import graphics.ViewStyleParams
import graphics.ViewStyleSetter
import kotlin.jvm.internal.Lambda

class ThrottleClickHandler(receiver: Any?, kind: Int) : Lambda<Any?>(1), UnaryFunction {
    @JvmField
    val kind: Int = kind

    @JvmField
    val receiver: Any? = receiver

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val stateLayout = receiver as StateLayout
                // Looks up LayoutStatus.LOADING in stateLayout.a; when nothing is found, null is
                // passed to StateLayout.g as the tag.
                val status = stateLayout.a.get(LayoutStatus.LOADING) as StatusInfo?
                StateLayout.g(stateLayout, status?.tag, false, 6)
                return Done.INSTANCE
            }
            // Returns "(this)" when value is the receiver itself; a null value gives "null".
            1 -> return if (value === receiver) "(this)" else value.toString()
            2 -> return if (value === receiver) "(this)" else value.toString()
            else -> {
                val setter = value as ViewStyleSetter
                val params = receiver as ViewStyleParams
                setter.setScaleX(params.scaleX)
                setter.setScaleY(params.scaleY)
                setter.setAlpha(params.alpha)
                setter.setTranslationX(params.translationX)
                setter.setTranslationY(params.translationY)
                setter.setShadowElevation(params.shadowElevation)
                setter.setRotationX(params.rotationX)
                setter.setRotationY(params.rotationY)
                setter.setRotationZ(params.rotationZ)
                val cameraDistance = params.cameraDistance
                // cameraDistance is written only when it differs, and only then is flag bit 0x800
                // added; an equal value leaves both the field and the flags untouched.
                if (setter.cameraDistance != cameraDistance) {
                    setter.changedFlags = setter.changedFlags or 0x800
                    setter.cameraDistance = cameraDistance
                }
                setter.setTransformOrigin(params.transformOrigin)
                setter.setShape(params.shape)
                setter.setClip(params.clip)
                val renderEffect: Any? = null
                if (renderEffect != null) {
                    setter.changedFlags = setter.changedFlags or 0x20000
                }
                setter.setAmbientShadowColor(params.ambientShadowColor)
                setter.setSpotShadowColor(params.spotShadowColor)
                val compositingStrategy = params.compositingStrategy
                // compositingStrategy follows the same pattern with bit 0x8000, but compares
                // through ColorFactory.valuesEqual instead of !=.
                if (!ColorFactory.valuesEqual(setter.compositingStrategy, compositingStrategy)) {
                    setter.changedFlags = setter.changedFlags or 0x8000
                    setter.compositingStrategy = compositingStrategy
                }
                return Done.INSTANCE
            }
        }
    }
}
