package unnamed;

import java.io.IOException;

/**
 * A DataSource that also reports seekability, a length and a type string.
 */
public interface MediaSourceInfo extends DataSource {
    boolean isSeekable();
    long getLength() throws IOException;
    String getType();
}
