package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The log file a {@link StreamLogSink} writes to: {@code <tag>.log} in the app's files folder,
 * one line per entry (time, package, level and tag, message), a throwable's stack trace below
 * it. After maxEntries entries the file starts over. Failures are dropped, so logging never fails
 * its caller.
 */
public final class StreamHandle {
    private static final String LEVELS = "??VDIWEA";

    public final File file;
    public final String packageName;
    public final int maxEntries;
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    public PrintWriter writer;
    public int entries;

    public StreamHandle(Context context, String packageName, String tag, int maxEntries) {
        this.file = new File(context.getFilesDir(), tag + ".log");
        this.packageName = packageName;
        this.maxEntries = maxEntries;
    }

    /**
     * Appends one entry at the given android.util.Log level; message or throwable may be null.
     */
    public synchronized void write(int level, String tag, String message, Throwable throwable) {
        try {
            if (writer == null || entries >= maxEntries) {
                // A full file starts over; otherwise entries go after what is already there.
                final boolean append = writer == null;
                closeQuietly();
                writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file, append),
                        StandardCharsets.UTF_8));
                entries = 0;
            }
            final char levelChar = level >= 0 && level < LEVELS.length() ? LEVELS.charAt(level) : '?';
            writer.println(timeFormat.format(new Date()) + " " + packageName + " " + levelChar + "/"
                    + tag + ": " + message);
            if (throwable != null) {
                throwable.printStackTrace(writer);
            }
            writer.flush();
            entries++;
        } catch (IOException | RuntimeException e) {
            closeQuietly();
        }
    }

    /**
     * Closes the file; the next entry opens it again. Errors on closing are ignored.
     */
    public synchronized void closeQuietly() {
        if (writer != null) {
            writer.close();
            writer = null;
        }
    }
}
