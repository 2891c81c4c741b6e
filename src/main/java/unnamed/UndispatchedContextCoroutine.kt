/*
 * Continuation that runs a two-argument block once, with the given receiver and itself as the
 * continuation. The first invokeSuspend returns whatever block returns, the second returns the
 * resumed value or rethrows its failure, and any later call raises an error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class UndispatchedContextCoroutine(
    private val context2: Continuation<Any?>,
    callerContext: CoroutineContext,
    uCont: Continuation<Any?>,
    uCtx: CoroutineContext,
    private val block: Function2<*, *, *>,
    private val receiver: Any?
) : ContinuationImpl(uCont, uCtx) {

    private var state = 0

    private val callerContext: CoroutineContext = callerContext

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (state) {
            0 -> {
                // The state moves on before block runs, so a resume after block suspends lands in
                // the next branch.
                state = 1

                AppUtils.throwOnFailure(result)

                @Suppress("UNCHECKED_CAST")
                return (block as (Any?, Any?) -> Any?).invoke(receiver, this)
            }
            1 -> {

                state = 2

                AppUtils.throwOnFailure(result)

                return result.getOrThrow()

            }
            else -> error("This coroutine had already completed")
        }
    }
}
