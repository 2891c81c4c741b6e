/*
 * A completion handler bound to one job; disposing it clears the job's state to empty when this
 * node is that state, or calls remove() when the state carries a session.
 */
package unnamed

internal abstract class JobNode<out J : Job>(
    @JvmField val job: J
) : CompletionHandlerBase(), DisposableHandle, SessionStateSource {

    override fun dispose() {
        val job = this.job as JobSupport
        while (true) {
            val state = job.state
            if (state !is JobNode<*>) {
                if (state is SessionStateSource && state.session != null) remove()
                return
            }
            if (state !== this) return
            // A failed swap means the state changed meanwhile, so the loop rereads it.
            if (JobSupport.stateUpdater.compareAndSet(job, state, JobStates.EMPTY)) return
        }
    }

    override val isActive: Boolean get() = true
    override val session get() = null
}
