/*
 * Two singleton step sizes. Because the class is sealed, a when over them needs no else branch.
 */
package ui.slider

/** How far one step of the slider moves: a whole step, or half a step. */
sealed class StepSize {
    object One : StepSize()
    object Half : StepSize()
}
