/*
 * Fold step starting from 0: it ends as 0 with no thread-context elements, as that element itself
 * with one, and as their count with two or more.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class ThreadContextCounter : (Any?, CoroutineContext.Element) -> Any? {
    companion object {
        val INSTANCE = ThreadContextCounter()
    }

    override fun invoke(state: Any?, element: CoroutineContext.Element): Any? {
        @Suppress("NAME_SHADOWING") var state = state
        if (element is ThreadContextElement<*>) {
            val oldState = if (state is Int) state else 1
            state = if (oldState == 0) element else oldState + 1
        }
        return state
    }
}
