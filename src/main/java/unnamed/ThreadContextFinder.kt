/*
 * Fold step that keeps the first ThreadContextElement it meets; once the accumulator is non-null
 * it is passed through unchanged.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class ThreadContextFinder : (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? {
    companion object {
        val INSTANCE = ThreadContextFinder()
    }

    override fun invoke(state: ThreadContextElement<*>?, element: CoroutineContext.Element): ThreadContextElement<*>? {
        return state ?: element as? ThreadContextElement<*>
    }
}
