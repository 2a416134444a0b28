/*
 * Three stateless singletons under a sealed interface, so a when over MediaMode needs no else
 * branch.
 */
package mode

/** Which media a post carries: none, one video (single), or up to nine images (multiple). */
sealed interface MediaMode

object NoneMode : MediaMode

object SingleMode : MediaMode

object MultipleMode : MediaMode
