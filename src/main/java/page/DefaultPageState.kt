package page

/** The IM page state of a signed-out user (UserSession.logout restores it). */
object DefaultPageState
