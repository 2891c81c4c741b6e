/*
 * Handles message-set messages, where each extension travels as a group item carrying a type id
 * and the item's message bytes. Unknown fields go through the WireFieldMerger and extensions
 * through the cp2 schema. hasExtensions, computed once from the default instance, decides whether
 * merging, sizing, equality and hashing also look at extensions. Parsing exists in two forms: c
 * walks a raw byte array, using a ValueHolder to receive each decoded value, and d pulls fields
 * from a Reader2. In both, items that resolve to no extension are kept as unknown fields. b writes
 * every extension through the writer and then the unknown fields.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzelq;
import com.google.android.gms.internal.ads.zzemk;
import com.google.android.gms.internal.ads.zzemn;
import com.google.android.gms.internal.ads.zzemv;
import com.google.android.gms.internal.ads.zzena;
import com.google.android.gms.internal.ads.zzenn;
import com.google.android.gms.internal.ads.zzeno;
import com.google.android.gms.internal.ads.zzeon;
import com.google.android.gms.internal.ads.zzeqd;
import com.google.android.gms.internal.ads.zzequ;

import java.util.Iterator;
import java.util.Map;

/** Schema for messages whose extensions are stored as message-set items. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class GeneratedMessageSchema<T> implements uq2<T> {

  public final WireFieldMerger<?, ?> unknownFieldSchema;
  public final boolean hasExtensions;
  public final cp2<?> extensionSchema;
  public final zzeon defaultInstance;

  public GeneratedMessageSchema(WireFieldMerger<?, ?> unknownFieldSchema,
      cp2<?> extensionSchema, zzeon defaultInstance) {
    this.unknownFieldSchema = unknownFieldSchema;
    // Evaluated once at construction against the default instance, then reused by e, g, h and j.
    this.hasExtensions = extensionSchema.j(defaultInstance);
    this.extensionSchema = extensionSchema;
    this.defaultInstance = defaultInstance;
  }

  @Override
  public final boolean a(T message) {
    return extensionSchema.g(message).a();
  }

  @Override
  public final void b(T message, as2 writer) throws zzemk.zza {
    Iterator iterator = extensionSchema.g(message).b();
    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
      zzemv extensionDescriptor = (zzemv) entry.getKey();
      // Any entry whose descriptor's zzbjd() is not MESSAGE, or whose zzbje() or zzbjf() is true,
      // aborts writing.
      if (extensionDescriptor.zzbjd() != zzequ.MESSAGE
          || extensionDescriptor.zzbje()
          || extensionDescriptor.zzbjf()) {
        throw new IllegalStateException("Found invalid MessageSet item.");
      }
      // For op2 entries, the writer receives the zzelq obtained from zzbgy() on the held value,
      // not the entry value itself.
      if (entry instanceof op2) {
        int extensionNumber = extensionDescriptor.zzv();
        zzelq zzelq1 = ((zzeno) ((op2) entry).a.getValue()).zzbgy();
        ((FieldWriter) writer).writeField(extensionNumber, zzelq1);
        continue;
      }
      int extensionNumber = extensionDescriptor.zzv();
      Object actualExtensionMessage = entry.getValue();
      ((FieldWriter) writer).writeField(extensionNumber, actualExtensionMessage);
    }
    // Unknown fields are written only after every extension has been written.
    WireFieldMerger<?, ?> uFieldSchema = unknownFieldSchema;
    ((WireFieldMerger) uFieldSchema)
        .writeTo(uFieldSchema.toMessage(message), writer);
  }

  @Override
  public final void c(T message, byte[] data, int position, int limit,
      ValueHolder resultHolder) throws zzenn {
    zzena generatedMessage = (zzena) message;
    zzeqd unknownFields = generatedMessage.zzitn;
    // When the message still holds the zzbly() instance, a new zzblz() one is stored first. This
    // way, zzd at the end adds to the instance installed on this message.
    if (unknownFields == zzeqd.zzbly()) {
      unknownFields = zzeqd.zzblz();
      generatedMessage.zzitn = unknownFields;
    }
    ((zzena.zzd) message).zzbjw();
    zzena.zzf extension = null;
    while (position < limit) {
      // readVarint32 returns the next position and leaves the decoded value in resultHolder.index.
      position = AppUtils.readVarint32(data, position, resultHolder);
      final int tag = resultHolder.index;
      // Tag 11 starts a message-set item group, tag 12 ends it.
      if (tag != 11) {
        // Outside an item, a length-delimited field (wire type 2) is looked up as an extension by
        // field number, for example tag 26 gives field 3. If nothing matches, it is decoded into
        // the unknown fields. Every other wire type is skipped.
        if ((tag & 7) == 2) {
          extension = (zzena.zzf) extensionSchema.c(
              resultHolder.target, defaultInstance, tag >>> 3);
          if (extension != null) {
            SchemaRegistry2 schemaRegistry2 = SchemaRegistry2.DEFAULT;
            throw new NoSuchMethodError();
          }
          position = AppUtils.decodeUnknownField(tag, data, position, limit,
              unknownFields, resultHolder);
          continue;
        }
        position = AppUtils.skipField(tag, data, position, limit, resultHolder);
        continue;
      }
      // The type id and the raw bytes are reset for every item.
      int typeId = 0;
      zzelq rawBytes = null;
      while (position < limit) {
        position = AppUtils.readVarint32(data, position, resultHolder);
        final int itemTag = resultHolder.index;
        int fieldNumber = itemTag >>> 3;
        int wireType = itemTag & 7;
        // Field 2 holds the type id, field 3 the message bytes.
        if (fieldNumber != 2) {
          if (fieldNumber == 3) {
            if (extension != null) {
              SchemaRegistry2 schemaRegistry2 = SchemaRegistry2.DEFAULT;
              throw new NoSuchMethodError();
            }
            if (wireType == 2) {
              position = AppUtils.decodeBytes(data, position, resultHolder);
              rawBytes = (zzelq) resultHolder.value;
              continue;
            }
          }
        } else if (wireType == 0) {
          position = AppUtils.readVarint32(data, position, resultHolder);
          typeId = resultHolder.index;
          extension = (zzena.zzf) extensionSchema.c(
              resultHolder.target, defaultInstance, typeId);
          continue;
        }
        // Tag 12 is field 1 with wire type 4, which ends the group that tag 11 (field 1, wire type
        // 3) opened.
        if (itemTag == 12) {
          break;
        }
        position = AppUtils.skipField(itemTag, data, position, limit, resultHolder);
      }
      if (rawBytes != null) {
        // The bytes are stored as a length-delimited unknown field numbered by the type id. For
        // example, type id 5 gives key 42 (5 << 3 | 2). If no type id was read, the key is 2.
        unknownFields.zzd(typeId << 3 | 2, rawBytes);
      }
    }
    // Decoding must stop exactly at limit. Overrunning it is rejected the same way as stopping
    // short.
    if (position != limit) {
      throw zzenn.zzbkg();
    }
  }

  @Override
  public final void d(T message, Reader2 reader, zzemn extensionRegistry) throws zzenn {
    WireFieldMerger<?, ?> unknownFieldSchema = this.unknownFieldSchema;
    cp2<?> extensionSchema = this.extensionSchema;
    Object unknownFields = unknownFieldSchema.fromSource(message);
    gp2<?> extensions = extensionSchema.h(message);
    // The finally block stores the collected unknown fields on the message on every exit: the
    // end-of-input return, a skipField result of false, or a thrown exception.
    try {
      boolean keepReading;
      do {
        // A field number of Integer.MAX_VALUE ends reading.
        if (reader.getFieldNumber() == Integer.MAX_VALUE) {
          return;
        }
        final int tag = reader.tag;
        if (tag == 11) {
          int typeId = 0;
          Object groupMessage = null;
          zzelq byteString = null;
          while (reader.getFieldNumber() != Integer.MAX_VALUE) {
            final int extensionTag = reader.tag;
            // 16 is field 2 as a varint (2 << 3 | 0), and 26 is field 3 as length-delimited (3 <<
            // 3 | 2).
            if (extensionTag == 16) {
              typeId = reader.readInt32();
              groupMessage = extensionSchema.c(extensionRegistry, defaultInstance, typeId);
              continue;
            }
            if (extensionTag == 26) {
              // When the type id came first, the message is parsed straight into the extensions.
              // Otherwise the bytes are kept and resolved once the group closes.
              if (groupMessage != null) {
                extensionSchema.e(reader, groupMessage, extensionRegistry, extensions);
                continue;
              }
              byteString = reader.readBytes();
              continue;
            }
            if (!reader.skipField()) {
              break;
            }
          }
          // An item loop that stops on anything other than the end-group tag 12 is rejected with
          // zzenn.zzbkd.
          if (reader.tag != 12) {
            throw zzenn.zzbkd();
          }
          // Bytes that arrived before the type id are merged into the resolved extension. If the
          // type id resolved none, they are added to the unknown fields under the type id.
          if (byteString != null) {
            if (groupMessage != null) {
              extensionSchema.d(byteString, groupMessage, extensionRegistry, extensions);
            } else {
              ((WireFieldMerger) unknownFieldSchema).addLengthDelimited(unknownFields, typeId, byteString);
            }
          }
        } else {
          // Outside items, only length-delimited fields can be extensions. The return value of
          // skipField decides whether the loop continues.
          if ((tag & 7) != 2) {
            keepReading = reader.skipField();
            continue;
          }
          Object extension = extensionSchema.c(extensionRegistry, defaultInstance, tag >>> 3);
          if (extension == null) {
            // When no extension matches, the field is merged into the unknown fields, and
            // mergeField's result decides whether reading continues.
            keepReading = ((WireFieldMerger) unknownFieldSchema).mergeField(unknownFields, reader);
            continue;
          }
          extensionSchema.e(reader, extension, extensionRegistry, extensions);
        }
        // After an item or an extension field, reading always continues.
        keepReading = true;
      } while (keepReading);
    } finally {
      ((WireFieldMerger) unknownFieldSchema).setBuilder(message, unknownFields);
    }
  }

  @Override
  public final void e(T message, T other) {
    WireFieldMerger<?, ?> uFieldSchema = unknownFieldSchema;
    Class<?> loadedClass = wq2.a;
    ((WireFieldMerger) uFieldSchema).setMessage(message, ((WireFieldMerger) uFieldSchema)
        .mergeMessages(uFieldSchema.toMessage(message), uFieldSchema.toMessage(other)));
    // Extensions are merged only when the default instance has them.
    if (hasExtensions) {
      wq2.f(extensionSchema, message, other);
    }
  }

  @Override
  public final void f(T message) {
    // Both unknown fields and extensions are frozen.
    unknownFieldSchema.makeImmutable(message);
    extensionSchema.i(message);
  }

  @Override
  public final int g(T message) {
    WireFieldMerger<?, ?> uFieldSchema =
        unknownFieldSchema;
    // The size starts from the unknown fields alone.
    int size = ((WireFieldMerger) uFieldSchema).computeSize(uFieldSchema.toMessage(message));
    int i = 0;
    if (hasExtensions) {
      gp2<?> extensions = extensionSchema.g(message);
      int extensionsSize = 0;
      // Sums gp2.l over the entries at indices 0 to a.d() - 1, then over the entries returned by
      // a.e().
      for (; i < extensions.a.d(); i++) {
        extensionsSize += gp2.l(extensions.a.h(i));
      }
      for (Map.Entry<?, Object> entry : extensions.a.e()) {
        extensionsSize += gp2.l(entry);
      }
      size += extensionsSize;
    }
    return size;
  }

  @Override
  public final boolean h(T message, T other) {
    // Unknown fields are compared first, and a mismatch returns false before extensions are looked
    // at.
    if (!unknownFieldSchema.toMessage(message).equals(unknownFieldSchema.toMessage(other))) {
      return false;
    }
    if (hasExtensions) {
      return extensionSchema.g(message).equals(extensionSchema.g(other));
    }
    return true;
  }

  @Override
  public final T i() {
    // Obtains a new message through the default instance's zzbjo().zzbju().
    return (T) defaultInstance.zzbjo().zzbju();
  }

  @Override
  public final int j(T message) {
    int hashCode = unknownFieldSchema.toMessage(message).hashCode();
    // For example, an unknown-field hash of 7 and an extension hash of 3 give 7 * 53 + 3 = 374.
    return hasExtensions ? hashCode * 53 + extensionSchema.g(message).hashCode() : hashCode;
  }
}
