/*
 * Runnable that runs Processor.refresh on the stored source.
 */
package unnamed;

public final class Refresher implements Runnable {
    public final Processor source;

    public Refresher(Processor source) {
        this.source = source;
    }

    @Override
    public final void run() {
        Processor.refresh(this.source);
    }
}
