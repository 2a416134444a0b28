/*
 * There are two singleton cases, so a when over MediaType needs no else branch.
 */
package app.ui.content

/** What a media preview page shows: a still image or a playable video. */
sealed interface MediaType

object ImageMediaType : MediaType

object VideoMediaType : MediaType
