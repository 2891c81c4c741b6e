/*
 * Holds an event name and value and, when accepted, passes both to the given object's onAppEvent
 * after casting it to zzczm.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzczm;

public final class AppEventDispatcher implements Consumer {
    public final String eventName;
    public final String eventValue;

    public AppEventDispatcher(String eventName, String value) {
        this.eventName = eventName;
        this.eventValue = value;
    }

    @Override
    public final void accept(Object obj) {
        String str = this.eventName;
        String value = this.eventValue;
        ((zzczm) obj).onAppEvent(str, value);
    }
}
