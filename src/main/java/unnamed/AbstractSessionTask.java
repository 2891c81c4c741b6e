/*
 * Abstract base for a task that is told a state, a title and subtitle, and cur/max progress, and
 * that can build a FileSource snapshot.
 */
package unnamed;

public abstract class AbstractSessionTask {
    public long lastUpdate = -1L;

    public Writable owner;
    public String title;
    public String subtitle;

    public abstract void setState(int state);

    public abstract void setLabels(String title, String subtitle);

    public abstract void setProgress(int cur, int max);

    public abstract FileSource createSnapshot();
}
