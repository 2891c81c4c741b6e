// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement) internal
// interface zzig, the SDK's copy of protobuf's ProtobufList. Analytics goes nowhere.
package com.google.android.gms.internal.measurement;

import java.util.List;

public interface zzig<E> extends List<E> {
}
