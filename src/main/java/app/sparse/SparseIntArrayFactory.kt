/*
 * Exposes, as a Java field, a function returning a new SparseIntArray.
 */
package app.sparse

import android.util.SparseIntArray

@JvmField
val TOUCH_DOWN = fun(): SparseIntArray = SparseIntArray()
