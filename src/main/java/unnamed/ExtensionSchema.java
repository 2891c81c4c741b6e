/*
 * Abstract operations that a protobuf runtime uses on message extensions, generic over the
 * extension descriptor type T. Implementations look up an extension by field number in a registry,
 * parse ordinary and message-set extension items into a FieldSet, serialize a single map entry,
 * and make a message immutable.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzelq;
import com.google.android.gms.internal.ads.zzemn;
import com.google.android.gms.internal.ads.zzemv;
import com.google.android.gms.internal.ads.zzeon;

import java.util.Map;

public abstract class ExtensionSchema<T extends zzemv<T>> {
    public abstract boolean hasExtensions(zzeon defaultInstance);

    public abstract FieldSet<T> g(Object message);

    public abstract int extensionNumber(Map.Entry<?, ?> extension);

    public abstract FieldSet<T> h(Object message);

    public abstract Object findExtensionByNumber(zzemn extensionRegistry, zzeon defaultInstance, int fieldNumber);

    /**
     * The two message-set item parsers differ in their input type: this one reads from
     * ParserInput, and the next from zzelq.
     */
    public abstract void parseLengthPrefixedMessageSetItem(ParserInput reader, Object extension, zzemn extensionRegistry, FieldSet<T> extensions);

    public abstract void parseMessageSetItem(zzelq input, Object extension, zzemn extensionRegistry, FieldSet<T> extensions);

    public abstract void serializeExtension(WriterOutput writer, Map.Entry<?, ?> extension);

    public abstract void makeImmutable(Object message);

    public abstract <UT, UB> UB parseExtension(ParserInput reader, Object extension, zzemn extensionRegistry, FieldSet<T> extensions, UB unknownFields, WireFieldMerger<UT, UB> unknownFieldSchema);
}
