package font

/**
 * Holds a collection of [Font]s whose family names must be unique.
 */
public class FontFamily2(vararg fonts: Font) {

    /**
     * List of [Font]s that represents this family.
     */
    public val items: ArrayList<Font>

    /**
     * Fonts are grouped by family name and any group larger than one fails the require, so a
     * duplicate family name throws IllegalArgumentException; an empty argument list gives an empty
     * family.
     */
    init {
        items = ArrayList(
            fonts
                .groupBy { it.familyName() }
                .flatMap { (key, value) ->
                    require(value.size == 1) {
                        "'$key' must be unique. " +
                            "" +
                            "Actual [ [${value.joinToString()}]"
                    }
                    value
                }
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontFamily2) return false

        // Equality compares the lists in order, so the same fonts given in a different order are
        // not equal.
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        return items.hashCode()
    }
}
