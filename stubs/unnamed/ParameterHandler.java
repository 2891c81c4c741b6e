// Stand-in for firebase-config (not served): ConfigGetParameterHandler, which reads typed values
// out of the config containers, under the name the app's copies give it. Only the pattern of a
// true value is here; no config is ever fetched to read from.
package unnamed;

import java.util.regex.Pattern;

public final class ParameterHandler {
    /** The strings that read as true, in any case. */
    public static final Pattern VALUE_PATTERN =
            Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
}
