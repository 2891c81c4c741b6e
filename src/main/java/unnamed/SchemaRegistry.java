/*
 * Maps each message class to a ProtoSchema, built on first request and cached for later calls.
 * schemaFor checks that the class is a zzhy subclass or, when SchemaSupport.generatedMessageClass
 * is set, a subclass of that. It then gets a ProtoMessageInfo from the factory held in
 * schemaFactory. That info chooses between a message-set schema and a regular ProtoMessageSchema,
 * and zzhy subclasses get the lite handlers while others get the full ones. schemaForMessage
 * routes through schemaFor using the instance's runtime class.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzhy;
import com.google.android.gms.internal.measurement.zzia;
import com.google.android.gms.internal.measurement.zzju;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class SchemaRegistry {
    /**
     * A shared instance; the cache belongs to each instance, so schemas are reused only by callers
     * that go through the same registry.
     */
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();

    /**
     * Keyed by the exact class, so a subclass gets its own entry and its own schema.
     */
    public final ConcurrentMap<Class<?>, ProtoSchema<?>> schemaCache = new ConcurrentHashMap<Class<?>, ProtoSchema<?>>();
    /**
     * Always a MessageInfoFactoryProvider, set in the only constructor; schemaFor depends on this
     * when it casts.
     */
    public final SchemaSource schemaFactory;

    public SchemaRegistry() {
        MessageInfoFactoryProvider provider = new MessageInfoFactoryProvider();

        schemaFactory = provider;
    }

    // Builds the schema for a message class on first use and caches it.
    public final <T> ProtoSchema<T> schemaFor(Class<T> messageType) {
        zzia.zza(messageType, "messageType");
        ProtoSchema schema = schemaCache.get(messageType);
        if (schema == null) {
            SchemaSource schemaFactory = this.schemaFactory;
            Class<?> messageType2 = messageType;
            MessageInfoFactoryProvider messageInfoFactoryProvider = (MessageInfoFactoryProvider) schemaFactory;
            Class<?> messageType3 = SchemaSupport.generatedMessageClass;
            // Throws only when the class is not a zzhy subclass and generatedMessageClass is
            // non-null and not a supertype; with generatedMessageClass null, any non-zzhy class
            // goes on to the full-handler branches.
            if (!zzhy.class.isAssignableFrom(messageType2) && (messageType3 = SchemaSupport.generatedMessageClass) != null && !messageType3.isAssignableFrom(messageType2)) {
                throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
            } else {
                ProtoMessageInfo messageInfo = messageInfoFactoryProvider.factory.messageInfoFor(messageType2);
                // When zzb() is true, a message-set schema is built from an unknown-field handler,
                // an extension handler and messageInfo.zzc().
                if (messageInfo.zzb()) {
                    if (zzhy.class.isAssignableFrom(messageType2)) {
                        schema = new ProtoMessageSetSchema(SchemaSupport.liteUnknownFields, ProtoExtensions.liteSchema, messageInfo.zzc());
                    } else {
                        UnknownFieldHandler unknownFields = SchemaSupport.fullUnknownFields;
                        ExtensionHandler extensions = ProtoExtensions.fullSchema;
                        if (extensions != null) {
                            schema = new ProtoMessageSetSchema(unknownFields, extensions, messageInfo.zzc());
                        } else {
                            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                        }
                    }
                } else {
                    if (zzhy.class.isAssignableFrom(messageType2)) {
                        // The extension handler is passed only when zza() equals zzju.zza; e.g. a
                        // zzhy subclass with that value gets the lite instance factory, list
                        // handler, unknown fields, extensions and map schema, while any other
                        // value gets null for extensions.
                        if (messageInfo.zza() == zzju.zza) {
                            InstanceFactory b = InstanceFactories.lite;
                            ListFieldHandler b2 = ListFieldHandler.lite;
                            UnknownFieldHandler d = SchemaSupport.liteUnknownFields;
                            ExtensionHandler v832 = ProtoExtensions.liteSchema;
                            MapFieldSchema schemaHolder = MapFieldSchemas.liteSchema;
                            schema = ProtoMessageSchema.create(messageInfo, b, b2, d, v832, schemaHolder);
                        } else {
                            InstanceFactory b2 = InstanceFactories.lite;
                            ListFieldHandler b3 = ListFieldHandler.lite;
                            UnknownFieldHandler d2 = SchemaSupport.liteUnknownFields;
                            MapFieldSchema schemaHolder2 = MapFieldSchemas.liteSchema;
                            schema = ProtoMessageSchema.create(messageInfo, b2, b3, d2, null, schemaHolder2);
                        }
                    } else {
                        // With zzju.zza on a non-zzhy class, the full extension handler is
                        // required and its absence throws IllegalStateException.
                        if (messageInfo.zza() == zzju.zza) {
                            InstanceFactory a2 = InstanceFactories.full;
                            ListFieldHandler a3 = ListFieldHandler.full;
                            UnknownFieldHandler unknownFields = SchemaSupport.fullUnknownFields;
                            ExtensionHandler extensions = ProtoExtensions.fullSchema;
                            if (extensions != null) {
                                MapFieldSchema schemaHolder3 = MapFieldSchemas.fullSchema;
                                schema = ProtoMessageSchema.create(messageInfo, a2, a3, unknownFields, extensions, schemaHolder3);
                            } else {
                                throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                            }
                        } else {
                            // this branch needs neither ProtoExtensions.fullSchema nor
                            // fullUnknownFields, so it works even when the full extension handler
                            // is null.
                            schema = ProtoMessageSchema.create(messageInfo, InstanceFactories.full, ListFieldHandler.full, SchemaSupport.fullUnknownFieldsNoExtensions, null, MapFieldSchemas.fullSchema);
                        }
                    }
                }
                zzia.zza(messageType, "messageType");
                zzia.zza(schema, "schema");
                // Two threads may both build a schema for the same class; putIfAbsent keeps the
                // first one stored, and the other thread returns that stored schema, so all
                // callers end up sharing one schema per class.
                ProtoSchema<?> putIfAbsent = schemaCache.putIfAbsent(messageType, schema);
                if (putIfAbsent != null) {
                    schema = putIfAbsent;
                }
            }
        }
        return schema;
    }

    public final <T> ProtoSchema<T> schemaForMessage(T message) {
        // Uses the runtime class, so an instance of a subclass looks up the subclass's schema; a
        // null message throws NullPointerException from getClass.
        return schemaFor((Class<T>) message.getClass());
    }
}
