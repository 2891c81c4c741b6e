package unnamed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The file size formatter formats a file size according to a given locale,
 * using units of memory from B to YB. Sizes below 1 MB are shown in MB.
 * Larger sizes use the largest fitting unit: values of 100 or more are shown
 * as whole numbers, values below 10 in GB and larger units with 2 decimal
 * places, and other values with 1 decimal place.
 */
public final class FileSizeFormatter {
    // Units of memory in increasing order; from bytes to yobibytes
    public static final String[] UNITS = {"B", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB"};
    // The size of a 1 kibibyte
    private static final double BYTE_SIZE = 1024;
    // Sizes above zero and below this (about 0.1 MB) are shown as 0.1 MB
    private static final long SMALL_SIZE_THRESHOLD = 104858L;

    public final DecimalFormat preciseFormat, oneDecimalFormat, wholeFormat;

    /**
     * Constructs a new {@link FileSizeFormatter} for a given predefined {@link Locale}
     *
     * @param locale The formatting for numbers
     */
    public FileSizeFormatter(Locale locale) {
        preciseFormat = new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(locale));
        oneDecimalFormat = new DecimalFormat("#,##0.#", DecimalFormatSymbols.getInstance(locale));
        wholeFormat = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(locale));
    }

    /**
     * Gives a user readable format for the given memory size.
     *
     * @param size The size of the memory unit in bytes
     * @return The formatted memory size.
     */
    public String format(long size) {
        // All positive sizes under the threshold print as 0.1 MB, so 500 bytes gives "0.1 MB".
        if (size > 0 && size < SMALL_SIZE_THRESHOLD) {
            return oneDecimalFormat.format(0.1) + " " + UNITS[2];
        }

        // 1024 * 1024 = 1,048,576 bytes.
        long megabyte = (long) Math.pow(BYTE_SIZE, 2);

        // Zero and negative sizes print as "0 MB".
        if (size <= 0) {
            return "0 " + UNITS[2];
        }

        if (size >= megabyte) {
            double value = size;
            // Floor of log base 1024. For example, 5,368,709,120 bytes gives index 3 (GB) and num
            // 5. Long.MAX_VALUE only reaches index 6 (EB), so UNITS is never overrun.
            int unitIndex = (int) (Math.log10(value) / Math.log10(BYTE_SIZE));
            double num = value / Math.pow(BYTE_SIZE, unitIndex);
            String unitName = UNITS[unitIndex];
            // For example, 1,000 GB prints as "1,000 GB", with the grouping separator taken from
            // the locale.
            if (unitIndex == 1 || num >= 100) {
                return wholeFormat.format(num) + " " + unitName;
            } else if (unitIndex >= 3 && num < 10) {
                return preciseFormat.format(num) + " " + unitName;
            } else {
                return oneDecimalFormat.format(num) + " " + unitName;
            }
        } else {
            // Sizes from the threshold up to just under 1 MB, so 524,288 bytes gives "0.5 MB".
            return oneDecimalFormat.format((double) size / megabyte) + " " + UNITS[2];
        }
    }
}
