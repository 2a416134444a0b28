/*
 * Bridges a step callback to a data-binding inverse listener; the step number is ignored, and only
 * the change is signalled.
 */
package adapters

import androidx.databinding.InverseBindingListener

/**
 * A step listener that hands a step change on to a two-way binding's [listener], so the binding reads the new step
 * back; [kind] is the callback id of the binding that made it.
 */
class StepChangedListener(private val listener: InverseBindingListener, val kind: Int) : (Int) -> Unit {
    override fun invoke(step: Int) = listener.onChange()
}
