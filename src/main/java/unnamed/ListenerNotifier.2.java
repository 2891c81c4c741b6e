package unnamed;

import java.util.Map;

public final class ListenerNotifier implements Runnable {
    public final Map.Entry entry;
    public final EventEnvelope event;

    public ListenerNotifier(Map.Entry entry, EventEnvelope eventEnvelope) {
        this.entry = entry;
        this.event = eventEnvelope;
    }

    /**
     * The entry's key must be an EventListener. The entry's value is not used.
     */
    @Override
    public void run() {
        ((EventListener) this.entry.getKey()).onEvent(this.event);
    }
}
