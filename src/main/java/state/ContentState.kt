package state

/** What a list page shows: its loading indicator, its content, the empty view or the error view. */
enum class ContentState { LOADING, CONTENT, EMPTY, ERROR }
