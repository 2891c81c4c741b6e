package unnamed;

import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;
import android.os.Build;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Turns times shown as digits ("1:02:03", "02:03") into words for screen readers.
 */
public final class TimeFormatUtils {
    private TimeFormatUtils() {
    }

    /**
     * "1:02:03" becomes "1 hour, 2 minutes, 3 seconds" in the device language; zero parts are
     * left out except for a zero time, which reads as "0 seconds". A leading '-' (a remaining
     * time) is kept. Text that is not a time, and devices without ICU (before API 24), get the
     * text back unchanged.
     */
    public static String toAccessibleTime(String time) {
        if (time == null || Build.VERSION.SDK_INT < 24) {
            return time;
        }
        String digits = time.trim();
        final boolean negative = digits.startsWith("-");
        if (negative) {
            digits = digits.substring(1);
        }
        final String[] parts = digits.split(":");
        if (parts.length < 2 || parts.length > 3) {
            return time;
        }
        final long[] values = new long[3];
        try {
            for (int i = 0; i < parts.length; i++) {
                values[3 - parts.length + i] = Long.parseLong(parts[i]);
            }
        } catch (NumberFormatException e) {
            return time;
        }
        final ArrayList<Measure> measures = new ArrayList<>();
        if (values[0] > 0) {
            measures.add(new Measure(values[0], MeasureUnit.HOUR));
        }
        if (values[1] > 0) {
            measures.add(new Measure(values[1], MeasureUnit.MINUTE));
        }
        if (values[2] > 0 || measures.isEmpty()) {
            measures.add(new Measure(values[2], MeasureUnit.SECOND));
        }
        final String words = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.WIDE)
                .formatMeasures(measures.toArray(new Measure[0]));
        return negative ? "-" + words : words;
    }
}
