package unnamed;

import okio.Timeout;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/**
 * This class schedules timeouts on a queue that is processed by a watchdog thread.
 */
public class TimeoutWatchdog extends Timeout {
  /**
   * Idle period of 60 s: the watchdog thread exits after the queue stays empty this long.
   */
  public static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60);
  /**
   * The same 60 s in nanoseconds, 60,000,000,000, compared against nanoTime differences.
   */
  public static final long TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(TIMEOUT_MILLIS);

  /**
   * The watchdog thread processes a linked list of pending timeouts, sorted in the order to be
   * triggered. This class synchronizes on TimeoutWatchdog.class. This lock guards the queue.
   *
   * <p>Head's 'next' points to the first element of the linked list. The first element is the next
   * node to time out, or null if the queue is empty. The head is null until the watchdog thread is
   * started.
   */
  public static TimeoutWatchdog head;

  /** True if this node is currently in the queue. */
  public boolean inQueue;

  /** The next node in the linked list. */
  public TimeoutWatchdog next;

  /** If scheduled, this is the time that the watchdog should time this out. */
  public long timeoutAt;

  public final void enter() {
    // Calling enter twice without exit in between throws here.
    if (inQueue) throw new IllegalStateException("Unbalanced enter/exit");
    long timeoutNanos = timeoutNanos();
    boolean hasDeadline = hasDeadline();
    if (timeoutNanos == 0 && !hasDeadline) {
      return; // No timeout and no deadline? Don't bother with the queue.
    }
    inQueue = true;
    scheduleTimeout(this, timeoutNanos, hasDeadline);
  }

  private static synchronized void scheduleTimeout(
      TimeoutWatchdog node, long timeoutNanos, boolean hasDeadline) {
    // Start the watchdog thread and create the head node when the first timeout is scheduled.
    if (head == null) {
      // The head is a sentinel: it is never scheduled, and only its next field matters.
      head = new TimeoutWatchdog();
      new WatchdogThread().start();
    }

    long now = System.nanoTime();
    if (timeoutNanos != 0 && hasDeadline) {
      // Compute the earliest event; either timeout or deadline. Because nanoTime can wrap around,
      // minus is used to compare two values.
      node.timeoutAt = now + Math.min(timeoutNanos, node.deadlineNanoTime() - now);
    } else if (timeoutNanos != 0) {
      node.timeoutAt = now + timeoutNanos;
    } else if (hasDeadline) {
      node.timeoutAt = node.deadlineNanoTime();
    } else {
      // Unreachable: enter returns early when there is neither a timeout nor a deadline.
      throw new AssertionError();
    }

    // Insert the node in sorted order.
    long remainingNanos = node.timeoutAt - now;
    TimeoutWatchdog prev = head;
    while (true) {
      // The strict less-than places a node after existing nodes with the same time, so equal
      // timeouts fire in insertion order.
      if (prev.next == null || remainingNanos < prev.next.timeoutAt - now) {
        node.next = prev.next;
        prev.next = node;
        if (prev == head) {
          // Only a new front node changes how long the watchdog must wait.
          TimeoutWatchdog.class.notify(); // Wake up the watchdog when inserting at the front.
        }
        break;
      }
      prev = prev.next;
    }
  }

  /** Throws a timeout exception if the timeout occurred and {@code throwOnTimeout} is set. */
  public final void exit(boolean throwOnTimeout) {
    boolean timedOut = exit();
    if (timedOut && throwOnTimeout) throw sneakyThrow(newTimeoutException(null));
  }

  /** Returns true if the timeout occurred. */
  public final boolean exit() {
    // Returns false after an exit without enter, or when enter skipped the queue.
    if (!inQueue) return false;
    inQueue = false;
    return cancelScheduled();
  }

  private boolean cancelScheduled() {
    synchronized (TimeoutWatchdog.class) {
      // Remove the node from the linked list.
      for (TimeoutWatchdog prev = head; prev != null; prev = prev.next) {
        if (prev.next == this) {
          prev.next = this.next;
          this.next = null;
          // Found still queued means the watchdog has not removed it, so it did not time out.
          return false;
        }
      }

      // The node wasn't found in the linked list: it must have timed out!
      return true;
    }
  }

  /** Throws a checked exception without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is unchecked at runtime and T is inferred as RuntimeException at the call site, so
    // a checked exception escapes undeclared.
    throw (T) thrown;
  }

  /** Must be called while holding the lock on TimeoutWatchdog.class. */
  public static TimeoutWatchdog removeHead() throws InterruptedException {
    // Only return the head after the queue has stayed empty for the whole idle timeout.
    TimeoutWatchdog result = head.next;
    if (result == null) {
      long startNanos = System.nanoTime();
      // wait can return early on notify or a spurious wakeup; the elapsed-time check below tells
      // those apart from a real idle timeout.
      TimeoutWatchdog.class.wait(TIMEOUT_MILLIS);
      // Returning head itself signals the thread to exit; null means look again.
      return head.next == null && (System.nanoTime() - startNanos) >= TIMEOUT_NANOS
          ? head
          : null;
    }

    long waitNanos = result.timeoutAt - System.nanoTime();
    if (waitNanos > 0) {
      // Return null after waiting so the caller checks the queue again, then retries with the
      // node at its front.
      long waitMillis = waitNanos / 1000000L;
      TimeoutWatchdog.class.wait(waitMillis, (int) (waitNanos - waitMillis * 1000000L));
      return null;
    }

    // The head of the queue has timed out. Remove it.
    head.next = result.next;
    // The removed node is detached, so a later cancelScheduled will not find it and reports a
    // timeout.
    result.next = null;
    return result;
  }

  /** Daemon thread that removes timed out nodes from the queue and notifies them. */
  public static final class WatchdogThread extends Thread {
    public WatchdogThread() {
      super("Okio Watchdog");
      // A daemon thread, so a pending timeout does not keep the JVM alive.
      setDaemon(true);
    }

    @Override
    public void run() {
      // An InterruptedException is ignored and the loop simply continues.
      while (true) {
        try {
          TimeoutWatchdog timedOut;
          // The lock covers only removeHead; timedOut runs after it is released, so a slow
          // callback does not block scheduling.
          synchronized (TimeoutWatchdog.class) {
            timedOut = removeHead();

            // Didn't find a node to interrupt. Try again.
            if (timedOut == null) continue;

            // The queue is completely empty. Let this thread exit and let another watchdog thread
            // get created on the next call to scheduleTimeout().
            if (timedOut == head) {
              // Cleared under the lock so the next scheduleTimeout starts a new thread.
              head = null;
              return;
            }
          }

          // Close the timed out node, if one was found.
          timedOut.timedOut();
        } catch (InterruptedException ignored) {
        }
      }
    }
  }

  /**
   * Returns an {@link IOException} to represent a timeout. By default this method returns {@link
   * InterruptedIOException}. If {@code cause} is non-null the interrupted
   * exception's cause is set to {@code cause}.
   */
  public IOException newTimeoutException(IOException cause) {
    InterruptedIOException e = new InterruptedIOException("timeout");
    if (cause != null) {
      e.initCause(cause);
    }
    return e;
  }

  /**
   * Invoked by the watchdog thread when the time between calls to {@link #enter} and {@link
   * #exit()} has exceeded the timeout.
   */
  public void timedOut() {
  }
}
