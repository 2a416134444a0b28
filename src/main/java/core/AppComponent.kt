package core

/**
 * The secondary type app/di/AppModules.kt binds its singletons to, so that getAll<AppComponent>()
 * collects them: no class names it as a supertype, so it stands for any object.
 */
typealias AppComponent = Any
