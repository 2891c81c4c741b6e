/*
 * Runs a task that may throw; any Exception is logged and turned into error 1 posted to the owning
 * playback thread, so it never leaves run().
 */
package unnamed;

public final class GuardedRunnable implements Runnable {
	public final MediaPlaybackThread owner;
	public final MediaPlaybackThread.ThrowingRunnable task;

	public GuardedRunnable(MediaPlaybackThread owner, MediaPlaybackThread.ThrowingRunnable task) {
		this.owner = owner;
		this.task = task;
	}

	@Override
	public final void run() {
		try {
			task.run();
		}
		catch (Exception ex) {
			Logger2.logException(ex);
			owner.postError(1);
		}
	}
}
