package app.databinding

/** The audience list's refresh (1) and load-more (0) listener is the live room's [SlotsAction]. */
typealias PageRefreshListener = SlotsAction
