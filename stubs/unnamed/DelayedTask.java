// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement-impl):
// the internal task that the SDK runs once after a delay, under the name the app's copies give it.
// Analytics goes nowhere: nothing ever schedules one, so scheduledAt stays 0.
package unnamed;

public abstract class DelayedTask {
    /** When the task was scheduled, in milliseconds; 0 when nothing is pending. */
    public volatile long scheduledAt;

    /** The host the task would run on is not kept: nothing schedules the task. */
    public DelayedTask(MeasurementHost host) {
    }

    /** Runs when the delay has passed. */
    public abstract void onDelayElapsed();
}
