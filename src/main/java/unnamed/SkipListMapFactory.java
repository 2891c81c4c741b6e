package unnamed;

import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Returns a new, empty, sorted concurrent map on every call. The owner argument is not kept.
 */
public class SkipListMapFactory implements InstanceFactory
{
    public SkipListMapFactory(InstanceFactories owner) { }

    @Override
    public Object construct() {
        return new ConcurrentSkipListMap<>();
    }
}
