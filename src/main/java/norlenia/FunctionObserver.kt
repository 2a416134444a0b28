package norlenia

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that hands every value to [function]; observers wrapping the same function are equal.
 */
class FunctionObserver<T>(
    val classId: Int,
    val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Equality compares only the wrapped functions, so two observers around the same lambda
        // are equal even with different classId, and a LiveData can match one against the other on
        // removal.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
    }

    /**
     * Hashes the delegate so hashCode stays consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
