/*
 * Holds a message-info object, the info string and an object array, and decodes the flags once, in
 * the constructor, from the string's leading chars; bit 0 of flags picks getFormat's constant and
 * bit 1 answers hasSecondaryFlag.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeon;
import com.google.android.gms.internal.ads.zzeoy;

/**
 * Message info whose leading characters encode a flags value, 13 bits per char at or above U+D800.
 */
public final class MessageStructure implements StructureInfo {
  public final zzeon messageInfo;
  public final String info;
  public final Object[] objects;
  public final int flags;

  public MessageStructure(zzeon messageInfo, String info, Object[] objects) {
    this.messageInfo = messageInfo;
    this.info = info;
    this.objects = objects;
    // An empty info string throws StringIndexOutOfBoundsException here.
    int firstSurrogate = info.charAt(0);
    if (firstSurrogate < 0xD800) {
      this.flags = firstSurrogate;
      return;
    }
    // Chars at or above 0xD800 each add their low 13 bits, lowest first, and the first smaller
    // char supplies the top bits; for example 0xE005 then 0x0003 give 5 | (3 << 13) = 24581.
    int result = firstSurrogate & 0x1FFF;
    int shift = 13;
    int index = 1;
    // If no char after the first is below 0xD800, the loop runs past the end and charAt throws.
    while (true) {
      char c = info.charAt(index++);
      if (c >= 0xD800) {
        result |= (c & 0x1FFF) << shift;
        shift += 13;
      } else {
        this.flags = result | (c << shift);
        return;
      }
    }
  }

  @Override
  public final boolean hasSecondaryFlag() {
    return (this.flags & 2) == 2;
  }

  @Override
  public final zzeon getMessageInfo() {
    return this.messageInfo;
  }

  @Override
  public final int getFormat() {
    if ((this.flags & 1) == 1) {
      return zzeoy.zziwn;
    }
    return zzeoy.zziwo;
  }
}
