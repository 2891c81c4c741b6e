/*
 * Saves and restores thread-local state for the ThreadContextElements in a context.
 * updateThreadContext returns a token whose shape follows the element count, and
 * restoreThreadContext must get that token back with the same context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal val ZERO_MARKER = Symbol("ZERO")

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === ZERO_MARKER) {
        return
    }
    if (oldState is ThreadState) {
        // The saving pass left index at the element count; restoring reads the slots again from 0
        // in the same fold order.
        oldState.index = 0
        context.fold(oldState, ThreadContextUpdater.UPDATE_INSTANCE)
    } else {
        @Suppress("UNCHECKED_CAST")
        val element = context.fold(null, ThreadContextFinder.INSTANCE) as ThreadContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }
}

internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    @Suppress("NAME_SHADOWING") var oldState = oldState
    if (oldState == null) oldState = context.fold(0, ThreadContextCounter.INSTANCE)
    if (oldState == 0) return ZERO_MARKER
    return if (oldState is Int) {
        context.fold(ThreadState(context, oldState), ThreadContextUpdater.RESTORE_INSTANCE)
    } else {
        @Suppress("UNCHECKED_CAST")
        val element = oldState as ThreadContextElement<Any?>
        element.updateThreadContext(context)
    }
}
