/*
 * Keeps at most one current and one next record, each holding a weak reference to a callback with
 * show and dismiss. A main-looper handler delivers timeout messages with what 0 carrying the
 * record, and a timeout dismisses with event 2 only a record that is still current or next. Shared
 * state is guarded by lock. isCurrent, isNext, dismissRecord, scheduleTimeout and showNext take no
 * lock themselves; where this class calls them, the caller already holds it. Messages use their
 * record as the token, so removeCallbacksAndMessages(record) cancels only that record's timeout.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SnackbarManager {
    /**
     * Created by the first getInstance call and returned by later ones.
     */
    public static SnackbarManager instance = null;

    public final Object lock;
    public final Handler handler;

    /**
     * currentRecord is the one shown; nextRecord waits for showNext to promote it.
     */
    public Record currentRecord, nextRecord;

    public SnackbarManager() {
        lock = new Object();
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    // Timeout of a record.
                    case 0:
                        Record r = (Record) message.obj;
                        synchronized (lock) {
                            // A timeout for a record that is neither current nor next is ignored.
                            if (currentRecord == r || nextRecord == r) {
                                dismissRecord(r, 2);
                            }
                        }
                        return true;
                }
                return false;
            }
        });
    }

    public static SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    public void pauseTimeout(Callback callback) {
        synchronized (lock) {
            // Only the current callback can pause, and a second pause has no effect; removing the
            // record's messages cancels its pending timeout.
            if (isCurrent(callback) && !currentRecord.paused) {
                currentRecord.paused = true;
                handler.removeCallbacksAndMessages(currentRecord);
            }
        }
    }

    public void resumeTimeout(Callback callback) {
        synchronized (lock) {
            // Resuming restarts the full delay rather than the time left, since scheduleTimeout
            // always uses the whole duration.
            if (isCurrent(callback) && currentRecord.paused) {
                currentRecord.paused = false;
                scheduleTimeout(currentRecord);
            }
        }
    }

    public final boolean dismissRecord(Record record, int event) {
        // If the callback has been collected, nothing is removed or called and false is returned,
        // leaving any timeout message queued.
        final Callback callback = record.callbackRef.get();
        if (callback != null) {
            handler.removeCallbacksAndMessages(record);
            callback.dismiss(event);
            return true;
        }
        return false;
    }

    public final boolean isCurrent(Callback callback) {
        // Compares by identity; a null callback never matches.
        return currentRecord != null && (callback != null && currentRecord.callbackRef.get() == callback);
    }

    public final boolean isNext(Callback callback) {
        return nextRecord != null && (callback != null && nextRecord.callbackRef.get() == callback);
    }

    public final void scheduleTimeout(Record record) {
        // A duration of -2 never times out.
        if (record.duration == -2) {
            return;
        }
        // For example, a duration of 5000 waits 5000 ms, -1 waits 1500 ms, and 0 or any other
        // negative except -2 waits 2750 ms.
        int delay = 2750;
        if (record.duration > 0) {
            delay = record.duration;
        } else if (record.duration == -1) {
            delay = 1500;
        }

        // Earlier messages for this record are removed first, so at most one timeout is pending
        // for it.
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), delay);
    }

    public final void showNext() {
        // Promotes next to current; if its callback is gone, current becomes null instead of
        // holding a dead record.
        if (nextRecord != null) {
            currentRecord = nextRecord;
            nextRecord = null;
            final Callback callback = currentRecord.callbackRef.get();
            if (callback != null) {
                callback.show();
            } else {
                currentRecord = null;
            }
        }
    }

    public interface Callback {
        void show();

        void dismiss(int event);
    }

    public static class Record {
        /**
         * Weak, so a record never keeps its callback alive.
         */
        public final WeakReference<Callback> callbackRef;
        public int duration;
        public boolean paused;

        public Record(int duration, Callback callback) {
            this.callbackRef = new WeakReference<>(callback);
            this.duration = duration;
        }
    }
}
