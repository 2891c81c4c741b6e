/*
 * Shared singleton for callers that need a Runnable but no action.
 */
package unnamed;

/**
 * A no-op {@link Runnable}.
 */
public final class NoOpRunnable2 implements Runnable {

    public static final Runnable INSTANCE = new NoOpRunnable2();

    @Override
    public void run() {
    }
}
