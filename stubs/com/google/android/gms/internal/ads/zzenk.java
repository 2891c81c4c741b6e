// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzenk, the SDK's copy of protobuf's ProtobufList. No ad ever
// loads.
package com.google.android.gms.internal.ads;

import java.util.List;

public interface zzenk<E> extends List<E> {
}
