/*
 * Decodes protobuf wire-format fields into a builder B that subclasses supply, along with the
 * message type T. mergeField splits the current tag of a ParserInput into a field number and a
 * wire type. It reads the value with the matching ParserInput method and stores it through the
 * abstract add methods. A group is read recursively into a fresh builder until its own end-group
 * tag. mergeField uses only the add methods, newBuilder and buildMessage.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzelq;
import com.google.android.gms.internal.ads.zzemk;
import com.google.android.gms.internal.ads.zzenn;

public abstract class WireFieldMerger<T, B> {

    public abstract B newBuilder();

    public abstract void addVarint(B b, int i, long j);

    public abstract void addFixed32(B b, int i, int i2);

    public abstract void addFixed64(B b, int i, long j);

    public abstract void addLengthDelimited(B b, int i, zzelq bytes);

    public abstract void addGroup(B b, int i, T t);

    public abstract int computeSize(T t);

    public abstract int sizeOf(T t);

    public abstract T buildMessage(B b);

    public abstract B fromSource(Object obj);

    public abstract T toMessage(Object obj);

    public abstract void writeTo(T t, WriterOutput writerOutput) throws zzemk.zza;

    public abstract void writeFieldsTo(T t, WriterOutput writerOutput) throws zzemk.zza;

    public abstract boolean canMerge(ParserInput parserInput);

    public abstract T mergeMessages(T t, T t2);

    public abstract void setBuilder(Object obj, B b);

    public abstract void setMessage(Object obj, T t);

    public abstract void makeImmutable(Object obj);

    public final boolean mergeField(B b, ParserInput parserInput) {
        try {
            int i = parserInput.tag;
            // The low three bits hold the wire type, so tag 26 gives field 3 and wire type 2.
            int i2 = i >>> 3;
            switch (i & 7) {
                case 0:
                    addVarint(b, i2, parserInput.readVarint());
                    return true;
                case 1:
                    addFixed64(b, i2, parserInput.readFixed64());
                    return true;
                case 2:
                    addLengthDelimited(b, i2, parserInput.readBytes());
                    return true;
                case 3:
                    B newBuilder = newBuilder();
                    // The matching end tag has wire type 4; for field 3 it is (3 << 3) | 4 = 28.
                    int endGroupTag = (i2 << 3) | 4;
                    int z;
                    // Merges nested fields until nextFieldNumber returns Integer.MAX_VALUE or a
                    // nested end-group tag makes mergeField return false.
                    do {
                        z = parserInput.nextFieldNumber();
                        if (z == Integer.MAX_VALUE) {
                            break;
                        }
                    } while (mergeField(newBuilder, parserInput));
                    // Stopping on anything but this group's own end tag throws.
                    if (endGroupTag == parserInput.tag) {
                        addGroup(b, i2, buildMessage(newBuilder));
                        return true;
                    }
                    throw zzenn.zzbkd();
                case 4:
                    // An end-group tag ends the caller's group loop and adds nothing.
                    return false;
                case 5:
                    addFixed32(b, i2, parserInput.readFixed32());
                    return true;
                default:
                    // Wire types 6 and 7 throw.
                    throw zzenn.zzbke();
            }
        } catch (Throwable t) {
            // Checked exceptions from the reads propagate unchanged without being declared.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
