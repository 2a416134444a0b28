package app.di.executors

import components.ComponentContainer
import components.ComponentFactory
import components.QualifiedType
import dispatch.ExecutorDispatcher
import java.util.concurrent.Executor
import qualifiers.BackgroundQualifier
import qualifiers.BlockingQualifier
import qualifiers.LightweightQualifier
import qualifiers.UiQualifier

/**
 * Each kind resolves a differently qualified Executor from the container and wraps it. The lookup
 * runs on every create call.
 */
class ExecutorFactory(@JvmField val kind: Int) : ComponentFactory<ExecutorDispatcher> {

    override fun create(container: ComponentContainer): ExecutorDispatcher {
        when (kind) {
            1 -> {
                val executor = container.get(QualifiedType(BackgroundQualifier::class.java, Executor::class.java)) as Executor
                return ExecutorDispatcher(executor)
            }
            2 -> {
                val executor = container.get(QualifiedType(LightweightQualifier::class.java, Executor::class.java)) as Executor
                return ExecutorDispatcher(executor)
            }
            3 -> {
                val executor = container.get(QualifiedType(BlockingQualifier::class.java, Executor::class.java)) as Executor
                return ExecutorDispatcher(executor)
            }
            else -> {
                // Kinds 0 and 4 both land here, as does any unknown kind, so DEFAULT and UI yield
                // the same UI-qualified executor.
                val executor = container.get(QualifiedType(UiQualifier::class.java, Executor::class.java)) as Executor
                return ExecutorDispatcher(executor)
            }
        }
    }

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
