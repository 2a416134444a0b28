/*
 * Pairs a View with a mutable tag as a value object whose equality, hash and text all come from
 * both fields.
 */
package app.ui.status

import android.view.View

class StatusInfo(@JvmField val view: View, @JvmField var tag: Any?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StatusInfo) {
            return false
        }
        if (view != other.view) {
            return false
        }
        if (tag != other.tag) {
            return false
        }
        return true
    }

    /**
     * 31 times the view's hash plus the tag's hash, with a null tag adding 0.
     */
    override fun hashCode(): Int {
        val n = view.hashCode() * 31
        val tag = this.tag
        return n + (tag?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "StatusInfo(view=" + view + ", tag=" + tag + ")"
    }
}
