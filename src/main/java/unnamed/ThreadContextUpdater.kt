/*
 * Fold step over a ThreadState. With action 1 it calls updateThreadContext on each thread-context
 * element and stores the returned value in the next slot; with action 0 it hands that slot's value
 * to restoreThreadContext. Both advance index, so slots pair with elements by fold order.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ThreadContextUpdater(private val action: Int) : (Any?, CoroutineContext.Element) -> Any? {
    companion object {
        val UPDATE_INSTANCE = ThreadContextUpdater(0)
        val RESTORE_INSTANCE = ThreadContextUpdater(1)
    }

    override fun invoke(state: Any?, element: CoroutineContext.Element): Any {
        val threadState = state as ThreadState
        if (element is ThreadContextElement<*>) {
            if (action == 1) {
                val oldValue = element.updateThreadContext(threadState.context)
                threadState.values[threadState.index++] = oldValue
            } else {
                @Suppress("UNCHECKED_CAST")
                (element as ThreadContextElement<Any?>).restoreThreadContext(
                    threadState.context,
                    threadState.values[threadState.index++]
                )
            }
        }
        return threadState
    }
}
