// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement) internal
// enum zzil, the SDK's copy of protobuf's JavaType (the Java type a field is held in).
package com.google.android.gms.internal.measurement;

public enum zzil {
    VOID,
    INT,
    LONG,
    FLOAT,
    DOUBLE,
    BOOLEAN,
    STRING,
    BYTE_STRING,
    ENUM,
    MESSAGE
}
