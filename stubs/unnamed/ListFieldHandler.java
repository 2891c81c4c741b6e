// Stand-in for the measurement and ads SDKs' copies of protobuf's ListFieldSchema (neither SDK is
// served at the release the code calls), under the name the app's copies give it: the list-field
// access that a message schema is built with. The app's copies pass one on; ListFieldAccessor is
// the lite one.
package unnamed;

import java.util.List;

public class ListFieldHandler {
    public static final ListFieldHandler full = new ListFieldHandler(null);
    public static final ListFieldHandler lite = new ListFieldAccessor(null);

    public ListFieldHandler(ListFieldHandlerAccess proxy) {
    }

    public <L> List<L> a(Object message, long offset) {
        return null;
    }

    public <E> void b(Object message, Object other, long offset) {
    }

    public void c(Object message, long offset) {
    }
}
