/*
 * Finds or builds the schema for a message class and caches it per class in a concurrent map,
 * shared through the DEFAULT instance. getSchema looks in the cache first; on a miss, createSchema
 * builds a schema with newSchema and stores it with putIfAbsent. Threads racing on the same class
 * therefore all receive whichever schema was stored first. newSchema picks lite or full runtime
 * helpers depending on whether the class extends zzena, and picks the schema kind from the message
 * info.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzena;
import com.google.android.gms.internal.ads.zzenc;
import com.google.android.gms.internal.ads.zzeoy;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * A registry of message schemas for protobuf messages.
 *
 */
public final class SchemaRegistry2 {

  public static final SchemaRegistry2 DEFAULT = new SchemaRegistry2();

  public final FactoryProvider schemaFactory;
  public final ConcurrentMap<Class<?>, ProtoSchema<?>> schemaCache = new ConcurrentHashMap<>();

  public SchemaRegistry2() {
    this.schemaFactory = new MessageFactoryProvider();
  }

  public final <T> ProtoSchema<T> getSchemaForMessage(T message) {
    return getSchema((Class<T>) message.getClass());
  }

  public final <T> ProtoSchema<T> getSchema(Class<T> messageType) {
    zzenc.zza(messageType, "messageType");
    ProtoSchema<T> schema = (ProtoSchema<T>) schemaCache.get(messageType);
    if (schema == null) {
      // Several threads may miss at once, and each then builds a schema, but createSchema hands
      // every one of them the stored instance.
      schema = createSchema(messageType);
    }
    return schema;
  }

  private <T> ProtoSchema<T> createSchema(Class<T> messageType) {
    ProtoSchema<T> newSchema = newSchema(messageType);
    zzenc.zza(messageType, "messageType");
    zzenc.zza(newSchema, "schema");
    // putIfAbsent keeps the first schema stored for a class, so a schema built by a losing thread
    // is dropped.
    ProtoSchema<T> oldSchema = (ProtoSchema<T>) schemaCache.putIfAbsent(messageType, newSchema);
    return oldSchema != null ? oldSchema : newSchema;
  }

  private <T> ProtoSchema<T> newSchema(Class<T> messageType) {
    MessageFactoryProvider provider = (MessageFactoryProvider) schemaFactory;
    // Classes outside zzena are accepted only if they extend wq2.generatedMessageClass; when that
    // class is null, the check is skipped.
    if (!zzena.class.isAssignableFrom(messageType)) {
      Class<?> generatedMessageClass = wq2.generatedMessageClass;
      if (generatedMessageClass != null && !generatedMessageClass.isAssignableFrom(messageType)) {
        throw new IllegalArgumentException(
            "Message classes must extend GeneratedMessage or GeneratedMessageLite");
      }
    }
    PcmSource messageInfo = provider.factory.messageInfoFor(messageType);
    // When hasMore is true, the result is a GeneratedMessageSchema built from the info's format
    // rather than a MessageSchemaImpl.
    if (messageInfo.hasMore()) {
      if (zzena.class.isAssignableFrom(messageType)) {
        return new GeneratedMessageSchema<>(
            wq2.liteUnknownFieldSchema,
            ExtensionHandlers.lite,
            messageInfo.getFormat());
      }
      cp2 fullExtensions = ExtensionHandlers.full;
      // Full-runtime classes need the full extension handlers; when they are null, building fails
      // here.
      if (fullExtensions == null) {
        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
      }
      return new GeneratedMessageSchema<>(
          wq2.fullUnknownFieldSchema, fullExtensions, messageInfo.getFormat());
    } else {
      if (zzena.class.isAssignableFrom(messageType)) {
        // When the position equals zzeoy.zziwn the schema gets extension handlers; otherwise null
        // is passed in their place.
        if (messageInfo.getPosition() == zzeoy.zziwn) {
          return MessageSchemaImpl.create(
              messageInfo,
              InstanceFactories.lite,
              ListFieldHandler.lite,
              wq2.liteUnknownFieldSchema,
              ExtensionHandlers.lite,
              MapFieldHandlers.liteSchema);
        } else {
          return MessageSchemaImpl.create(
              messageInfo,
              InstanceFactories.lite,
              ListFieldHandler.lite,
              wq2.liteUnknownFieldSchema,
              null,
              MapFieldHandlers.liteSchema);
        }
      } else {
        if (messageInfo.getPosition() == zzeoy.zziwn) {
          cp2 fullExtensions = ExtensionHandlers.full;
          if (fullExtensions == null) {
            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
          }
          return MessageSchemaImpl.create(
              messageInfo,
              InstanceFactories.full,
              ListFieldHandler.full,
              wq2.fullUnknownFieldSchema,
              fullExtensions,
              MapFieldHandlers.fullSchema);
        } else {
          // Without extensions, the full runtime also switches to a separate unknown-field schema.
          return MessageSchemaImpl.create(
              messageInfo,
              InstanceFactories.full,
              ListFieldHandler.full,
              wq2.fullUnknownFieldSchemaWithoutExtensions,
              null,
              MapFieldHandlers.fullSchema);
        }
      }
    }
  }
}
