/*
 * Holds a planet's id and name with an x location defaulting to zero.
 */
package app.predictions.model

data class PlanetItem(val id: Int, val planet: String, val locationX: Int = 0)
