package unnamed;

import java.util.Objects;

public class IndexedRemovalTask extends FormattedTask {
	public final TaskScheduler owner;
	public final int index;
	public final TaskCallback callback;

	public IndexedRemovalTask(TaskScheduler ts, String message, Object[] args, int index, final TaskCallback callback) {
		super(message, args);
		owner = ts;
		this.index = index;
		this.callback = callback;
	}

	@Override
	public void execute() {
		Objects.requireNonNull((SchedulerCoreState.Default) owner.observer);
		// The removal runs while holding the owner's lock, so it cannot interleave with other code
		// synchronized on the same scheduler.
		synchronized (owner) {
			owner.pendingIds.remove(index);
			return;
		}
	}
}
