// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzenn, the SDK's copy of protobuf's
// InvalidProtocolBufferException, with only the factories the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class zzenn extends IOException {
    public zzenn(String description) {
        super(description);
    }

    /** The input ended inside a field, or a length ran past the end of the input. */
    public static zzenn zzbjz() {
        return new zzenn("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    }

    /** A length-delimited field claimed a negative size. */
    public static zzenn zzbka() {
        return new zzenn("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    /** A varint ran over ten bytes. */
    public static zzenn zzbkb() {
        return new zzenn("CodedInputStream encountered a malformed varint.");
    }

    /** A tag with field number 0, or an unknown wire type. */
    public static zzenn zzbkc() {
        return new zzenn("Protocol message contained an invalid tag (zero).");
    }

    /** An end-group tag did not match the group's start tag. */
    public static zzenn zzbkd() {
        return new zzenn("Protocol message end-group tag did not match expected tag.");
    }

    /** A tag had a wire type the field can't have. */
    public static zzenn zzbke() {
        return new zzenn("Protocol message tag had invalid wire type.");
    }

    /** A group did not end with its matching end tag. */
    public static zzenn zzbkg() {
        return new zzenn("Failed to parse the message.");
    }

    /** A string field held malformed UTF-8. */
    public static zzenn zzbkh() {
        return new zzenn("Protocol message had invalid UTF-8.");
    }
}
