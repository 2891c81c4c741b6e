// Stand-in for play-services-ads (not served at the release the code calls): internal type zzeqr,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public enum zzeqr {
    DOUBLE,
    FLOAT,
    INT64,
    UINT64,
    INT32,
    FIXED64,
    FIXED32,
    BOOL,
    GROUP,
    MESSAGE,
    STRING,
    BYTES,
    UINT32,
    SFIXED32,
    SFIXED64,
    SINT32,
    SINT64,
    ENUM;
}
