/*
 * Adapts FastParser.zaa to the FastParser.a callback, handing the parser and reader through with
 * false as the last argument.
 */
package unnamed;

import com.google.android.gms.common.server.response.FastParser;

import java.io.BufferedReader;
import java.io.IOException;

public final class DefaultFastParser implements FastParser.a {
    @Override
    public final Object a(FastParser parser, BufferedReader reader) throws FastParser.ParseException, IOException {
        return FastParser.zaa(parser, reader, false);
    }
}
