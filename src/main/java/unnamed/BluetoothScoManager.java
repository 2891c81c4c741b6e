/*
 * Drives a Bluetooth SCO audio link for one pending start request at a time when the
 * Bluetooth-input setting is on. requestStart checks the adapter, logs whether a paired device
 * looks like it has a mic, stops an active link, then starts SCO at once or after a cooldown. Each
 * start posts a 10 second timeout task. stopSco records when the next start may happen, and reset
 * drops the pending request and every queued callback.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.jimurecord.phoenix.R;

import java.util.Objects;
import java.util.Set;

public final class BluetoothScoManager {

    public interface StartCallback {

        void start();
    }

    public interface Host {
    }

    /**
     * Delay before timeoutTask runs after each SCO start: 10 000 ms.
     */
    private static final int TIMEOUT_MILLIS = 10 * 1000;
    /**
     * Cooldown of 3 000 ms between a stop and the next start, applied through retryAt.
     */
    private static final int RETRY_MILLIS = 3 * 1000;

    public final AudioManager audioManager;
    public final AppPreferences settings;
    public final Handler handler;
    public final Runnable timeoutTask;
    public final Host host;

    public boolean scoActive;
    /**
     * Non-null while a request is in progress; requestStart refuses another request until reset
     * clears it.
     */
    public StartCallback pendingStart;
    /**
     * Elapsed-realtime millis before which a new start waits; it stays 0 until an active link is
     * stopped, so a first request starts at once.
     */
    public long retryAt;

    public BluetoothScoManager(Context context, AppPreferences settings, Host host) {

        // Bound to the main looper, so the delayed start and the timeout run on the main thread
        // whatever thread calls requestStart.
        handler = new Handler(Looper.getMainLooper());


        this.timeoutTask = new ScoTimeoutRunnable(this);

        this.settings = settings;
        // requireNonNull makes construction throw NullPointerException at once if the system
        // returns no audio service, rather than on the first SCO call.
        this.audioManager = Objects.requireNonNull((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        this.host = host;
    }

    /**
     * Only shows the bluetooth_not_connected message through the host's service; host must be a
     * RecordingController whose serviceCallbacks is a RecorderService, or the casts throw
     * ClassCastException.
     */
    public final void stopRecorderService() {

        final RecorderService service = (RecorderService) ((RecordingController) host).serviceCallbacks;
        service.messages.showMessage(service.getString(R.string.bluetooth_not_connected));
    }

    public boolean requestStart(StartCallback startCallback) {

        // Returns false with no side effects when Bluetooth input is off or a request is already
        // pending.
        if (!settings.isBluetoothInput() || pendingStart != null) {
            return false;
        }

        Logger2.logInfo("Requesting to start Bluetooth...");

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        // A null adapter means the device has no Bluetooth; in either case the user is told and
        // pendingStart stays unset.
        if (adapter == null || !adapter.isEnabled()) {
            Logger2.logInfo("Bluetooth is off or not supported.");
            stopRecorderService();
            return false;
        }

        // Set before the scan and the delay, so a second call made while waiting is rejected.
        pendingStart = startCallback;

        // The scan only logs: finding no mic does not stop the start, and any exception from it is
        // logged and ignored.
        try {
            // Look for a paired device whose class suggests it has a microphone.
            boolean found = false;
            Set<BluetoothDevice> devices = adapter.getBondedDevices();
            for (BluetoothDevice device : devices) {
                int type = device.getBluetoothClass().getDeviceClass();

                if(type == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE || type == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET ||
                        type == BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE || type == BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES) {
                    found = true;
                    break;
                }
            }

            if(!found) {
                Logger2.logInfo("No paired bluetooth microphones found (note that a bluetooth mic may be connected but not reporting its class correctly).");

                for (BluetoothDevice device : devices) {
                    Logger2.logDebug("Paired Bluetooth device: " + device + " with class: " + device.getBluetoothClass().getDeviceClass());
                }
            }
        }
        catch(Exception e) {
            Logger2.logException(e);
        }

        // Stopping an active link first may push retryAt 3000 ms ahead, which the delay computed
        // below then waits out.
        stopSco();

        // Example: after a stop just now, retryAt - now is 3000, so the delay is 3000 ms. If
        // retryAt was never set, it is 0 and the delay is 0.
        long delay = Math.max(0, retryAt - SystemClock.elapsedRealtime());

        Logger2.logInfo("Waiting " + delay + " ms before reconnecting to Bluetooth");

        if(delay == 0) {
            startSco();
        }
        else {
            // The queued startSco stays pending until it runs or reset removes every callback from
            // the handler.
            handler.postDelayed(this::startSco, delay);
        }

        return true;
    }


    public final void startSco() {

        Logger2.logInfo("Starting Bluetooth SCO...");

        try {
            // Posting the timeout before startBluetoothSco means a start that never completes is
            // still caught.
            handler.postDelayed(timeoutTask, TIMEOUT_MILLIS);
            audioManager.startBluetoothSco();
        }
        catch(Exception e) {
            Logger2.logException(e);
            stopRecorderService();
            stopSco();
        }
    }


    public void reset() {

        pendingStart = null;
        // A null token removes every pending callback and message on this handler, including a
        // delayed startSco and the timeout task.
        handler.removeCallbacksAndMessages(null);
        stopSco();
    }


    public final void stopSco() {

        if(scoActive) {
            
            Logger2.logInfo("Stopping Bluetooth SCO");

            try {
                audioManager.stopBluetoothSco();
            }
            catch(Exception e) {
                Logger2.logException(e);
            }

            // Only stopping an active link arms the cooldown.
            retryAt = SystemClock.elapsedRealtime() + RETRY_MILLIS;
        }
    }
}
