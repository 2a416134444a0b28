package font

/**
 * Font weight class, limited to the range [1, 1000].
 */
public class FontWeight(public val weight: Int) : Comparable<FontWeight> {
    init {
        // Both ends are inclusive: 1 and 1000 are accepted, 0 and 1001 throw
        // IllegalArgumentException.
        require(weight in 1..1000) {
            "Font weight can be in range [1, 1000]. Current value: $weight"
        }
    }

    /** Compares the numeric weight of this font weight with [other]. */
    public fun compareWith(other: FontWeight): Int = weight.compareTo(other.weight)

    /**
     * Ordering uses only the numeric weight, which matches equals, so equal weights compare as 0.
     */
    override operator fun compareTo(other: FontWeight): Int = compareWith(other)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false
        return weight == other.weight
    }

    override fun hashCode(): Int {
        // The weight itself is the hash, consistent with equals comparing only weight.
        return weight
    }

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }

    /**
     * Regular and Medium alias Normal and W500, so the weights list holds those same instances
     * rather than new ones.
     */
    public companion object {
        /** Normal / regular / plain */
        public val Normal: FontWeight = FontWeight(400)

        public val W500: FontWeight = FontWeight(500)

        /** Semi Bold  */
        public val SemiBold: FontWeight = FontWeight(600)

        /** Extra Bold */
        public val ExtraBold: FontWeight = FontWeight(800)

        /** Same instance as [Normal]. */
        public val Regular: FontWeight = Normal

        /** Same instance as [W500]. */
        public val Medium: FontWeight = W500

        /**
         * A list of the standard font weights from 100 to 900.
         */
        public val weights: List<FontWeight> =
            listOf(
                FontWeight(100),
                FontWeight(200),
                FontWeight(300),
                Regular,
                Medium,
                SemiBold,
                FontWeight(700),
                ExtraBold,
                FontWeight(900)
            )
    }
}
