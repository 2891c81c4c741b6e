/*
 * Runnable that calls target.a(), stores the result in target's field a, and then counts down the
 * latch so that a thread waiting on it can read the stored value.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public class LatchedTask implements Runnable
{
    public final com.tappx.a.q0.b.a.a_2 target;
    public final CountDownLatch latch;

    public LatchedTask(com.tappx.a.q0.b.a.a_2 target, CountDownLatch latch) {
        this.target = target;
        this.latch = latch;
    }

    @Override
    public void run() {
        // The store must come before countDown; the latch gives a happens-before edge that makes
        // the write visible to the thread returning from await.
        this.target.a = this.target.a();
        this.latch.countDown();
    }
}
