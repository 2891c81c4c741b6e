package unnamed;

import android.media.MediaRecorder;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

public final class RecorderInitTask implements Runnable {
    public final AtomicReference recorderRef;
    public final Semaphore ready;
    public final AtomicReference errorRef;

    public RecorderInitTask(AtomicReference recorder, Semaphore ready, AtomicReference error) {
        recorderRef = recorder;
        this.ready = ready;
        errorRef = error;
    }

    @Override
    public final void run() {
        AtomicReference recorderRef = this.recorderRef;
        Semaphore ready = this.ready;
        AtomicReference errorRef = this.errorRef;
        // ready is released after either the recorder or the exception is stored, so the waiter
        // always returns and can tell which happened.
        try {
            recorderRef.set(new MediaRecorder());
        } catch (Exception e) {
            errorRef.set(e);
        } finally {
            ready.release();
        }

    }
}
