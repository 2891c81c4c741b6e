package unnamed;

import com.google.android.gms.internal.ads.zzczm;
import com.google.android.gms.internal.ads.zzvv;

import java.util.Map;

public final class ListenerNotifier implements ListenerAction {
    public final zzvv value;

    public ListenerNotifier(zzvv value) {
        this.value = value;
    }

    /**
     * Passes the stored zzvv to the given zzczm; other objects fail the cast.
     */
    @Override
    public final void apply(Object obj) {
        ((zzczm) obj).zzb(this.value);
    }

    /**
     * Hands an event to one listener. The entry's key must be an EventListener. The entry's value
     * is not used.
     */
    public static final class EntryNotifier implements Runnable {
        public final Map.Entry entry;
        public final EventEnvelope event;

        public EntryNotifier(Map.Entry entry, EventEnvelope eventEnvelope) {
            this.entry = entry;
            this.event = eventEnvelope;
        }

        @Override
        public void run() {
            ((EventListener) this.entry.getKey()).onEvent(this.event);
        }
    }
}
