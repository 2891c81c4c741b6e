/*
 * Pairs a Wear OS capability listener with a capability name and forwards each capability change
 * straight to the wrapped listener. Equality and hash code are both built from the listener and
 * the name, so two wrappers made from equal arguments count as the same object.
 */
package unnamed;

import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.CapabilityInfo;

public final class CapabilityListenerWrapper implements CapabilityApi.CapabilityListener {

    public final CapabilityApi.CapabilityListener listener;
    public final String capability;

    public CapabilityListenerWrapper(final CapabilityApi.CapabilityListener listener, final String capability) {
        this.listener = listener;
        this.capability = capability;
    }

    @Override // java.lang.Object
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes, not using instanceof, means a subclass instance never equals a
        // plain wrapper.
        if (o == null || CapabilityListenerWrapper.class != o.getClass()) {
            return false;
        }
        final CapabilityListenerWrapper wrapper = (CapabilityListenerWrapper) o;
        if (this.listener.equals(wrapper.listener)) {
            return this.capability.equals(wrapper.capability);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Uses the same two fields as equals, so equal wrappers always hash equally; a null
        // listener or capability throws NullPointerException here.
        return (this.listener.hashCode() * 31) + this.capability.hashCode();
    }

    @Override // com.google.android.gms.wearable.CapabilityApi.CapabilityListener
    public final void onCapabilityChanged(final CapabilityInfo capabilityInfo) {
        this.listener.onCapabilityChanged(capabilityInfo);
    }

}
