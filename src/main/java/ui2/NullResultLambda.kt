/*
 * Lambda of the given arity whose invoke always returns null; Default uses arity 1.
 */
package ui2

import kotlin.jvm.internal.Lambda

class NullResultLambda(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

	companion object {
		public val Default: NullResultLambda = NullResultLambda(1)
	}

	public override fun invoke(data: Any?): Any? {
		return null
	}
}
