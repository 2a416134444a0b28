/*
 * Finds Throwable's public addSuppressed(Throwable) method once, when the object initializes, and
 * exposes it as a nullable field that is null if no such method exists.
 */
package app.errors

import java.lang.reflect.Method

object ThrowableReflection {
    @JvmField
    val addSuppressedMethod: Method?

    init {
        val throwableMethods = Throwable::class.java.methods

        addSuppressedMethod = throwableMethods.find { method ->
            method.name == "addSuppressed" &&
                method.parameterTypes.singleOrNull() == Throwable::class.java
        }

        throwableMethods.find { method ->
            method.name == "getSuppressed"
        }
    }
}
