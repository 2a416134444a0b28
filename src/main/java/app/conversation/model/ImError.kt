/*
 * Value holder for an error code and message that is equal when both match; hashCode computes 31 *
 * code + message.hashCode(), so code 2 gives 62 plus the message hash.
 */
package app.conversation.model

internal class ImError(val code: Int, val message: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImError) return false

        if (code != other.code) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String =
        "ImError(code=$code, message=$message)"

}
