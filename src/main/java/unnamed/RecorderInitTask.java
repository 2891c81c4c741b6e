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
        // ready is released only on success. On failure the exception is stored instead, so a
        // waiter blocking on ready alone never returns.
        try {
            recorderRef.set(new MediaRecorder());
            ready.release();
        } catch (Exception e) {
            errorRef.set(e);
        }

    }
}
