/*
 * Parses a value by passing the given FastParser and reader straight to FastParser.zag and
 * returning whatever it yields; ParseException and IOException reach the caller unchanged.
 */
package unnamed;

import com.google.android.gms.common.server.response.FastParser;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Delegates parsing to {@link FastParser}.
 */
public final class FastParserAdapter implements FastParser.a {
    @Override
    public final Object a(FastParser fastParser, BufferedReader bufferedReader)
            throws FastParser.ParseException, IOException {
        return FastParser.zag(fastParser, bufferedReader);
    }
}
