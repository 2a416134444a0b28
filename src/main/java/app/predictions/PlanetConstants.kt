/*
 * Keeps the planet names and the item list in one object, so every caller reads the same data.
 */
package app.predictions

import app.predictions.model.PlanetItem

/** The ten bodies of a natal chart, in chart order, and the shared list of their items (filled on first use). */
object PlanetConstants {
    /**
     * Sun is at index 0 and Pluto at 9.
     */
    @JvmField
    val names = arrayOf("Sun", "Moon", "Mercury", "Venus", "Mars", "Jupiter", "Saturn", "Uranus", "Neptune", "Pluto")

    @JvmField
    val items = ArrayList<PlanetItem>()
}
