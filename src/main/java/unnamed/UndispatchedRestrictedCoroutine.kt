/*
 * Same two-step machine on a restricted continuation: the first call runs block with the receiver
 * and this continuation, the second yields the resumed value, and a third raises an error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

internal class UndispatchedRestrictedCoroutine(
    private val continuation: Continuation<Any?>,
    uCont: Continuation<Any?>,
    private val block: Function2<*, *, *>,
    private val receiver: Any?
) : RestrictedContinuationImpl(uCont) {
    private var state = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (state) {
            0 -> {
                // Advanced before the call so that resuming after a suspension takes the second
                // branch.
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
