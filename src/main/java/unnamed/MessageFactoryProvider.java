/*
 * Builds the message-info factory used for protobuf lookups. It combines ProtoFactories.lite with
 * the descriptor-based factory, in that order, and uses NullTypeLookup in place of the
 * descriptor-based factory when that one can't be loaded.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzenc;

import java.lang.reflect.InvocationTargetException;

public final class MessageFactoryProvider implements FactoryProvider {
  public static final MessageInfoFactory fallbackFactory = new NullTypeLookup();
  public final MessageInfoFactory factory;

  public MessageFactoryProvider() {
    MessageInfoFactory fallback = fallbackFactory;
    try {
      // Looking the class up by name avoids a compile-time dependency. Any failure, such as a
      // missing class, leaves the fallback in place.
      fallback =
          (MessageInfoFactory)
              Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                  .getDeclaredMethod("getInstance")
                  .invoke(null);
    } catch (Exception ignored) {
      // Keep the fallback factory when the descriptor-based one can't be loaded.
    }
    factory =
        zzenc.zza(
            new CompositeMessageInfoFactory(
                new MessageInfoFactory[] {ProtoFactories.lite, fallback}),
            "messageInfoFactory");
  }
}
