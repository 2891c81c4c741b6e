// Stand-in for play-services-ads (not served at the release the code calls): the SDK's progressive
// media period, under the name its copies use, with the members they read. Nothing loads.
package unnamed;

import android.os.Handler;

import java.io.IOException;

public class ListenerHost {
    public Listener listener;
    public Handler handler;
    public Runnable progressRunnable;
    public long reportThreshold;

    public interface Listener {
        void zzb(IOException error);
    }
}
