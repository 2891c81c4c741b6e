/*
 * Passes an event to the handler registered in a static map for the sender's exact runtime class;
 * senders without one are ignored, and subclasses do not match.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class EventDispatcher {
    public interface Handler2 {
        void handle(Object sender, String eventId);
    }

    public static Map<Class<?>, Handler2> handlers = new HashMap<>();

    public static void dispatch(Object sender, String id) {
        final var type = sender.getClass();

        if (handlers.containsKey(type)) {

            final var handler = handlers.get(type);
            handler.handle(sender, id);
        }
    }
}
