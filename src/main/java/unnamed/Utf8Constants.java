/*
 * Holds a NONE constant of 0. The static block also looks up the UTF-8 charset and discards the
 * result.
 */
package unnamed;

import java.nio.charset.Charset;

public final class Utf8Constants {
    public static final int NONE;

    static {
        NONE = 0;
        Charset.forName("UTF-8");
    }
}
