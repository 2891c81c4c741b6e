// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement): the
// SDK's copy of protobuf's NewInstanceSchemas, under the name the app's copies give it.
package unnamed;

public final class InstanceFactories {
    /** For the full protobuf runtime, which this app does not have. */
    public static final InstanceFactory full = null;
    public static final InstanceFactory lite = new InstanceFactory();

    private InstanceFactories() {
    }
}
