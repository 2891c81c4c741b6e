/*
 * Parses a UTC date-time string or a date-only string into a Date, choosing the pattern from the
 * string's length alone.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public final class TimestampParser {
    public static final JsonFactory parser = new JsonFactory();
    public static final TimeZone UTC = TimeZone.getTimeZone("UTC");
    /**
     * Quotes are removed before measuring, so the timestamp length is 20 and the date length is
     * 10.
     */
    public static final int TIMESTAMP_LENGTH = "yyyy-MM-dd'T'HH:mm:ss'Z'".replace("'", "").length();
    public static final int DATE_LENGTH = "yyyy-MM-dd".replace("'", "").length();

    public static Date parseDate(String str) throws ParseException {
        SimpleDateFormat simpleDateFormat;
        int length = str.length();
        // A 20-character string uses the full pattern and a 10-character string the date pattern.
        // Any other length throws with error offset 0.
        if (length == TIMESTAMP_LENGTH) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        } else if (length == DATE_LENGTH) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        } else {
            throw new ParseException(StringHelper.concatThreeStringsPlain("timestamp has unexpected format: '", str, "'"), 0);
        }
        // The 'Z' is matched only as a literal character, so the UTC calendar is what fixes the
        // time zone.
        simpleDateFormat.setCalendar(new GregorianCalendar(UTC));
        return simpleDateFormat.parse(str);
    }
}
