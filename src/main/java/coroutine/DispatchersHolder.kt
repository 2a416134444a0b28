package coroutine

/** Registered as a factory in AppModules; no caller reads a member of it. */
class DispatchersHolder
