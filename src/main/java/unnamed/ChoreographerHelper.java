/*
 * Shares one process-wide frame clock. A dedicated HandlerThread owns a Choreographer, and
 * messages 1 and 2 count observers up and down. While at least one observer is registered, doFrame
 * stores the latest frame time and reposts itself every 500 ms. When the count drops to zero the
 * callback is removed and the time resets to 0.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Choreographer;

public final class ChoreographerHelper implements Handler.Callback, Choreographer.FrameCallback {
    public int refCount;
    public Choreographer choreographer;
    public volatile long frameTimeNanos;

    public static final ChoreographerHelper instance = new ChoreographerHelper();

    public final HandlerThread handlerThread;
    public final Handler handler;

    public ChoreographerHelper() {
        handlerThread = new HandlerThread("ChoreographerOwner:Handler");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), this);
        // Message 0 must run before 1 or 2, since those use the choreographer created there; it is
        // queued first on the same handler, so it runs first.
        handler.sendEmptyMessage(0);
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.frameTimeNanos = frameTimeNanos;
        choreographer.postFrameCallbackDelayed(this, 500);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Obtain the Choreographer on the handler thread
                choreographer = Choreographer.getInstance();
                return true;

            case 1:
                // First observer starts the frame callbacks
                if (++refCount == 1) {
                    choreographer.postFrameCallback(this);
                }
                return true;

            case 2:
                // Last observer stops the frame callbacks
                if (--refCount == 0) {
                    choreographer.removeFrameCallback(this);
                    frameTimeNanos = 0;
                }
                return true;

            default:
                return false;
        }
    }
}
