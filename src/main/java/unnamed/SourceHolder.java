/*
 * Holds one Source and disposes that source's controller on request.
 */
package unnamed;

public class SourceHolder
{
    public final Source<?> source;

    public SourceHolder(Source<?> source) {
        this.source = source;
    }

    public void disposeSource() {
        source.controller.dispose();
    }
}
