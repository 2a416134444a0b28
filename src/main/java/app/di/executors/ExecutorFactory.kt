/*
 * Supplies CoroutineDispatchers to the Firebase component system, each wrapping an Executor
 * registered under one of the concurrency qualifier annotations. The kind value picks the
 * qualifier in create, and the companion holds one shared factory per kind for registration code
 * to pass along.
 */
package app.di.executors

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * kind 1 selects Background, 2 Lightweight and 3 Blocking; any other value, 0 and 4 included,
 * selects UiThread.
 */
class ExecutorFactory(@JvmField val kind: Int) : ComponentFactory<CoroutineDispatcher> {

    /**
     * Each call looks up the qualified Executor in the container and wraps it with
     * asCoroutineDispatcher, so every call builds a new dispatcher.
     */
    override fun create(container: ComponentContainer): CoroutineDispatcher {
        when (kind) {
            1 -> {
                val executor = container.get(Qualified.qualified(Background::class.java, Executor::class.java)) as Executor
                return executor.asCoroutineDispatcher()
            }
            2 -> {
                val executor = container.get(Qualified.qualified(Lightweight::class.java, Executor::class.java)) as Executor
                return executor.asCoroutineDispatcher()
            }
            3 -> {
                val executor = container.get(Qualified.qualified(Blocking::class.java, Executor::class.java)) as Executor
                return executor.asCoroutineDispatcher()
            }
            else -> {
                val executor = container.get(Qualified.qualified(UiThread::class.java, Executor::class.java)) as Executor
                return executor.asCoroutineDispatcher()
            }
        }
    }

    /**
     * DEFAULT and UI differ only in kind and both produce a UiThread-backed dispatcher.
     */
    companion object {
        @JvmField
        val DEFAULT = ExecutorFactory(0)

        @JvmField
        val BACKGROUND = ExecutorFactory(1)

        @JvmField
        val LIGHTWEIGHT = ExecutorFactory(2)

        @JvmField
        val BLOCKING = ExecutorFactory(3)

        @JvmField
        val UI = ExecutorFactory(4)
    }
}
