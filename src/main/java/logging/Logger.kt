package logging

/** The app's log under its other name. */
typealias Logger = Logger2
