// Stand-in for play-services-ads (not served at the release the code calls): internal type zzequ,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public enum zzequ {
    MESSAGE,
    INT,
    LONG,
    FLOAT,
    DOUBLE,
    BOOLEAN,
    STRING,
    BYTE_STRING,
    ENUM;
}
