// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: MapFieldAccessor, with the members they call. No ad
// ever loads.
package unnamed;

import java.util.Map;

public interface MapFieldAccessor {
    Map<?, ?> asMapView(Object object);

    MapEntryDescriptor<?, ?> forMapMetadata(Object object);

    int getSerializedSize(int value, Object object, Object object2);

    boolean isImmutable(Object object);

    Object makeImmutable(Object object);

    Object mergeMaps(Object object, Object object2);

    Object newMapField(Object object);

    Map<?, ?> toImmutableMap(Object object);
}
