/*
 * Builds a composite message info source at construction, with PrimaryMessageInfoSource.instance
 * placed first and a second source chosen at run time. The composite goes through zzia.zza with a
 * label and is stored in factory.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzia;

import java.lang.reflect.InvocationTargetException;

public final class MessageInfoFactoryProvider implements SchemaSource {
    public final MessageInfoSource factory;

    public static final MessageInfoSource fallbackFactory = new FallbackMessageInfoSource();

    public MessageInfoFactoryProvider() {
        CompositeMessageInfoSource provider;
        MessageInfoSource[] factories = new MessageInfoSource[2];
        factories[0] = PrimaryMessageInfoSource.instance;
        MessageInfoSource providerFactory;
        try {
            // Loads DescriptorMessageInfoFactory reflectively when it is on the classpath; any
            // exception, such as a missing class or method, selects the shared fallback instead.
            providerFactory = (MessageInfoSource) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                    .getDeclaredMethod("getInstance")
                    .invoke(null);
        } catch (Exception e) {
            providerFactory = fallbackFactory;
        }
        factories[1] = providerFactory;
        provider = new CompositeMessageInfoSource(factories);
        factory = zzia.zza(provider, "messageInfoFactory");
    }
}
